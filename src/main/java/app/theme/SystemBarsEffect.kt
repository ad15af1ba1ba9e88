package app.theme

import android.app.Activity
import android.view.View
import androidx.compose.ui.graphics.toArgb
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Sets bar colors and bar icon appearance on the window of the Activity hosting view. view.context
 * must itself be an Activity, or the cast throws ClassCastException.
 */
class SystemBarsEffect(
    val view: View,
    val colorScheme: AppColors,
    val darkTheme: Boolean,
) : Function0<Unit> {
    override fun invoke() {
        val window = (view.context as Activity).window
        val colors = colorScheme
        window.statusBarColor = colors.statusBarColor.toArgb()
        window.navigationBarColor = colors.navigationBarColor.toArgb()
        // WindowInsetsControllerCompat picks its implementation by API level: 35 and up, 30 and
        // up, 26 and up, and below 26.
        var controller = WindowInsetsControllerCompat(window, view)
        // Light bar icons are used only outside the dark theme
        val flag = !darkTheme
        controller.isAppearanceLightStatusBars = flag
        controller = WindowInsetsControllerCompat(window, view)
        // The navigation bar receives the same flag as the status bar.
        controller.isAppearanceLightNavigationBars = flag
    }
}
