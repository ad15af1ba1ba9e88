/*
 * Measures and places children in one of four ways chosen by kind, casting primary and secondary
 * to whatever that branch needs. Kind 0 stores a size pair into secondary, kind 1 places
 * measurables into rectangles that secondary supplies, and kind 2 stacks optional text and icon
 * placeables. Any other kind sets a PopupLayout's direction. Every branch ends by calling b0 with
 * a width, a height, an empty map and a placement block.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.theme

import A7.u0_2
import K0.J_2
import K0.K_2
import K0.L_2
import K0.M_2
import K0.Y_2
import Q.L0_2
import Q.Z_2
import Q.e0_2
import Z.P1_2
import Z.R1_2
import androidx.compose.ui.window.PopupLayout
import c0.b0_2
import kotlin.math.floor

class SlotLayoutPolicy(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : K_2 {

    override fun M_2.j(
        measurables: List<J_2>,
        constraints: Long,
    ): L_2 {
        val property: L_2 = when (kind) {
            0 -> {
                val property2 = primary as o1.c_2
                val minWidth = property2.K(o1.a_2.h(constraints))
                val maxWidth = property2.K(o1.a_2.g(constraints))
                // toInt truncates toward zero, so values of 120.7 and 48.2 become the pair (120,
                // 48).
                val size = Pair(minWidth.toInt(), maxWidth.toInt())
                @Suppress("UNCHECKED_CAST")
                (secondary as b0_2<Pair<Int, Int>>).value = size
                b0(0, 0, emptyMap(), u0_2(5))
            }

            1 -> {
                val size = measurables.size
                val measurableList: MutableList<J_2> = ArrayList(size)
                for (index in 0 until measurables.size) {
                    val measurable: J_2 = measurables[index]
                    // Measurables are split by whether B() returns an L0_2: the others are matched
                    // by position to the rectangles, and the L0_2 ones go to Z_2.n further down.
                    if (measurable.B() !is L0_2) {
                        measurableList.add(measurable)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val rects = (secondary as Function0<List<u0.b_2?>?>).invoke()
                val placements: MutableList<Pair<Y_2, o1.j_2>>?
                if (rects != null) {
                    placements = ArrayList(rects.size)
                    for (index2 in 0 until rects.size) {
                        val rect = rects[index2]
                        val placement: Pair<Y_2, o1.j_2>?
                        if (rect != null) {
                            // Rectangle index and filtered-measurable index stay aligned even past
                            // a null rectangle: with rectangles [r0, null, r2], measurables 0 and
                            // 2 are measured, and measurable 1 is neither measured nor placed.
                            val measurable: J_2 = measurableList[index2]
                            val left = rect.a
                            // Size is floored while position is rounded: left 10.6 and c 50.9 give
                            // width floor(40.3) = 40 and x = 11.
                            val width = floor(rect.c - left).toInt()
                            val top = rect.b
                            val placeable: Y_2 = measurable.w(o1.b_2.b(width, floor(rect.d - top).toInt(), 5))
                            val x = Math.round(left)
                            // x goes into the high 32 bits, y into the low 32 bits
                            val packedOffset = (Math.round(top).toLong() and 0xffffffffL) or (x.toLong() shl 32)
                            placement = Pair(placeable, o1.j_2(packedOffset))
                        } else {
                            placement = null
                        }
                        if (placement != null) {
                            placements.add(placement)
                        }
                    }
                } else {
                    placements = null
                }
                val placeholderList: MutableList<J_2> = ArrayList(measurables.size)
                for (index3 in 0 until measurables.size) {
                    val measurable: J_2 = measurables[index3]
                    if (measurable.B() is L0_2) {
                        placeholderList.add(measurable)
                    }
                }
                val after = Z_2.n(placeholderList, primary as Function0<*>)
                val width8 = o1.a_2.h(constraints)
                val height8 = o1.a_2.g(constraints)
                // The block receives placements, which is null when secondary returned null,
                // together with the result of Z_2.n over the L0_2 measurables and primary, which
                // must therefore be a function.
                val placementBlock = e0_2(4, placements, after)
                b0(width8, height8, emptyMap(), placementBlock)
            }

            2 -> {
                val text = primary as k0.c_2?
                val textPlaceable: Y_2? = if (text != null) {
                    // first throws NoSuchElementException if text is set but no measurable carries
                    // the text tag; the icon lookup below behaves the same way.
                    measurables.first { androidx.compose.ui.layout.a_2.a(it) == "text" }
                        .w(o1.a_2.a(constraints, 0, 0, 0, 0, 11))
                } else {
                    null
                }
                val icon = secondary as Function2<*, *, *>?
                val iconPlaceable: Y_2? = if (icon != null) {
                    measurables.first { androidx.compose.ui.layout.a_2.a(it) == "icon" }.w(constraints)
                } else {
                    null
                }
                val width = Math.max(textPlaceable?.a_3 ?: 0, iconPlaceable?.a_3 ?: 0)
                // The minimum height depends on whether both parts are present; with an icon 24
                // high and text 20 high, height is the larger of that minimum and the g0 value
                // plus 44.
                val minHeight = i0(if (textPlaceable != null && iconPlaceable != null) R1_2.b else R1_2.a)
                val contentHeight = (iconPlaceable?.b ?: 0) + (textPlaceable?.b ?: 0)
                val height = Math.max(minHeight, g0(R1_2.f) + contentHeight)
                val firstAlignment = textPlaceable?.Z(K0.c_2.a)
                val secondAlignment = textPlaceable?.Z(K0.c_2.b)
                val placementBlock = P1_2(textPlaceable, iconPlaceable, this, width, height, firstAlignment, secondAlignment)
                b0(width, height, emptyMap(), placementBlock)
            }

            else -> {
                (primary as PopupLayout).parentLayoutDirection = secondary as o1.m_2
                // This branch serves every kind other than 0, 1 and 2, and it reports a zero-size
                // result after the assignment above.
                b0(0, 0, emptyMap(), s1.b_2.d)
            }
        }
        return property
    }
}
