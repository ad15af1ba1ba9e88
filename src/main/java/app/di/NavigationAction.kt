/*
 * Sets pop-up options on a NavigationOptionsBuilder that arrives as an untyped argument, taking
 * the target from the holder's controller. Kind 0 pops inclusively up to the current back-stack
 * entry's route. Any other kind pops to the graph node's id and ends with the inclusive and
 * save-state values read from a K_2 instance.
 */
package app.di

import G2.K_2
import app.function.ConnectionFunction
import app.navigation.NavGraphHolder
import app.navigation.NavigationOptionsBuilder
import app.text.StringHelper

// Applies pop-up options to a navigation request; the kind selects which ones.
class NavigationAction(@JvmField val holder: NavGraphHolder, @JvmField val kind: Int) : ConnectionFunction<Any?> {
    override fun invoke(action: Any?): Any? {
        val builder = action as NavigationOptionsBuilder
        when (kind) {
            0 -> {
                val entry = holder.controller.currentEntry()
                // With no current entry, destination or route, the builder is left untouched and
                // Unit is still returned.
                if (entry != null) {
                    val destination = entry.destination
                    if (destination != null) {
                        val route = destination.routeInfo.route as String?
                        if (route != null) {
                            if (StringHelper.isBlank(route)) {
                                throw IllegalArgumentException("Cannot pop up to an empty route")
                            }
                            builder.popUpToRoute = route
                            // A route target replaces any id target, so the id is reset to -1.
                            builder.popUpToId = -1
                            builder.inclusive = true
                            builder.saveState = false
                        }
                    }
                }
                return Unit
            }
            else -> {
                builder.popUpToId = holder.controller.graph().node.id
                builder.inclusive = false
                val popUpOptions = K_2()
                popUpOptions.a = true
                // Inclusive is first set to false, then overwritten with K_2's flag, which was
                // just set to true, so it ends up true.
                builder.inclusive = popUpOptions.a
                builder.saveState = popUpOptions.b
                return Unit
            }
        }
    }
}
