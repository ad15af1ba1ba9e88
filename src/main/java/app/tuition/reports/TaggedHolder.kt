package app.tuition.reports

/**
 * Holds one wrapped object; [tag] tells which role an instance plays.
 */
class TaggedHolder {
    @JvmField
    var wrapped: Any? = null
    @JvmField
    val tag: Int

    constructor(marker: Char, tag: Int) {
        this.tag = tag
    }

    override fun toString(): String = when (tag) {
        10 -> wrapped.toString()
        17 -> "ContentInfoCompat{$wrapped}"
        else -> super.toString()
    }

    constructor(wrapped: Any?, tag: Int) {
        this.tag = tag; this.wrapped = wrapped
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedHolder =
            instance ?: TaggedHolder('\u0000', 0).also { instance = it }
    }
}
