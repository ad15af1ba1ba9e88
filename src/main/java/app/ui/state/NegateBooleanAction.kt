/*
 * A no-argument action that calls the callback with the negation of the stored value. Each type
 * branch gives !value, so true always sends false.
 */
package app.ui.state

class NegateBooleanAction(
    private val callback: (Boolean) -> Unit,
    private val value: Boolean,
    private val type: Int,
) : () -> Unit {
    override fun invoke() {
        callback(
            when (type) {
                0 -> !value
                1 -> !value
                else -> !value
            }
        )
    }
}
