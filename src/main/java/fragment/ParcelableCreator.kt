package fragment

import android.os.Parcel
import android.os.Parcelable
import app.cache.KeyWithExtras

/**
 * The parcelable creators, one class chosen by kind. Kind 5 (KeyWithExtras.CREATOR, the only one
 * the code names) reads a KeyWithExtras in the order its writeToParcel wrote it: the key, the
 * number of extras, then each extra's key and value.
 */
class ParcelableCreator(val kind: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        val key = parcel.readString().orEmpty()
        val extras = LinkedHashMap<String, String>()
        repeat(parcel.readInt()) {
            extras[parcel.readString().orEmpty()] = parcel.readString().orEmpty()
        }
        return KeyWithExtras(key, extras)
    }

    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> = arrayOfNulls<KeyWithExtras>(size) as Array<Any?>
}
