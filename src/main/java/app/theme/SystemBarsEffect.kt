package app.theme

import C4.c_2
import R1.q0_2
import R1.r0_2
import R1.s0_2
import R1.t0_2
import R1.t_2

import android.app.Activity
import android.os.Build
import android.view.View

import v0.H_2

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
        window.statusBarColor = H_2.F(colors.statusBarColor)
        window.navigationBarColor = H_2.F(colors.navigationBarColor)
        var controller: c_2
        if (Build.VERSION.SDK_INT >= 30) {
            t_2(view).b = view
        }
        // The controller class is picked by API level: 35 and up, 30 and up, 26 and up, and below
        // 26.
        if (Build.VERSION.SDK_INT >= 35) {
            controller = t0_2(window)
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = s0_2(window)
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = r0_2(window)
        } else {
            controller = q0_2(window)
        }
        // Light bar icons are used only outside the dark theme
        val flag = !darkTheme
        controller.g0(flag)
        if (Build.VERSION.SDK_INT >= 30) {
            t_2(view).b = view
        }
        if (Build.VERSION.SDK_INT >= 35) {
            controller = t0_2(window)
        } else if (Build.VERSION.SDK_INT >= 30) {
            controller = s0_2(window)
        } else if (Build.VERSION.SDK_INT >= 26) {
            controller = r0_2(window)
        } else {
            controller = q0_2(window)
        }
        // f0 receives the same flag that g0 received.
        controller.f0(flag)
    }
}
