/*
 * A full-screen, centred notice with a title, a message and one button. The button builds an
 * ExternalLinkAction with the current context and invokes it immediately. No state is held, so
 * each tap creates a new action.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.links.ExternalLinkAction
import app.theme.AppTheme
import com.syst.tuitionapp2.R

/**
 * The forced-update route, in plain Compose after the compiled-form UpdateAvailableCard in
 * ComposeHelpersKt: the title, the message and the button that opens the app's store page.
 */
@Composable
fun UpdateAvailableCard() {
    // Read during composition because CompositionLocals cannot be read inside the non-composable
    // onClick lambda below.
    val context = LocalContext.current
    // background comes before padding, so the 16dp margin is coloured too; fillMaxSize together
    // with Arrangement.Center centres the block on both axes.
    Column(
        Modifier.fillMaxSize().background(AppTheme.colors.surface).padding(16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.update_available), style = MaterialTheme.typography.headlineLarge)
        // The spacers set the gaps: 16dp between the title and the message, 32dp before the
        // button.
        Spacer(Modifier.height(16.dp))
        Text(stringResource(R.string.update_message), textAlign = TextAlign.Center, style = MaterialTheme.typography.labelMedium)
        Spacer(Modifier.height(32.dp))
        // The action is built inside the click lambda, so it always uses the context captured
        // above.
        Button(onClick = { ExternalLinkAction(context, 0).invoke() }) { Text(stringResource(R.string.update_now)) }
    }
}
