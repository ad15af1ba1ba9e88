package A7

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.dp
import app.ui.screens.HeaderWithBack
import app.ui.screens.SelectableCard
import app.ui.screens.ThreeSlotColumn

/** The app's card: SelectableCard's rounded surface with the card padding. */
@Composable
fun AppCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    SelectableCard(modifier = modifier, content = content)
}

/** A screen with a top bar over its content. */
@Composable
fun AppScaffold(topBar: @Composable () -> Unit, content: @Composable () -> Unit) {
    ThreeSlotColumn(first = topBar, third = content)
}

/** Camera or gallery, then the picked image. */
@Composable
fun ImagePickerDialog(onDismiss: () -> Unit, onImageSubmit: (ImageBitmap) -> Unit) {
    app.ui.screens.ImagePickerDialog(onDismiss, onImageSubmit)
}

/** A dialog that cannot be dismissed, with the animation and the message, while work runs. */
@Composable
fun LoadingDialog(message: String, animationRes: Int) {
    HeaderWithBack(title = message, iconRes = animationRes, modifier = Modifier.height(100.dp))
}
