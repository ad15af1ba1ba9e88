/*
 * Adapts several sources to one Iterator, with kind choosing the source and how index moves. Kind
 * 2 walks an array. Kind 0 compares index with a() and passes it to get, while other kinds compare
 * it with g() and pass it to h. Kind 1 wraps another iterator after skipping a count of leading
 * elements.
 */
package app.util

open class WrappingIterator(val source: Any?, val kind: Int) : Iterator<Any?> {
    // Next position, or for kind 1 the number of elements still to skip
    var index = 0

    constructor(array: Array<Any?>) : this(array, 2)

    /**
     * Starts kind 1 with index holding sequence.b, so a value of 2 makes the first next discard
     * two elements and return the third.
     */
    constructor(sequence: Va.b_2) : this(sequence.a.iterator(), 1) {
        index = sequence.b
    }

    override fun hasNext(): Boolean {
        when (kind) {
            0 -> return index < (source as Aa.f_2).a()
            1 -> {
                val iterator = source as Iterator<*>
                while (index > 0 && iterator.hasNext()) {
                    iterator.next()
                    index -= 1
                }
                return iterator.hasNext()
            }
            2 -> return index < (source as Array<*>).size
            else -> return index < (source as x.U_2).g()
        }
    }

    override fun next(): Any? {
        when (kind) {
            0 -> {
                if (!hasNext()) {
                    throw NoSuchElementException()
                }
                val current = index++
                return (source as Aa.f_2).get(current)
            }
            1 -> {
                val iterator = source as Iterator<*>
                while (index > 0 && iterator.hasNext()) {
                    iterator.next()
                    index -= 1
                }
                return iterator.next()
            }
            2 -> try {
                return (source as Array<*>)[index++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // The failed read is undone, so index stays at the array size and later calls keep
                // failing the same way.
                index -= 1
                throw NoSuchElementException(e.message)
            }
            else -> {
                val current = index++
                return (source as x.U_2).h(current)
            }
        }
    }
}
