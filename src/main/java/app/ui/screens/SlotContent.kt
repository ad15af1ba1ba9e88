/*
 * Provides a two-argument function whose mode depends on the constructor used. The slot
 * constructor gives kind 0, which subcomposes a main slot, measures it and passes its total size
 * to a dependent slot before laying both out. The text constructor gives kind 1, which composes an
 * ActionIconButton. primary and secondary hold different types in each mode and are cast back
 * inside invoke.
 */
package app.ui.screens

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import components.ActionIconButton
import kotlin.jvm.internal.Ref

class SlotContent : Function2<Any?, Any?, Any?> {
    val kind: Int
    val primary: Any?
    val flag: Boolean
    val secondary: Function<*>

    /**
     * Text mode: primary is the label, and secondary is the click callback.
     */
    constructor(text: String, flag: Boolean, onClick: () -> Any?) {
        kind = 1
        primary = text
        this.flag = flag
        secondary = onClick
    }

    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // Measures the main slot first, then the dependent slot with the main slot's total size
                val scope = first as SubcomposeMeasureScope
                val constraints = second as Constraints
                // Main children are measured with minimum width and height reset to 0, so they may
                // end up smaller than the incoming minimum.
                val mainPlaceables = scope.subcompose(SlotId.Main, primary as @Composable () -> Unit).map {
                    it.measure(constraints.copy(minWidth = 0, minHeight = 0))
                }
                val width = Ref.IntRef()
                val height = Ref.IntRef()
                // Width sums all main placeables; height keeps the tallest one's. Worked example:
                // widths 40 and 60 give 100.
                for (placeable in mainPlaceables) {
                    width.element += placeable.width
                    height.element = maxOf(height.element, placeable.height)
                }
                // The width and height refs are filled by the loop above before the dependent
                // content receives them.
                val dependentPlaceables = scope.subcompose(
                    SlotId.Dependent,
                    DependentSlotContent(0, secondary as @Composable () -> Unit, width, height)
                ).map {
                    // Dependent children are measured with the unchanged incoming constraints.
                    it.measure(constraints)
                }
                // The layout takes the main slot's size only, so dependent children don't enlarge
                // it. SlotPlacement receives flag and both placeable lists.
                return scope.layout(
                    width.element,
                    height.element,
                    emptyMap(),
                    SlotPlacement(flag, mainPlaceables, dependentPlaceables)
                )
            }

            else -> {
                // The button appears only when the text is non-empty and flag is true; otherwise
                // nothing is composed.
                if ((primary as String).length > 0) {
                    if (flag) {
                        ActionIconButton(
                            secondary as () -> Any?,
                            Modifier.height(24.dp),
                            false,
                            null,
                            null
                        )
                    }
                }
                return Unit
            }
        }
    }

    /**
     * Slot mode: primary holds the main content, and secondary holds the dependent content.
     */
    constructor(mainContent: @Composable () -> Unit, dependentContent: @Composable () -> Unit, flag: Boolean) {
        kind = 0
        primary = mainContent
        secondary = dependentContent
        this.flag = flag
    }
}
