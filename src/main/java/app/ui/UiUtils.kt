package app.ui

import java.util.Date

const val DEFAULT_FLAGS_A = 0
const val DEFAULT_FLAGS_B = 0

// Packed float helpers
/**
 * 將兩個 32-bit float 打包為一個 64-bit long
 */
fun packFloats(
    k: Float,
    l: Float,
): Long {

    // 將第一個 float 轉換為 32 位整數後，作為打包結果的高 32 位
    // 將第二個 float 轉換為 32 位整數後，也轉型為 long，但只保留低 32 位，因此用 `and 0xffffffff` 消除符號擴展問題
    // 這兩個結果使用位移與 | 組合：將 k 的位左移至高32位，然後與最後32位進行 OR 運算，達成兩個Floats打包到一個64位long的目的
    return (k.toRawBits().toLong() shl 32) or
            (l.toRawBits().toLong() and 0xFFFFFFFFL)
}

/**
 * 將一個 64-bit long 拆解成兩個 32-bit float，並除以 2 返回另一個 long
 */
fun halvePackedSize(
    packedLong: Long,
): Long {
    // Each half is unpacked and halved on its own. For example, (100f, 40f) becomes (50f, 20f).
    return packFloats(
        Float.fromBits((packedLong shr 32).toInt()) / 2.0f,
        Float.fromBits((packedLong and 0xFFFFFFFFL).toInt()) / 2.0f
    )
}

// Date helpers
fun Long?.toDate(): Date? = if (this == null) null else Date(this)

/**
 * A null Date gives null. Otherwise this returns epoch milliseconds, the inverse of toDate.
 */
fun Date?.toUnixMillis(): Long? = this?.time

/** The date conversions the database code uses for its INTEGER date columns (epoch milliseconds). */
object UiUtils {
    @JvmStatic
    fun millisToDate(value: Long?): Date? = value.toDate()

    @JvmStatic
    fun dateToMillis(date: Date?): Long? = date.toUnixMillis()
}
