/*
 * Turns the latest event from the navigation view model into a call on one remembered
 * NavController, then builds the NavHost from ScreenRegistry. The event is read from a collected
 * state flow: Back pops the stack or, once nothing is left to pop, finishes the app; the three
 * RouteBase kinds navigate with different back-stack rules; Idle does nothing. Every registered
 * screen is reached through the same "name?json={json}" pattern, so a route may carry one optional
 * JSON string.
 */
package app.subscription.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.navigation2.NavigateClearingBackStack
import app.navigation2.NavigateSingleTop
import app.navigation2.NavigateTo
import app.navigation2.NavigationEvent
import app.navigation2.NavigationViewModel
import app.navigation2.RouteBase
import app.navigation2.ScreenRegistry
import app.navigation2.ScreenState

// Moved out of ScreenUtils' companion, whose other members don't build yet.

@Composable
fun AppNavigationHost(
    navigationViewModel: NavigationViewModel = hiltViewModel(),
    finishApp: () -> Unit
) {
    // Remembered so the back stack outlives recomposition.
    val navController = rememberNavController()
    // The initial Idle makes the first composition do nothing.
    val screenState by navigationViewModel.screenState.collectAsState(ScreenState(NavigationEvent.Idle))

    when (val current = screenState.screen) {
        NavigationEvent.Back -> {
            // popBackStack returns false when no entry could be popped, so only then does the app
            // close.
            if (!navController.popBackStack()) {
                finishApp()
            }
        }
        is RouteBase -> {
            // Any other RouteBase kind falls through to the empty branch and does not navigate.
            when (current) {
                is NavigateTo -> navController.navigate(current.route)
                is NavigateClearingBackStack -> navController.navigate(current.route) {
                    // Popping up to the graph itself, inclusively, empties the stack, so the new
                    // route is the only entry.
                    popUpTo(navController.graph.id) { inclusive = true }
                }
                is NavigateSingleTop -> navController.navigate(current.route) {
                    // Without inclusive the graph's start destination stays below the new route.
                    popUpTo(navController.graph.id)
                    // Reuses the top entry when it is already this route, rather than stacking a
                    // copy.
                    launchSingleTop = true
                }
                else -> {}
            }
        }
        NavigationEvent.Idle -> {}
    }
    // The start route uses the same pattern, so "SplashScreen" must be among the registered
    // routes.
    NavHost(navController, startDestination = screenRoute("SplashScreen")) {
        // ScreenRegistry's routes, each with its screen; a route not joined yet is left out.
        for (route in ScreenRegistry.screens) {
            // Routes with null content get no destination.
            route.content?.let { screen(route.name, it) }
        }
    }
}

/** A route as RouteBase.route fills it: the screen's name and its optional "json" argument. */
private fun screenRoute(name: String) = "$name?json={json}"

/** Registers one of ScreenRegistry's routes, with the screen that shows it. */
private fun NavGraphBuilder.screen(name: String, content: @Composable (NavBackStackEntry) -> Unit) {
    composable(
        screenRoute(name),
        arguments = listOf(navArgument("json") {
            // The argument is nullable, so a plain name such as "AddStaffScreen" still matches
            // "AddStaffScreen?json={json}", with json as null.
            type = NavType.StringType
            nullable = true
        }),
    ) { entry -> content(entry) }
}
