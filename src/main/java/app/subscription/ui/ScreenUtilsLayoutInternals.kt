/*
 * Packs four layout limits into one Long through LayoutLimits.pack, and tests whether a root-space
 * point falls inside a node. Each packer first caps one dimension at 262142, then picks the other
 * dimension's cap from the capped size: below 8191 it gets 262142, below 32767 it gets 65534,
 * below 65535 it gets 32766, and otherwise 8190. The larger one side, the less room the other has.
 * Int.MAX_VALUE passes through unchanged as "unbounded".
 */
package app.subscription.ui

import androidx.compose.foundation.layout.size
import app.ui.modifier.MeasuredNode
import app.ui.node.LayoutCoordinator
import app.ui.node.NodeUtils
import app.unit.LayoutLimits

/**
 * ScreenUtils' companion members that copy Compose's internal layout code (constraint packing,
 * node bounds), moved out unchanged: they need Compose's internal classes, and nothing calls them.
 * Stays out of the build.
 */
internal object ScreenUtilsLayoutInternals {
        // Packs the limits, keeping the height limits and shrinking the width limits to fit the remaining bits.
        @JvmStatic
        fun packWidthHeightLimits(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            // Example: a minimum height of 100000 with an unbounded maximum makes heightLimit
            // 100000, so the width cap is 8190.
            val cappedMinHeight = Math.min(minHeight, 262142)
            val cappedMaxHeight = if (maxHeight == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.min(maxHeight, 262142)
            }
            // An unbounded height falls back on its minimum to size the width cap.
            val heightLimit =
                if (cappedMaxHeight == Int.MAX_VALUE) cappedMinHeight else cappedMaxHeight
            val widthLimit = if (heightLimit < 8191) {
                262142
            } else if (heightLimit < 32767) {
                65534
            } else if (heightLimit < 65535) {
                32766
            } else if (heightLimit < 262143) {
                8190
            } else {
                LayoutLimits.throwInvalidSize(heightLimit)
            }
            // Example: with a height of 0..1000 the width cap is 262142, so a maximum width of 500
            // stays 500 and the packed limits are 0..500 by 0..1000.
            val cappedMaxWidth = if (maxWidth == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(widthLimit, maxWidth)
            // The minimum width is clamped by the same cap as the maximum.
            return LayoutLimits.pack(
                Math.min(widthLimit, minWidth), cappedMaxWidth,
                cappedMinHeight,
                cappedMaxHeight
            )
        }


        // Packs the limits, keeping the width limits and shrinking the height limits to fit the remaining bits.
        @JvmStatic
        fun packHeightWidthLimits(
            minWidth: Int,
            maxWidth: Int,
            minHeight: Int,
            maxHeight: Int
        ): Long {
            val cappedMaxWidth = if (maxWidth == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.min(maxWidth, 262142)
            }
            // A bounded width is sized by its maximum; an unbounded one by its capped minimum.
            val widthLimit = if (cappedMaxWidth != Int.MAX_VALUE) {
                cappedMaxWidth
            } else {
                Math.min(minWidth, 262142)
            }
            val heightLimit = if (widthLimit < 8191) {
                262142
            } else if (widthLimit < 32767) {
                65534
            } else if (widthLimit < 65535) {
                32766
            } else if (widthLimit < 262143) {
                8190
            } else {
                LayoutLimits.throwInvalidSize(widthLimit)
            }
            // The computed cap clamps both height limits; the width limits keep only the 262142
            // cap.
            val cappedMaxHeight = if (maxHeight == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(heightLimit, maxHeight)
            return LayoutLimits.pack(
                Math.min(minWidth, 262142),
                cappedMaxWidth, Math.min(heightLimit, minHeight),
                cappedMaxHeight
            )
        }

        // True when the point, in root coordinates, lies within the node's measured bounds.
        @JvmStatic
        fun isPointInsideBounds(node: MeasuredNode, point: Long): Boolean {
            // Starts false, so a detached node or coordinator reports the point as outside.
            var inside = false
            if (node.node.isAttached) {
                val coordinator = NodeUtils.requireLayoutNode(node).nodes.innerCoordinator as LayoutCoordinator
                if (coordinator.tail.isAttached) {
                    // The node's origin in root space, packed as float bits: x in the high 32
                    // bits, y in the low.
                    val rootPosition = coordinator.localToRoot(0L)
                    val left = Float.fromBits((rootPosition shr 32).toInt())
                    val top = Float.fromBits((rootPosition and 0xffffffffL).toInt())
                    // The size packs the width as an Int in the high half and the height in the
                    // low half.
                    val size = node.size
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = Float.fromBits((point shr 32).toInt())
                    // The edges count as inside: with the origin at (10, 20) and a size of 100x50,
                    // the point (110, 70) is inside.
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = Float.fromBits((point and 0xffffffffL).toInt())
                        if (top <= y && y <= bottom) {
                            inside = true
                        }
                    }
                }
            }
            return inside
        }
}
