/*
 * Holds a lambda that calls j on its receiver with p_2.e and Unit.
 */
package app.ui.state

import U0.j_2
import U0.p_2

val StateUpdateLambda: (j_2) -> Unit = { receiver ->
    receiver.j(p_2.e, Unit)
}
