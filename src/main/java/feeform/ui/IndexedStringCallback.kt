package feeform.ui

/** Passes the entered text to the callback together with the item index. */
class IndexedStringCallback(private val index: Int, private val kind: Int, private val callback: (Int, String) -> Unit) : (String) -> Unit {

    override fun invoke(it: String) {
        when (kind) {
            0 -> callback(index, it)
            else -> callback(index, it)
        }
    }
}
