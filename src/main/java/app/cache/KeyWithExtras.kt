/*
 * Holds a string key plus string extras as a cache key that compares and hashes by both fields and
 * can be written to a Parcel.
 */
package app.cache

import android.os.Parcel
import android.os.Parcelable
import fragment.ParcelableCreator

class KeyWithExtras(
    val key: String,
    val extras: Map<String, String>
) : Parcelable {
    override fun describeContents(): Int {
        // No file descriptors are written, so no content flags are reported.
        return 0
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is KeyWithExtras) return false

        return (this.key == other.key) && (this.extras == other.extras)
    }

    override fun hashCode(): Int {
        var result = key.hashCode() * 31
        result += extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        // Fields go out as key, extras count, then alternating key and value strings; reading them
        // back must follow that exact order.
        parcel.writeInt(extras.size) // write size of extras
        extras.forEach { (k, v) ->
            parcel.writeString(k) // write key of extra
            parcel.writeString(v) // write value of extra
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<KeyWithExtras> = ParcelableCreator(5) as Parcelable.Creator<KeyWithExtras>
    }
}
