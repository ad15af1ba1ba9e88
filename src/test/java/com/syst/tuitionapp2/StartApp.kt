package com.syst.tuitionapp2

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.signin.LocalGoogleSignIn
import java.io.File

/**
 * README's start command, not a test (surefire runs it only when named): starts MainActivity as
 * Android's launcher does, under Robolectric, and saves what the screen shows as a PNG, to
 * target/start.png or the path in -Dscreenshot. With -Dsignin it goes on as a user does: from the
 * sign-in screen it taps the Google sign-in button, which the sign-in stand-in answers with its
 * account, and saves what shows once the screen the app moved to has settled (for a new account, the
 * subscription screen: the dashboard sends an account with no paid time there).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val activity = launchMainActivity()
        if (System.getProperty("signin") != null) {
            activity.waitForText(activity.getString(R.string.sign_in_with_google))
            activity.click(activity.getString(R.string.sign_in_with_google))
            val request = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, LocalGoogleSignIn.resultIntent())
            val signIn = activity.getString(R.string.sign_in_with_google)
            waitUntil({ "the sign-in screen to go, in ${activity.shownTexts()}" }) { signIn !in activity.shownTexts() }
            // The dashboard opens first and may move on (a new account has no paid time, so to the
            // subscription screen): wait until what shows has stayed the same for three seconds.
            var shown = activity.shownTexts()
            var since = System.currentTimeMillis()
            waitUntil({ "the screen to settle, in ${activity.shownTexts()}" }) {
                val now = activity.shownTexts()
                if (now != shown) { shown = now; since = System.currentTimeMillis() }
                System.currentTimeMillis() - since > 3000
            }
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(System.getProperty("screenshot") ?: "target/start.png")
        file.absoluteFile.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}: ${activity.shownTexts()}")
    }
}
