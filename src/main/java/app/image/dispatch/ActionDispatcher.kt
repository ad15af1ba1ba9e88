package app.image.dispatch

import app.restore.DispatchTarget

/**
 * A no-argument action on [target]; [kind] picks it. Kind 4 ends the backup restore on its
 * DispatchTarget; the compiled screens' other kinds (2, 9, 13, 22, 25) are not written yet.
 */
class ActionDispatcher(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            4 -> (target as DispatchTarget).dispatch()
            else -> throw IllegalArgumentException("ActionDispatcher kind $kind is not written yet")
        }
}
