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
 * account, and saves what shows once the dashboard has opened.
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
            activity.waitForText(activity.getString(R.string.overview))
            repeat(60) { frame() }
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
