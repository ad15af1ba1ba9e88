/*
 * Implements a two-argument function whose behaviour is fixed by the variant given at
 * construction, with invoke dispatching on it in one when. Most variants cast the arguments to a
 * c0.p_2 and an Int of change bits, then either emit UI or call T when Q reports false. The UI is
 * text screens built around a single box, a loading layout of nested box and columns with a title,
 * animation and message, two vector icons cached in static fields, and a hint text. Variants 7 and
 * 8 forward to Da functions, and variant 9 writes a navigation controller's back stack, saved
 * states and deep-link flag into a Bundle.
 */
package app.ui.screens

import Z.d2_2
import Z.q1_2
import android.os.Bundle
import app.R
import components.LoadingSingletons
import report.screenPadding
import report.withPadding
import app.theme.AppColors
import theme.AppTypography
import theme.LocalAppColors
import theme.LocalAppTypography
import util.screenModifier
import java.util.AbstractList

/**
 * The only state is variant, so one instance always takes the same branch, and any value not
 * listed, for example 42 or -1, falls into the else branch and renders the terms text. Callers
 * must pass arguments of the types the chosen variant casts to, or the cast throws
 * ClassCastException before any work is done.
 */
class ScreenContentLambda2(val variant: Int) : (Any?, Any?) -> Any? {

    /**
     * The result is Unit for every composing variant, whatever the Da call returns for variants 7
     * and 8, and a Bundle or null for variant 9.
     */
    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Read on every call, but only the single-box branches (10, 11, 12 and else) hand it to
        // H.o_2.d; branch 6 passes its own alignment.
        val contentAlignment = o0.c_2.a
        return when (variant) {
            10 -> {
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                // The two arguments come from the low bits of changed: 0 gives (0, true), 2 gives
                // (0, false) and 3 gives (1, true); when Q returns false the branch calls T
                // instead of building anything.
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val modifier = withPadding(
                        screenModifier(composer, androidx.compose.foundation.layout.c_2.c),
                        screenPadding(composer),
                    )
                    val measurePolicy = H.o_2.d(contentAlignment, false)
                    // P and n() are read before d0 so the values captured belong to the
                    // surrounding position, and keyHash is compared against N() after the node is
                    // set up.
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = o0.a_2.d(composer, modifier)
                    val nodeFactory = M0.j_2.b
                    // d0 starts the node; when O is true a new node is made from nodeFactory,
                    // otherwise n0 is called, and the updates below run in either case.
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    // The measure policy and locals are applied before the key hash and the
                    // modifier, and the same order is kept in every layout branch.
                    c0.w_2.q(M0.j_2.g, composer, measurePolicy)
                    c0.w_2.q(M0.j_2.f, composer, locals)
                    val keyHashUpdater = M0.j_2.j
                    // The key hash update runs only when O is true or N() no longer matches the
                    // hash read at 32, so a stable hash skips t1.a_2.o.
                    if (composer.O || composer.N() != keyHash) {
                        t1.a_2.o(keyHash, composer, keyHash, keyHashUpdater)
                    }
                    c0.w_2.q(M0.j_2.d, composer, materialized)
                    // The style argument comes from X0.L_2.a, fed the style read from d2_2.a and
                    // the theme's textColor, so the about text follows the app colour scheme.
                    a.a_2.g(
                        ABOUT_US_TEXT,
                        null, 0L, false, 0, false, null,
                        X0.L_2.a(
                            composer.l(d2_2.a) as X0.L_2,
                            (composer.l(LocalAppColors) as AppColors).textColor,
                            0L, null, null, 0L, 0, 0L, null, null, 16777214,
                        ),
                        null, null, false, null, 0, false, 0L, 0L, 0L, false, 0, null,
                        null, null, null, composer, 6, 0, 0,
                    )
                    // Closes the node begun at 36; each d0 in the single-box branches is paired
                    // with exactly one r(true).
                    composer.r(true)
                } else {
                    composer.T()
                }
                Unit
            }

