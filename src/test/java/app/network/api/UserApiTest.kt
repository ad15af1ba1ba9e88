/*
 * Runs the program's own UserApi, taken from its dependency graph, against a local stubs server
 * under Robolectric. A user is synced, then its profile is upserted, and a login by the same uuid
 * must return one record that merges both. The server starts inside the test on the port of the
 * api_base_url setting, so the API's requests reach it, and it is stopped after the test.
 */
package app.network.api

import android.net.Uri
import app.di.AppComponent
import com.google.gson.JsonObject
import com.syst.tuitionapp2.R
import com.syst.tuitionapp2.TuitionApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.ApiServer

@RunWith(RobolectricTestRunner::class)
class UserApiTest {
    /**
     * Set by the test once the port is read from the setting; stopServer reads it after the test.
     */
    private lateinit var server: ApiServer

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun keepsAUserAndReadsItBack() = runBlocking {
        // The program's own UserApi, from its dependency graph, whose base URL is the setting;
        // the stubs server listens where the setting points.
        val application = RuntimeEnvironment.getApplication() as TuitionApplication
        server = ApiServer.start(Uri.parse(application.getString(R.string.api_base_url)).port)
        val component = application.generatedComponent() as AppComponent
        // The provider's type is cast to UserApi so its suspend calls can be used inside
        // runBlocking.
        val api = component.userApiProvider.get() as UserApi

        val account = JsonObject()
        account.addProperty("uuid", "uid-7")
        account.addProperty("authGmail", "asha@example.com")
        account.addProperty("name", "Asha")
        assertTrue(api.syncUser(account).isSuccessful)

        val profile = JsonObject()
        profile.addProperty("uuid", "uid-7")
        profile.addProperty("name", "Asha Rao")
        profile.addProperty("instituteName", "Bright Tuition")
        profile.addProperty("mobileNumber", "9876543210")
        profile.addProperty("countryCode", "+91")
        profile.addProperty("instituteGmail", "office@example.com")
        profile.addProperty("instituteAddress", "12 Hill Road")
        // The profile's name "Asha Rao" replaces the synced "Asha", as the login check below
        // expects.
        assertTrue(api.upsertUserProfile(profile).isSuccessful)

        val login = JsonObject()
        login.addProperty("uuid", "uid-7")
        val reply = api.loginUser(login)
        assertTrue(reply.message, reply.isSuccessful)
        // The data holds fields from both calls: authGmail from the sync, the rest from the
        // profile.
        val user = reply.data!!
        assertEquals("uid-7", user.uuid)
        assertEquals("asha@example.com", user.authGmail)
        assertEquals("Asha Rao", user.name)
        assertEquals("Bright Tuition", user.instituteName)
        assertEquals("12 Hill Road", user.instituteAddress)
        // The request's instituteGmail key is read back as instituteEmail.
        assertEquals("office@example.com", user.instituteEmail)
        assertEquals("+91", user.countryCode)
        assertEquals("9876543210", user.mobileNumber)
    }
}
