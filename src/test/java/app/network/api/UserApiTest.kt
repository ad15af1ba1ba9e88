package app.network.api

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.ApiServer

class UserApiTest {
    private lateinit var server: ApiServer

    @Before
    fun startServer() {
        server = ApiServer.start(0)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun keepsAUserAndReadsItBack() = runBlocking {
        // Built as the app builds its UserApi client, against the stubs server's port.
        val api = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.port()}${ApiServer.USER_API}")
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .client(OkHttpClient.Builder().build())
            .build()
            .create(UserApi::class.java)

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
        assertTrue(api.upsertUserProfile(profile).isSuccessful)

        val login = JsonObject()
        login.addProperty("uuid", "uid-7")
        val reply = api.loginUser(login)
        assertTrue(reply.message, reply.isSuccessful)
        val user = reply.data!!
        assertEquals("uid-7", user.uuid)
        assertEquals("asha@example.com", user.authGmail)
        assertEquals("Asha Rao", user.name)
        assertEquals("Bright Tuition", user.instituteName)
        assertEquals("12 Hill Road", user.instituteAddress)
        assertEquals("office@example.com", user.instituteEmail)
        assertEquals("+91", user.countryCode)
        assertEquals("9876543210", user.mobileNumber)
    }
}
