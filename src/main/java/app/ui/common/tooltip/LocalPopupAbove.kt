package app.ui.common.tooltip

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether popups open above their anchor; below unless a screen provides true. */
val LocalPopupAbove = staticCompositionLocalOf { false }
