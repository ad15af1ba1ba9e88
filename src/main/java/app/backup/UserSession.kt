/*
 * Keeps per-user settings in the private SharedPreferences file "UserSharedPref" and mirrors the
 * signed-in GoogleUser in a StateFlow. The flow is seeded once at construction from JSON stored
 * under "newAdmin". saveGoogleUser updates the flow and the stored JSON together, so later reads
 * agree; writing that preference directly would bypass the flow. buildUserProfile combines the
 * current flow value with stored image paths to build the institute profile. The other members
 * load message templates, read the plan flag and version, and show toasts.
 */
package app.backup

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.content.edit
import app.receipt.ReceiptTemplate
import app.report.model.DocInstituteDataModel
import app.ui.common.decodeFileSafe
import app.ui.common.stripNonNumeric
import com.google.gson.Gson
import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class UserSession(
    val context: Context,
) {

    /**
     * Created on first use; the userStateFlow initializer below already triggers this when a
     * stored user exists.
     */
    private val gson by lazy { Gson() }

    /**
     * A missing stored value yields null, while malformed JSON throws from Gson during
     * construction.
     */
    private val userStateFlow = MutableStateFlow<GoogleUser?>(getPreference("newAdmin", null)?.let { gson.fromJson(it, GoogleUser::class.java) } )

    /**
     * Read-only view for observers; changes go through saveGoogleUser.
     */
    val userStore = userStateFlow.asStateFlow()

    fun loadSmsTemplate(): ReceiptTemplate {
        val saved = getPreference("smsType", null)
        // An absent or empty "smsType" value gets the built-in defaults, which contain uppercase
        // tokens such as STUDENT_NAME and DATE.
        return if (saved.isNullOrEmpty()) {
            ReceiptTemplate(
                registration = "**\ud83d\udcda Student Registration \ud83d\udcda**\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\ud83d\udc64 **Student Name:** *STUDENT_NAME*\n\ud83d\udcda **Batch:** *BATCH_NAME*\n\ud83d\udcc5 **Registration Date:** *DATE*\n\n\ud83c\udf89 *Welcome to INSTITUTE_NAME!* \ud83c\udf89\n\ud83c\udfc6 _We are excited to have you on board!_ \ud83c\udfc6\n\n\ud83d\udcde **Contact:** 0000000000\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                dueFess = "**\u26a0 Due Fee Reminder \u26a0**\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\ud83d\udc64 **Student Name:** *STUDENT_NAME*\n\ud83d\udcda **Batch:** *BATCH_NAME*\n\ud83d\udcb8 **Due Amount:** *AMOUNT*\n\ud83d\udcc5 **Due Date:** *DUE_DATE*\n\n\ud83d\udce2 *Kindly clear your pending fees to avoid any inconvenience.*\n\ud83c\udf1f _We appreciate your prompt payment._\n\n\ud83c\udfe2 **_INSTITUTE_NAME_**\n\ud83d\udcde **Contact:** 0000000000\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                feePayment = "**\ud83d\udcdd Fee Receipt \ud83d\udcdd**\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\ud83d\udcb3 **_Payment Successful!_** \u2705\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\n\ud83d\udcb0 **Fees Paid:** *AMOUNT*\n\ud83d\udc64 **Received From:** *STUDENT_NAME*\n\ud83d\udcda **Batch:** *BATCH_NAME*\n\ud83d\udcc5 **Date:** *DATE*\n\n\u2728 *Thank You for Your Payment!* \u2728\n\ud83c\udfe2 **_INSTITUTE_NAME_**\n\ud83d\udcde **Contact:** 0000000000\n\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\u2705 **Transaction Completed** \u2705\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                attendance = "**\ud83d\udcde Attendance Update \ud83d\udcde**\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\ud83c\udf93 **Student:** *STUDENT_NAME*\n\ud83d\udcda **Batch:** *BATCH_NAME*\n\ud83d\udcc6 **Date:** *DATE*\n\n\ud83d\udce2 **Status:** *STATUS* \ud83d\udfe2/\ud83d\udd34\n\n\ud83c\udfc6 _Hard Work + Dedication = Success_ \ud83c\udfc6\n\n\u2014 \ud83c\udf3f **_INSTITUTE_NAME_**\n\ud83d\udcde **Enquiry No.:** 0000000000\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                examResult = "**\ud83d\udcda Exam Result Announcement \ud83d\udcda**\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\ud83c\udf93 **Student:** *STUDENT_NAME*\n\ud83d\udcda **Batch:** *BATCH_NAME*\n\n\ud83d\udcda **Exam Topic:** \u2728 *EXAM_TOPIC*\n\ud83c\udfaf **Marks Obtained:** *MARKS* / *MAX_MARKS*\n\ud83d\udcc5 **Date:** *DATE*\n\n\ud83c\udfc6 _Great job! Keep striving for excellence!_ \ud83c\udfc6\n\n\ud83d\udcde **Contact:** 0000000000\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                enquiry = "**\ud83d\udce2 New Enquiry Alert! \ud83d\udce2**\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\ud83d\udc64 **Student Name:** *STUDENT_NAME*\n\ud83d\udcda **Batch:** *BATCH_NAME*\n\ud83d\udcc5 **Enquiry Date:** *DATE*\n\n\ud83c\udf93 _Hard Work + Dedication = Success_ \ud83c\udf93\n\n\u2014 \ud83c\udf3f **_INSTITUTE_NAME_**\n\ud83d\udcde **Enquiry No.:** 0000000000\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501",
                birthday = "**\ud83c\udf82 Happy Birthday! \ud83c\udf82**\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\n\ud83c\udf89 **Dear STUDENT_NAME,**\n\n\ud83c\udf88 *Wishing you a fantastic birthday filled with joy, laughter, and success!* \ud83c\udf88\n\n\ud83c\udfc6 *May this year bring you happiness and achievements.*\n\ud83c\udf1f *Keep learning and growing!*\n\n\ud83c\udfe2 **_INSTITUTE_NAME_**\n\ud83d\udcde **Contact:** 0000000000\n\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501"
            )
        } else {
            // Stored JSON must decode to a ReceiptTemplate: a literal null JSON makes fromJson
            // return null so the !! throws, and malformed JSON throws from Gson.
            gson.fromJson(saved, ReceiptTemplate::class.java)!!
        }
    }

    fun setPreference(key: String, value: String?) {
        // The edit extension applies asynchronously by default, so getPreference sees the value at
        // once while the disk write happens later.
        context.getSharedPreferences("UserSharedPref", Context.MODE_PRIVATE).edit {
            putString(key, value)
        }
    }

    /**
     * An absent flag defaults to true, so users count as on the advance plan until false is
     * stored.
     */
    fun isAdvancePlan() = context.getSharedPreferences("UserSharedPref", Context.MODE_PRIVATE)
        .getBoolean("isAdvance", true)

    fun saveGoogleUser(user: GoogleUser?) {
        userStateFlow.value = user
        // A null user clears the flow and writes null, which SharedPreferences treats as removing
        // the key, so the next session starts without a user.
        setPreference("newAdmin", user?.let { gson.toJson(user) })
    }

    fun buildUserProfile(): DocInstituteDataModel {

        // Image paths come from preferences; when decoding gives no bitmap, the field is null and
        // building still succeeds.
        val educationalLogo =
            decodeFileSafe(getPreference("UserPhotoPath", null))?.asImageBitmap()
        val signatureImage =
            decodeFileSafe(getPreference("UserSignPath", null))?.asImageBitmap()
        // Each text field falls back to an empty string when no user is signed in or the field is
        // null.
        val name = userStore.value?.name ?: ""
        val instituteName = userStore.value?.instituteName ?: ""
        val address = userStore.value?.instituteAddress ?: ""
        val phoneNumber = userStore.value?.mobileNumber ?: ""
        val email = userStore.value?.authGmail ?: ""

        return DocInstituteDataModel(
            logo = educationalLogo,
            sign = signatureImage,
            adminName = name,
            instituteName = instituteName,
            address = address,
            number = phoneNumber,
            gmail = email
        )
    }

    /**
     * Every key read or written here lives in the same "UserSharedPref" file.
     */
    fun getPreference(key: String, default: String?): String? {
        return context.getSharedPreferences("UserSharedPref", Context.MODE_PRIVATE)
            .getString(key, default)
    }

    fun showToast(Duration: Int, toastMsg: String?) {
        // Null or empty messages are skipped, and any exception from Toast is swallowed so callers
        // never fail on display.
        if (toastMsg == null || toastMsg.isEmpty()) return
        try {
            Toast.makeText(this.context, toastMsg, Duration).show()
        } catch (e: Exception) {
        }
    }

    /**
     * Turns versionName into an integer by removing dots before the digits are taken: 1.2.3 gives
     * 123, and 1.10 and 11.0 both give 110. A null name, an empty digit string or any other
     * exception gives 0.
     */
    fun readVersionCode(): Int {
        return try {
            val versionName =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            // drop the dots, then keep only the digits before parsing
            val digits = versionName?.replace(".", "")
            digits?.stripNonNumeric()?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
    }
}
