/*
 * Argument order alone picks the kind, 0 or 1. invoke casts its first argument to c0.p_2, and kind
 * 0 may take the T() path when the second argument masked by 0xb equals 2.
 */
package panel

import editor.CropState
import overlay.cropArea

/**
 * Kind 0 wraps the toolbar in [ContentSurface]; kind 1 restarts [cropArea].
 */
class SwitchRowLambda private constructor(
    private val kind: Int,
    private val modifier: o0.s_2,
    private val flags: Int,
    private val state: CropState
) : (Any?, Any?) -> Any? {

    constructor(modifier: o0.s_2, flags: Int, state: CropState) : this(0, modifier, flags, state)

    constructor(state: CropState, modifier: o0.s_2, flags: Int) : this(1, modifier, flags, state)

    override fun invoke(o: Any?, o1: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as c0.p_2
                if (((o1 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.T()
                } else {
                    val flags = this.flags
                    val content = k0.d_2.b(composer, -645075155, ToolbarContentLambda(state, flags, 0))
                    // In CropPanel, flags is its dirty word: shr 6 and 0xe moves the modifier slot
                    // to bits 0-2 (256 becomes 4), and 0x30 fills the content slot.
                    ContentSurface(modifier, content, composer, flags shr 6 and 0xe or 0x30)
                }
            }
            else -> {
                val composer = o as c0.p_2
                cropArea(state, modifier, composer, flags or 1)
            }
        }
        return Unit
    }
}
