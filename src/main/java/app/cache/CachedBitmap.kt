/*
 * Pairs a bitmap with string extras as one cached value; equality and hashing both use the two
 * fields together, so equal values always produce equal hashes.
 */
package app.cache

import android.graphics.Bitmap

class CachedBitmap(
    val bitmap: Bitmap,
    val extras: Map<String, String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CachedBitmap) return false

        return (this.bitmap == other.bitmap) && (this.extras == other.extras)
    }

    override fun hashCode(): Int {
        var result = bitmap.hashCode() * 31
        result += extras.hashCode()
        return result
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
