/*
 * Branches of a when keyed by an integer kind: each casts the untyped receiver and argument p1 to
 * the types its kind expects, then returns Unit or a value. Kinds 26, 25 and 15 each set one field
 * on the receiver, and kind 17 passes an Int on. Kind 9 turns a back-stack entry into the entry
 * for the destination its navigator answers with. Kind 11 rebuilds a navigation controller's saved
 * state from a Bundle, reading each key only when it is present. A receiver or p1 of another type
 * fails at its cast with ClassCastException.
 */
package app.util

import android.content.Context
import android.os.Bundle
import app.tuition.reports.NavBundleReader
import navstate.SavedStateUtils
import okhttp3.internal.cache.DiskLruCache

// Moved unchanged from LambdaDispatcher: the constructor and the kinds that are copies of library
// code merged into it: kind 9 and kind 11 (Navigation's NavController back-stack mapping and
// restoreState), 17, 26 and 15 (minified library classes' setters), 25 (OkHttp's DiskLruCache
// private field). No app code builds these kinds and they need the libraries' private members;
// they stay out of the build.

    constructor(navigator: G2.I_2, navOptions: G2.E_2?) : this(navigator, 9)

            /**
             * Sets the receiver's V2 to true and yields Unit, as each setter kind here does.
             */
            26 -> {
                (receiver as n3.f_2).V2 = true
                Unit
            }

            /**
             * Returns one of three things: the same entry, a new entry, or null when the entry has
             * no destination or the navigator gives none back.
             */
            9 -> {
                val backStackEntry = p1 as G2.j_2
                val destination = backStackEntry.b
                if (destination != null) {
                    val entryImpl = backStackEntry.Y
                    // Called before the navigator sees the destination; the same call is made
                    // again below when a new entry has to be built.
                    entryImpl.a()
                    val navigator = receiver as G2.I_2
                    val navigated = navigator.c(destination)
                    if (navigated != null) {
                        // When the navigator returns the same destination, the original entry is
                        // reused unchanged. When it returns a different one, navigator.b() builds
                        // a new entry from that destination and from what navigated.a makes of
                        // entryImpl.a().
                        return if (navigated == destination) {
                            backStackEntry
                        } else {
                            navigator.b().b(navigated, navigated.a(entryImpl.a()))
                        }
                    }
                }
                // Reached when destination or navigated is null.
                null
            }

            17 -> {
                // p1 must be a boxed Int; a null p1 throws at this cast.
                val intValue7 = p1 as Int
                (receiver as Wa.f_2).c(intValue7)
            }

            25 -> {
                (receiver as DiskLruCache).V2 = true
                Unit
            }

            11 -> {
                // A null bundle skips every restore step below, and the controller comes back with
                // its state untouched.
                val savedInstanceState = p1 as Bundle?
                val navController = Aa.z_2.s(receiver as Context)
                // Set before any getter runs, so that Parcelables in the bundle are unpacked with
                // the class loader of navController.a.
                savedInstanceState?.setClassLoader(navController.a.getClassLoader())
                val c2 = navController.b
                if (savedInstanceState != null) {
                    c2.d = if (savedInstanceState.containsKey("android-support-nav:controller:navigatorState")) {
                        NavBundleReader.getNavigatorState(
                            savedInstanceState,
                            "android-support-nav:controller:navigatorState"
                        )
                    } else {
                        null
                    }
                    c2.e = if (savedInstanceState.containsKey("android-support-nav:controller:backStack")) {
                        NavBundleReader.getBackStack(
                            savedInstanceState,
                            "android-support-nav:controller:backStack"
                        ).toTypedArray()
                    } else {
                        null
                    }
                    // Cleared first so that entries from an earlier restore do not survive; when
                    // the keys are absent, the map stays empty.
                    val backStackMap = c2.m
                    backStackMap.clear()
                    // Both keys are needed; when only one of them is present, no id mapping is
                    // restored.
                    if (savedInstanceState.containsKey("android-support-nav:controller:backStackDestIds") && savedInstanceState.containsKey(
                            "android-support-nav:controller:backStackIds"
                        )
                    ) {
                        val destIds = savedInstanceState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: SavedStateUtils.throwMissingSavedState("android-support-nav:controller:backStackDestIds")
                        val ids = savedInstanceState.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: SavedStateUtils.throwMissingSavedState("android-support-nav:controller:backStackIds")
                        // ids is read in step with destIds, so it needs an entry at every index
                        // that destIds has. Example: destIds [7, 9] with ids ["a", ""] maps 7 to
                        // "a" and 9 to null.
                        var index = 0
                        for (destId in destIds) {
                            // An empty id was saved for destinations without one
                            c2.l_2.put(destId, if (ids[index] != "") ids[index] else null)
                            index++
                        }
                    }
                    if (savedInstanceState.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = savedInstanceState.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: SavedStateUtils.throwMissingSavedState("android-support-nav:controller:backStackStates")
                        for (id in stateIds) {
                            // A listed id whose own key is missing is skipped and gets no deque.
                            if (savedInstanceState.containsKey("android-support-nav:controller:backStackStates:" + id)) {
                                val states = NavBundleReader.getBackStack(
                                    savedInstanceState,
                                    "android-support-nav:controller:backStackStates:" + id
                                )
                                // Each saved state is wrapped in order, so the deque keeps the
                                // saved back-stack order from front to back.
                                val deque = ArrayDeque<G2.k_2>(states.size)
                                for (state in states) {
                                    deque.addLast(G2.k_2(state))
                                }
                                backStackMap.put(id, deque)
                            }
                        }
                    }
                }
                if (savedInstanceState != null) {
                    // The key is read twice with opposite defaults to tell a stored false from a
                    // missing key. A stored true gives true. A stored false reads false with
                    // default true and gives false. A missing key reads false, then true, and
                    // gives null.
                    val savedDeepLinkHandled =
                        savedInstanceState.getBoolean(
                            "android-support-nav:controller:deepLinkHandled",
                            false
                        )
                    // Null when the key was never saved
                    val deepLinkHandled: Boolean? =
                        if (savedDeepLinkHandled || !savedInstanceState.getBoolean(
                                "android-support-nav:controller:deepLinkHandled",
                                true
                            )
                        ) savedDeepLinkHandled else null
                    // Null falls back to false, so a missing key ends the same as a stored false.
                    navController.e = deepLinkHandled ?: false
                }
                // Returned in every case, whether or not a bundle was given.
                navController
            }

            15 -> {
                // p1 is cast to b3.a_2 and stored in the receiver's g, replacing whatever it held.
                val database = p1 as b3.a_2
                (receiver as P2.x_2).g = database
                Unit
            }

