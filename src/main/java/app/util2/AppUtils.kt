package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object AppUtils {
    /** The string resource's text in the current configuration. */
    @Composable
    @ReadOnlyComposable
    fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)
}
