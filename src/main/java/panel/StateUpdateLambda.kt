/*
 * Casts its argument by kind. Kind 0 and any kind other than 1 or 2 pass a u0.b_2 to
 * state.updateSelection, kind 1 stores a Boolean in optionEnabled and kind 2 stores a CropShape in
 * selectedShape. It returns Unit, and a mismatched argument throws ClassCastException.
 */
package panel

import editor.CropShape
import editor.CropState

/** Writes a value chosen in one of the panel dialogs back into [CropState]. */
class StateUpdateLambda(
    private val state: CropState,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val selection = o as u0.b_2
                state.updateSelection(selection)
            }
            1 -> {
                val enabled = o as Boolean
                state.optionEnabled.value = enabled
            }
            2 -> {
                val shape = o as CropShape
                state.selectedShape.value = shape
            }
            else -> {
                val selection = o as u0.b_2
                state.updateSelection(selection)
            }
        }
        return Unit
    }
}
