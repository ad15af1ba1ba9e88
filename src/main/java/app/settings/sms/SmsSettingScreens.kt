/*
 * Two screens share one SmsSettingsViewModel. The list shows each template's title and the start
 * of its text, and a tap navigates with that template's type as the route argument. The edit
 * screen looks that type up in the view model's templates to get its title. Its text field shows
 * the message passed in and writes each keystroke to viewModel.message, and the save button runs
 * saveTemplate. saveTemplate writes only to UserSession, so the list shows the new text only after
 * it reloads on resume.
 */
package app.settings.sms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.navigation2.NavigationEvent
import app.theme.LocalAppColors
import app.ui.screens.OnResumeEffect
import app.ui.screens.SelectableChip
import app.ui.screens.TopAppBar
import com.syst.tuitionapp2.R
import theme.LocalAppTypography

/** The SMS settings: each message template with the start of its text; tap one to edit it. */
@Composable
fun SmsSettingScreen(templates: List<MessageTemplateItem>, viewModel: SmsSettingsViewModel) {
    // Reloading here is how a template saved on the edit screen reaches this list after going
    // back, since saveTemplate never touches the templates flow itself.
    OnResumeEffect(viewModel::loadTemplates)
    Column(Modifier.fillMaxSize()) {
        TopAppBar(title = stringResource(R.string.sms_settings), backPress = { viewModel.navigator.navigate(NavigationEvent.Back) })
        // The weight gives the list all the height left under the top bar, so it scrolls inside
        // that space.
        LazyColumn(Modifier.weight(1f)) {
            // The list comes from the caller, not from the view model's flow, so the rows change
            // only when the caller passes a new list.
            items(templates) { template ->
                Column(
                    Modifier.fillMaxWidth()
                        .clickable { viewModel.navigateToMessageTemplateSetting(template) }
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    // title holds a string resource id, so it is resolved here for the current
                    // locale.
                    Text(stringResource(template.title), style = LocalAppTypography.current.title.medium)
                    // Two lines with an ellipsis: a long template shows only its start, and the
                    // full text is on the edit screen.
                    Text(template.message, maxLines = 2, overflow = TextOverflow.Ellipsis, style = LocalAppTypography.current.body.small)
                }
                HorizontalDivider(color = LocalAppColors.current.divider)
            }
        }
    }
}

/**
 * Edits one message template. The placeholders (STUDENT_NAME, BATCH_NAME, DATE, INSTITUTE_NAME,
 * STATUS, AMOUNT and the others each message fills) stay in the text as written.
 */
@Composable
fun MessageTemplateScreen(message: String, viewModel: SmsSettingsViewModel) {
    // This reads templates.value once per composition without collecting it. A null or unknown
    // templateType gives null here, and the title falls back to the settings title.
    val template = viewModel.templates.value.firstOrNull { it.type == viewModel.templateType }
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = template?.let { stringResource(it.title) } ?: stringResource(R.string.sms_settings),
            backPress = { viewModel.navigator.navigate(NavigationEvent.Back) }
        )
        // The field is controlled: it shows only the message parameter, so the caller must pass
        // viewModel.message's current value back in, or typed text will not appear.
        OutlinedTextField(
            value = message,
            onValueChange = { viewModel.message.value = it },
            modifier = Modifier.fillMaxWidth().weight(1f).padding(16.dp),
            label = { Text(stringResource(R.string.message)) },
            textStyle = LocalAppTypography.current.body.medium
        )
        // saveTemplate stores the text and then navigates back itself, so this screen does nothing
        // after the tap.
        SelectableChip(Modifier.fillMaxWidth().padding(16.dp), stringResource(R.string.save), onClick = viewModel::saveTemplate)
    }
}
