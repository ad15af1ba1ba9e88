package app.ui.support

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The menu icons under the name the student's batch menu reads them by. */
object AppUiHelpers {
    @Composable
    fun filledEditIcon(): ImageVector = common.filledEditIcon()
}
