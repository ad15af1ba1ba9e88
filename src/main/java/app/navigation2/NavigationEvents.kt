package app.navigation2

import android.net.Uri

/** What NavigationViewModel sends to AppNavigationHost: one request each, so a repeat still acts. */
class ScreenState(val screen: ScreenDefinitions)

/**
 * A route to go to: the screen's name as ScreenRegistry lists it, and an optional argument that
 * the screen's ViewModel reads from its SavedStateHandle under "json".
 */
abstract class RouteBase(val name: String, val json: String?) : ScreenDefinitions() {
    /** The destination as the navigation graph registers it: `name?json={json}`. */
    val route: String
        get() = if (json == null) name else "$name?json=${Uri.encode(json)}"
}

/** Goes to the route, on top of the current screen. */
open class NavigateTo(name: String, json: String? = null) : RouteBase(name, json)

/** Goes to the route with its argument, on top of the current screen. */
class NavigateWithArgs(name: String, json: String?) : NavigateTo(name, json)

/** Goes to the route and leaves it alone on the back stack. */
class NavigateClearingBackStack(name: String, json: String? = null) : RouteBase(name, json)

/** Goes to the route above the graph's start, without a second copy of it on top. */
class NavigateSingleTop(name: String, json: String? = null) : RouteBase(name, json)

/** The two requests that carry no route: the same objects as AltScreenDefinitions' instances. */
object NavigationEvent {
    /** Goes back one screen; callers send it as AltScreenDefinitions.primary. */
    @JvmField
    val Back: ScreenDefinitions = AltScreenDefinitions.primary

    /** Nothing to do: the host's state before the first request. */
    @JvmField
    val Idle: ScreenDefinitions = AltScreenDefinitions.secondary
}
