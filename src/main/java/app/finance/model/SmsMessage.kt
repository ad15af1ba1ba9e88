/*
 * Carries one SMS for Gson: a required mobile number, optional text and optional Uri.
 */
package app.finance.model

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class SmsMessage(
    @SerializedName("mobileNumber")
    val mobileNumber: String,
    @SerializedName("message")
    val message: String?,
    @SerializedName("uri")
    val uri: Uri?,
) {
    /**
     * A null message or uri prints as null.
     */
    override fun toString(): String = "SMS(mobileNumber=$mobileNumber, message=$message, uri=$uri)"
}
