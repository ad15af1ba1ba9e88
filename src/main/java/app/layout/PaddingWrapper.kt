package app.layout

import app.compose.DrawScope

/**
 * Wrapper that applies padding around an inner child.
 *
 * The padding values are stored in the inner node's content. Both the outer and the inner
 * node are drawn within the padded region.
 */
class PaddingWrapper(
    val outer: OuterNode,
    val inner: Drawable,
    leftPadding: Float,
    topPadding: Float,
    rightPadding: Float,
    bottomPadding: Float
) : Drawable(5)




{ init {
    // Throws ClassCastException unless inner.content is an ItemContent. The four values are
    // written into the inner node's padding, overwriting whatever it held.
    val pd = (inner.content as ItemContent).padding
    pd.left = leftPadding
    pd.top = topPadding
    pd.right = rightPadding
    pd.bottom = bottomPadding
}


    override fun draw(scope: DrawScope, left: Float, top: Float, right: Float, bottom: Float) {
        val contentPx = (inner.content as ItemContent).padding.left
        scope.apply {

            // Each padding is converted with pxToDp before use. Example: left 10 and a converted
            // padding of 4 give 14. Nothing is clamped, so large padding can put paddedRight left
            // of paddedLeft.
            val paddedLeft   = left + scope.density.pxToDp(contentPx)
            val paddedTop    = top + scope.density.pxToDp((inner.content as ItemContent).padding.top)
            val paddedRight  = right - scope.density.pxToDp((inner.content as ItemContent).padding.right)
            val paddedBottom = bottom - scope.density.pxToDp((inner.content as ItemContent).padding.bottom)

            // Draw the outer node within the padded region
            outer.draw(this,paddedLeft,paddedTop,paddedRight,paddedBottom)

            // Draw inner content within padded region
             inner.draw(this,paddedLeft,paddedTop,paddedRight,paddedBottom)
        }
    }


}
