/*
 * Drives the admin profile editor against the stubs server. A signed-in admin is put straight into
 * the session, and a picked image goes through the gallery result into a stored photo path. The
 * form's fields are then typed and saved, and the outcome is read both from the session and back
 * from the server. The server field is stopped after each test when it was set.
 */
package com.syst.tuitionapp2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.backup.UserSession
import app.network.api.UserApi
import com.google.gson.JsonObject
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.ApiServer

/** Starts the stubs server where the app's setting points, as the app reaches it. */
fun startStubsServer(context: Context): ApiServer =
    ApiServer.start(Uri.parse(context.getString(R.string.api_base_url)).port)

/** Keeps an admin in the app's session, as sign-in leaves it. */
fun Activity.keepAdmin(expiryDate: String): GoogleUser {
    // The uid appears twice and must match the uuid the test later sends to loginUser; only the
    // expiry date comes from the caller.
    val user = GoogleUser("uid-1", "uid-1", "asha@example.com", "Asha", "Bright", "1 Hill Road", null, "+91", "9000000000", expiryDate)
    (component().userSessionProvider.get() as UserSession).saveGoogleUser(user)
    return user
}

@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {
    private var server: ApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    @Test
    fun editsTheAdminAndInstituteProfileWithALogo() {
        val activity = launchMainActivity()
        // The server starts after the activity because its port is read from the activity's
        // api_base_url string resource.
        server = startStubsServer(activity)
        activity.keepAdmin("2030-01-01")
        activity.navigateTo("EditAdminScreen")
        activity.waitForText("Edit admin profile")

        // The logo: picked from the gallery, through the cropper, kept as the profile photo. From
        // Android 13 the gallery asks for no storage permission.
        val picked = File(activity.cacheDir, "logo.png")
        // The image file must exist before the gallery result names it; an 8x8 PNG is small but a
        // real bitmap.
        picked.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.click("Logo")
        activity.click("Gallery")
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answers the gallery's request as the picker would, with the file's Uri as the result
        // data.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        val prefs = activity.getSharedPreferences("UserSharedPref", Context.MODE_PRIVATE)
        // The photo path is written later than the result arrives, so the preference is polled
        // across frames rather than read once.
        waitUntil("the logo is kept") { prefs.getString("UserPhotoPath", null) != null }
        assertTrue(File(prefs.getString("UserPhotoPath", null)!!).isFile)

        activity.type("Admin name", "Asha Rao")
        activity.type("School name", "Bright Tuition")
        activity.type("Email", "office@example.com")
        activity.type("Mobile number", "9876543210")
        activity.click("Save")

        val session = activity.component().userSessionProvider.get() as UserSession
        // The save lands in the session asynchronously, so the test waits for the new name before
        // reading the institute name.
        waitUntil("the saved profile in the session") { session.userStore.value?.name == "Asha Rao" }
        assertEquals("Bright Tuition", session.userStore.value!!.instituteName)
        val login = JsonObject()
        login.addProperty("uuid", "uid-1")
        // Reads the admin back from the server by the same uid, which shows the edit was sent
        // there and not only kept locally.
        val kept = runBlocking { (activity.component().userApiProvider.get() as UserApi).loginUser(login) }.data!!
        assertEquals("Asha Rao", kept.name)
        assertEquals("office@example.com", kept.instituteEmail)
        assertEquals("9876543210", kept.mobileNumber)
    }
}
