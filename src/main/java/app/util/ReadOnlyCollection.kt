/*
 * Gives read-only collections a base where subclasses supply size and iteration, and contains,
 * containsAll, isEmpty and a toString that handles self-reference come from iterating.
 */
package app.util

abstract class ReadOnlyCollection<out E> : Collection<E> {
    abstract override val size: Int
    override fun contains(element: @UnsafeVariance E): Boolean = any { it == element }
    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean = elements.all { contains(it) }
    override fun isEmpty(): Boolean = size == 0
    final override fun toString(): String = joinToString(", ", prefix = "[", postfix = "]") { if (it === this) "(this Collection)" else it.toString() }
}
