package app.ui.screens

import androidx.compose.runtime.Composable

/** A screen with a top bar over its content. */
@Composable
fun ScreenSlotContent(topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    ThreeSlotColumn(first = topBar, third = content)
}

/** A screen with a top bar over its content. */
@Composable
fun ScreenContent(topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    ThreeSlotColumn(first = topBar, third = content)
}
