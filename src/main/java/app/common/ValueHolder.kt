package app.common

/** A mutable slot for one value; kind and flag say what it was made for. */
class ValueHolder(val kind: Int, val flag: Boolean) {
    var value: Any? = null
}
