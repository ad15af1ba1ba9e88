/*
 * Draws composable column content on a colored rounded background, clipped to the same shape and
 * inset by the given padding. The corner radius comes from the theme's LocalAppDimens.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import theme.LocalAppDimens

class ColorBackgroundContent(
    val color: Color,
    val padding: PaddingValues,
    val content: @Composable ColumnScope.() -> Unit
) : @Composable () -> Unit {

    // Column with a rounded, colored background clipped to the theme's corner radius
    @Composable
    override fun invoke() {
        // Background comes before clip and padding, so the color covers the padded area too.
        // Clipping keeps the children inside the rounded corners.
        Column(
            modifier = Modifier
                .background(color, RoundedCornerShape(LocalAppDimens.current.cornerRadius))
                .clip(RoundedCornerShape(LocalAppDimens.current.cornerRadius))
                .padding(padding)
        ) {
            content()
        }
    }
}
