package app.checks

object CollectionChecks {
    /** Throws IllegalArgumentException when a collection's expected size is negative. */
    @JvmStatic
    fun checkNonnegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