            // Builds three nested nodes, a box holding a column that holds an inner column, each
            // opened with the same d0, m or n0, and update sequence.
            6 -> {
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val baseModifier = o0.p_2.a
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    // Unlike the single-box branches, the outer box uses o0.c_2.e for alignment
                    // rather than contentAlignment.
                    val boxPolicy = H.o_2.d(o0.c_2.e, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxModifier = o0.a_2.d(composer, fillModifier)
                    val nodeFactory = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    // The four updaters are kept in locals so the column and inner column reuse
                    // them at 108 to 113 and 142 to 147.
                    val policyUpdater = M0.j_2.g
                    c0.w_2.q(policyUpdater, composer, boxPolicy)
                    val localsUpdater = M0.j_2.f
                    c0.w_2.q(localsUpdater, composer, boxLocals)
                    val keyHashUpdater = M0.j_2.j
                    if (composer.O || composer.N() != boxKeyHash) {
                        t1.a_2.o(boxKeyHash, composer, boxKeyHash, keyHashUpdater)
                    }
                    val modifierUpdater = M0.j_2.d
                    c0.w_2.q(modifierUpdater, composer, boxModifier)

                    // The column gets baseModifier with a fraction of 1.0f, and columnArrangement
                    // is shared with the inner column at 132.
                    val columnModifier = androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f)
                    val columnAlignment = o0.c_2.n
                    val columnArrangement = H.j_2.c
                    // The column passes 48 as its last argument, while the inner column at 132
                    // passes 0 with alignment o0.c_2.m.
                    val columnPolicy = H.s_2.a(columnArrangement, columnAlignment, composer, 48)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = o0.a_2.d(composer, columnModifier)
                    composer.d0()
                    if (composer.O) {
                        // nodeFactory from the box is reused, so all three nodes come from
                        // M0.j_2.b.
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(policyUpdater, composer, columnPolicy)
                    c0.w_2.q(localsUpdater, composer, columnLocals)
                    if (composer.O || composer.N() != columnKeyHash) {
                        t1.a_2.o(columnKeyHash, composer, columnKeyHash, keyHashUpdater)
                    }
                    c0.w_2.q(modifierUpdater, composer, columnMaterialized)
                    // The first child of the column is the shared LoadingSingletons.content passed
                    // to q1_2.a.
                    q1_2.a(null, null, null, null, null, LoadingSingletons.content, composer, 196608, 31)

                    // The title text is the app_name string resource, styled with title.large and
                    // drawn in titleColor at font size i9.g_2.m(24).
                    val title = ua.c_2.H(R.string.app_name, composer)
                    val typographyLocal = LocalAppTypography
                    val titleStyle = (composer.l(typographyLocal) as AppTypography).title.large
                    val titleFontSize = i9.g_2.m(24)
                    // 24f is used for the title's modifier here and again as the message's
                    // modifier value at 158, so both change together.
                    val titlePadding = 24f
                    val titleModifier = androidx.compose.foundation.layout.a_2.l(baseModifier, 0.0f, titlePadding, 0.0f, 0.0f, 13)
                    val colorsLocal = LocalAppColors
                    d2_2.b(
                        title, titleModifier, (composer.l(colorsLocal) as AppColors).titleColor, titleFontSize,
                        null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, titleStyle, composer, 3120, 0, 65520,
                    )

                    // The inner column takes the full-fraction modifier with 16f as the second
                    // value to a_2.l and 13 as the last argument.
                    val innerModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), 0.0f, 16f, 0.0f, 0.0f, 13,
                    )
                    val innerPolicy = H.s_2.a(columnArrangement, o0.c_2.m, composer, 0)
                    val innerKeyHash = composer.P
                    val innerLocals = composer.n()
                    val innerMaterialized = o0.a_2.d(composer, innerModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(policyUpdater, composer, innerPolicy)
                    c0.w_2.q(localsUpdater, composer, innerLocals)
                    if (composer.O || composer.N() != innerKeyHash) {
                        t1.a_2.o(innerKeyHash, composer, innerKeyHash, keyHashUpdater)
                    }
                    c0.w_2.q(modifierUpdater, composer, innerMaterialized)
                    // The raw scan_files resource is placed with baseModifier at fraction 1.0f, a
                    // value of 32f from a_2.h and 72f from c_2.e.
                    RawAnimation(
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.a_2.h(
                                androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), 32f,
                            ),
                            72f,
                        ),
                        R.raw.scan_files, 0, composer, 6,
                    )
                    // The loading message uses body.medium and textColor, and passes i1.m_2(3)
                    // where the title passes null.
                    val message = ua.c_2.H(R.string.refresh_data_loading_message, composer)
                    val messageModifier = androidx.compose.foundation.layout.a_2.h(
                        androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f), titlePadding,
                    )
                    val messageColor = (composer.l(colorsLocal) as AppColors).textColor
                    val messageStyle = (composer.l(typographyLocal) as AppTypography).body.medium
                    d2_2.b(
                        message, messageModifier, messageColor, 0L, null, null, null, 0L, null, i1.m_2(3), 0L, 0, false, 0, 0,
                        null, messageStyle, composer, 48, 0, 65016,
                    )
                    // One call with three true flags stands where the single-box branches call
                    // r(true) once, after the three d0 calls made at 78, 102 and 136.
                    T.i_2.r(composer, true, true, true)
                } else {
                    composer.T()
                }
                Unit
            }

            // Variants 2, 1 and 0 emit nothing of their own; they only call T when Q reports false
            // and otherwise return Unit.
            2 -> {
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                if (!composer.Q(changed and 1, (changed and 3) != 2)) {
                    composer.T()
                }
                Unit
            }

            1 -> {
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                if (!composer.Q(changed and 1, (changed and 3) != 2)) {
                    composer.T()
                }
                Unit
            }

            0 -> {
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                if (!composer.Q(changed and 1, (changed and 3) != 2)) {
                    composer.T()
                }
                Unit
            }

            // Draws a drop-down icon tinted with hintColor and described as "Drop down".
            3 -> {
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // the icon is built once and cached
                    var arrowDropDown = i7.c_2.g
                    // The vector is built only while the shared field i7.c_2.g is null; later
                    // calls and other instances reuse the stored value.
                    if (arrowDropDown == null) {
                        // A 24 by 24 builder named Filled.ArrowDropDown, whose eighth argument is
                        // false, unlike the Send builder at 233.
                        val builder = A0.f_2("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = v0.N_2(v0.r_2.b)
                        val pathNodes = ArrayList<Any>(32)
                        pathNodes.add(A0.o_2(7.0f, 10.0f))
                        pathNodes.add(A0.v_2(5.0f, 5.0f))
                        pathNodes.add(A0.v_2(5.0f, -5.0f))
                        pathNodes.add(A0.k_2.c)
                        // The collected path nodes and the fill made from v0.r_2.b are added to
                        // the builder before b() produces the icon.
                        A0.f_2.a(builder, pathNodes, fill)
                        arrowDropDown = builder.b()
                        // Storing the result in the static field is what lets the null check at
                        // 207 skip the build next time.
                        i7.c_2.g = arrowDropDown
                    }
                    // The fifth to seventh arguments, composer, 48 and 4, are the same for both
                    // icon branches.
                    Z.l0_2.a(arrowDropDown, "Drop down", null, (composer.l(LocalAppColors) as AppColors).hintColor, composer, 48, 4)
                } else {
                    composer.T()
                }
                Unit
            }

            // Draws the Send icon in accentColor, cached in android.support.v4.media.session.f_2.h
            // in the same way as the drop-down icon.
            5 -> {
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    // the icon is built once and cached
                    var send = android.support.v4.media.session.f_2.h
                    if (send == null) {
                        // Same size values as the drop-down builder, but the eighth argument is
                        // true.
                        val builder = A0.f_2("AutoMirrored.Filled.Send", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                        val fill = v0.N_2(v0.r_2.b)
                        val pathNodes = ArrayList<Any>(32)
                        pathNodes.add(A0.o_2(2.01f, 21.0f))
                        pathNodes.add(A0.n_2(23.0f, 12.0f))
                        pathNodes.add(A0.n_2(2.01f, 3.0f))
                        pathNodes.add(A0.n_2(2.0f, 10.0f))
                        pathNodes.add(A0.v_2(15.0f, 2.0f))
                        pathNodes.add(A0.v_2(-15.0f, 2.0f))
                        pathNodes.add(A0.k_2.c)
                        // The seven nodes, ending with A0.k_2.c like the drop-down path, are added
                        // with the fill before b() builds the vector.
                        A0.f_2.a(builder, pathNodes, fill)
                        send = builder.b()
                        android.support.v4.media.session.f_2.h = send
                    }
                    Z.l0_2.a(send, "Send", null, (composer.l(LocalAppColors) as AppColors).accentColor, composer, 48, 4)
                } else {
                    composer.T()
                }
                Unit
            }

            // Shows the hint_type_message string in hintColor, with null passed where other text
            // calls give a modifier.
            4 -> {
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    d2_2.b(
                        ua.c_2.H(R.string.hint_type_message, composer), null, (composer.l(LocalAppColors) as AppColors).hintColor,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066,
                    )
                } else {
                    composer.T()
                }
                Unit
            }

            // Same single-box layout as variant 10, but padded from a_2.i with 16f and 8f and
            // without screenModifier.
            11 -> {
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val padding = screenPadding(composer)
                    val modifier = withPadding(
                        androidx.compose.foundation.layout.a_2.i(androidx.compose.foundation.layout.c_2.c, 16f, 8f),
                        padding,
                    )
                    val measurePolicy = H.o_2.d(contentAlignment, false)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = o0.a_2.d(composer, modifier)
                    val nodeFactory = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(M0.j_2.g, composer, measurePolicy)
                    c0.w_2.q(M0.j_2.f, composer, locals)
                    val keyHashUpdater = M0.j_2.j
                    if (composer.O || composer.N() != keyHash) {
                        t1.a_2.o(keyHash, composer, keyHash, keyHashUpdater)
                    }
                    c0.w_2.q(M0.j_2.d, composer, materialized)
                    // The style here is body.medium taken directly from typography, not the
                    // X0.L_2.a style used by the about, privacy and terms texts.
                    a.a_2.g(
                        ONLINE_APP_INFO_TEXT,
                        null, 0L, false, 0, false, null, (composer.l(LocalAppTypography) as AppTypography).body.medium,
                        null, null, false, null, 0, false, 0L, 0L, 0L, false, 0, null, null, null, null,
                        composer, 6, 0, 0,
                    )
                    composer.r(true)
                } else {
                    composer.T()
                }
                Unit
            }

            // p0 must be a String and p1 a Da.g_2.b_2, and the result of Da.c_2.a is returned
            // unchanged.
            7 -> Da.c_2.a(p0 as String, p1 as Da.g_2.b_2)

            // Same layout as variant 10 for the privacy text, but the modifier comes from a_2.h
            // with 16f rather than screenModifier.
            12 -> {
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val padding = screenPadding(composer)
                    val modifier = withPadding(
                        androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.layout.c_2.c, 16f),
                        padding,
                    )
                    val measurePolicy = H.o_2.d(contentAlignment, false)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = o0.a_2.d(composer, modifier)
                    val nodeFactory = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(M0.j_2.g, composer, measurePolicy)
                    c0.w_2.q(M0.j_2.f, composer, locals)
                    val keyHashUpdater = M0.j_2.j
                    if (composer.O || composer.N() != keyHash) {
                        t1.a_2.o(keyHash, composer, keyHash, keyHashUpdater)
                    }
                    c0.w_2.q(M0.j_2.d, composer, materialized)
                    a.a_2.g(
                        PRIVACY_POLICY_TEXT,
                        null, 0L, false, 0, false, null,
                        X0.L_2.a(
                            composer.l(d2_2.a) as X0.L_2,
                            (composer.l(LocalAppColors) as AppColors).textColor,
                            0L, null, null, 0L, 0, 0L, null, null, 16777214,
                        ),
                        null, null, false, null, 0, false, 0L, 0L, 0L, false, 0, null,
                        null, null, null, composer, 6, 0, 0,
                    )
                    composer.r(true)
                } else {
                    composer.T()
                }
                Unit
            }

            // p0 must be a Da.g_2 and p1 a Da.g_2.b_2, and the result of Da.g_2.a_2.a is returned
            // unchanged.
            8 -> Da.g_2.a_2.a(p0 as Da.g_2, p1 as Da.g_2.b_2)

            // Saves the navigation controller's state into a Bundle, or null when there is nothing to save.
            9 -> {
                // The controller comes from p1; its field b supplies the collections saved below
                // and its field e the deep-link flag.
                val controller = p1 as G2.B_2
                val navState = controller.b
                val navigatorStateNames = ArrayList<String>()
                val navigatorState = C4.c_2.u()
                for (entry in Aa.z_2.R(navState.s.a).entries) {
                    // no navigator contributes saved state here
                }
                var savedState: Bundle? = null
                if (!navigatorStateNames.isEmpty()) {
                    savedState = C4.c_2.u()
                    ua.c_2.C(navigatorState, "android-support-nav:controller:navigatorState:names", navigatorStateNames)
                    ua.c_2.A(savedState, "android-support-nav:controller:navigatorState", navigatorState)
                }
                // The back stack is written only when navState.f has entries, as a list of one
                // bundle per entry.
                val backQueue = navState.f
                if (!backQueue.isEmpty()) {
                    // savedState is created only by the first section that has something to write,
                    // so every later section repeats this null check.
                    if (savedState == null) {
                        savedState = C4.c_2.u()
                    }
                    val backStack = ArrayList<Bundle>()
                    for (backStackEntry in backQueue as Iterable<G2.j_2>) {
                        // The destination id comes from backStackEntry.b.b.a and is stored under
                        // nav-entry-state:destination-id.
                        val destinationId = backStackEntry.b.b.a
                        val stateOwner = backStackEntry.Y
                        // args may be null; it is replaced at 388 so nav-entry-state:args always
                        // gets a non-null bundle.
                        var args = stateOwner.a()
                        val entrySavedState = C4.c_2.u()
                        // The entry's own saved state is filled by stateOwner.h.y before being
                        // stored under nav-entry-state:saved-state.
                        stateOwner.h.y(entrySavedState)
                        val entryState = C4.c_2.u()
                        ua.c_2.B("nav-entry-state:id", backStackEntry.f, entryState)
                        entryState.putInt("nav-entry-state:destination-id", destinationId)
                        if (args == null) {
                            args = C4.c_2.u()
                        }
                        ua.c_2.A(entryState, "nav-entry-state:args", args)
                        ua.c_2.A(entryState, "nav-entry-state:saved-state", entrySavedState)
                        backStack.add(entryState)
                    }
                    savedState.putParcelableArrayList("android-support-nav:controller:backStack", backStack)
                }
                // Saves the destination-to-id map as two parallel collections, an IntArray of keys
                // and a list of ids.
                val backStackIdMap = navState.l_2
                if (!backStackIdMap.isEmpty()) {
                    if (savedState == null) {
                        savedState = C4.c_2.u()
                    }
                    // The array is sized to the map, and index advances once per entry, so each
                    // slot is filled exactly once.
                    val destinationIds = IntArray(backStackIdMap.size)
                    val backStackIds = ArrayList<String>()
                    var index = 0
                    for (entry in (backStackIdMap as Map<*, *>).entries) {
                        val destinationId = (entry.key as Number).toInt()
                        // A null id becomes the empty string so backStackIds gets one element per
                        // destination and index i lines up in both collections; for a map of 5 to
                        // "a" and 7 to null, position 1 holds destination 7.
                        var backStackId = entry.value as String?
                        val next = index + 1
                        destinationIds[index] = destinationId
                        if (backStackId == null) {
                            backStackId = ""
                        }
                        backStackIds.add(backStackId)
                        index = next
                    }
                    // Both collections share one order, the map's iteration order, which is how a
                    // reader pairs ids with destinations.
                    savedState.putIntArray("android-support-nav:controller:backStackDestIds", destinationIds)
                    ua.c_2.C(savedState, "android-support-nav:controller:backStackIds", backStackIds)
                }
                // Each key of navState.m gets its own list of state bundles, and the keys
                // themselves are saved separately at 445.
                val backStackStates = navState.m
                if (!backStackStates.isEmpty()) {
                    if (savedState == null) {
                        savedState = C4.c_2.u()
                    }
                    val stateKeys = ArrayList<String>()
                    for (entry in (backStackStates as Map<*, *>).entries) {
                        val key = entry.key as String
                        val states = entry.value as Aa.l
                        stateKeys.add(key)
                        val stateBundles = ArrayList<Bundle>()
                        // Each state bundle holds the same four keys as the back stack bundles,
                        // but read from the fields of state.a.
                        for (state in states as AbstractList<G2.k_2>) {
                            val entryState = state.a
                            val stateBundle = C4.c_2.u()
                            ua.c_2.B("nav-entry-state:id", entryState.b as String, stateBundle)
                            stateBundle.putInt("nav-entry-state:destination-id", entryState.a)
                            // As with the back stack, null args become the bundle from C4.c_2.u(),
                            // while the saved state at 439 is passed as is, even when null.
                            var args = entryState.c as Bundle?
                            if (args == null) {
                                args = C4.c_2.u()
                            }
                            ua.c_2.A(stateBundle, "nav-entry-state:args", args)
                            ua.c_2.A(stateBundle, "nav-entry-state:saved-state", entryState.d as Bundle?)
                            stateBundles.add(stateBundle)
                        }
                        // The list key is the prefix plus the map key, so key "x" is stored under
                        // android-support-nav:controller:backStackStates:x.
                        val stateKey = "android-support-nav:controller:backStackStates:" + key
                        savedState.putParcelableArrayList(stateKey, stateBundles)
                    }
                    // The key list written here is the only record of which prefixed lists exist
                    // in savedState.
                    ua.c_2.C(savedState, "android-support-nav:controller:backStackStates", stateKeys)
                }
                // The flag is written only when it is true, so false is never stored and leaves no
                // key in the bundle.
                if (controller.e) {
                    if (savedState == null) {
                        savedState = C4.c_2.u()
                    }
                    savedState.putBoolean("android-support-nav:controller:deepLinkHandled", controller.e)
                }
                // The bundle is returned as the function's result, or null when no section needed
                // it.
                savedState
            }

            else -> {
                // Reached for variant 13 and above, negatives and any other unlisted value, and
                // renders the terms text with the same layout as variant 10.
                val composer = p0 as c0.p_2
                val changed = p1 as Int
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val modifier = withPadding(
                        screenModifier(composer, androidx.compose.foundation.layout.c_2.c),
                        screenPadding(composer),
                    )
                    val measurePolicy = H.o_2.d(contentAlignment, false)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val materialized = o0.a_2.d(composer, modifier)
                    val nodeFactory = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(M0.j_2.g, composer, measurePolicy)
                    c0.w_2.q(M0.j_2.f, composer, locals)
                    val keyHashUpdater = M0.j_2.j
                    if (composer.O || composer.N() != keyHash) {
                        t1.a_2.o(keyHash, composer, keyHash, keyHashUpdater)
                    }
                    c0.w_2.q(M0.j_2.d, composer, materialized)
                    // Uses the same X0.L_2.a style with textColor as the about and privacy texts,
                    // so all three look alike.
                    a.a_2.g(
                        TERMS_AND_CONDITIONS_TEXT,
                        null, 0L, false, 0, false, null,
                        X0.L_2.a(
                            composer.l(d2_2.a) as X0.L_2,
                            (composer.l(LocalAppColors) as AppColors).textColor,
                            0L, null, null, 0L, 0, 0L, null, null, 16777214,
                        ),
                        null, null, false, null, 0, false, 0L, 0L, 0L, false, 0, null,
                        null, null, null, composer, 6, 0, 0,
                    )
                    composer.r(true)
                } else {
                    composer.T()
                }
                Unit
            }
        }
    }
}
