/*
 * Tracks whether a saved-state owner is attached and holds saved state, restore flags and named
 * providers. attach runs the onAttach callback, then registers a lifecycle observer.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.SavedStateRegistryOwner
import app.image.dispatch.ActionDispatcher

class SavedStateController(
    private val owner: SavedStateRegistryOwner,
    internal val onAttach: () -> Unit,
) {
    internal var attached: Boolean = false
    internal var savedState: Bundle? = null
    internal var restored: Boolean = false


    internal val registry = ActionDispatcher(22)
    internal val providers = mutableMapOf<String, SavedStateProvider>()

    internal var allowRestore: Boolean = true

    /**
     * attach must run once, while the owner's lifecycle is still INITIALIZED; a later or repeated
     * call throws IllegalStateException from check.
     */
    fun attach() {
        val lifecycle = owner.lifecycle
        check(lifecycle.currentState == Lifecycle.State.INITIALIZED) { "Restarter must be created only during owner's initialization stage" }

        check(!attached) { "SavedStateRegistry was already attached." }

        onAttach()

        lifecycle.addObserver(RestarterObserver(this))
        attached = true
    }
}
