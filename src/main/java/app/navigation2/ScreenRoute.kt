package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

/**
 * One route of ScreenRegistry: the screen's name and what shows it, given the route's back stack
 * entry (whose "json" argument the screen's ViewModel reads). A route whose screen isn't joined
 * yet has no content, and AppNavigationHost leaves it out.
 */
class ScreenRoute(val name: String, val content: (@Composable (NavBackStackEntry) -> Unit)?)
