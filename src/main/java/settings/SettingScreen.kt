/*
 * Builds the settings screen from SettingScreenUiState and sends taps to the view model through
 * ActionDispatcher: plain taps go by numeric id through ActionCallback, while the language choice
 * and the advanced-mode switch go through SettingActionHandler with the chosen value. Flags in the
 * state decide which dialogs appear over the scaffold. The restore dialog lists its backups from
 * Firebase Storage itself and starts a restore through TaskCallback.
 */
package settings

import A7.AppCard
import A7.AppScaffold
import A7.LoadingDialog
import E9.LocalAppColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.Icons
import app.di.RawResources
import app.di.Strings
import app.theme.Language
import app.tuition.core.ActionDispatcher
import com.google.firebase.storage.FirebaseStorage
import app.ui.compose2.languageName
import app.ui.screens.AlertDialogFrame
import app.ui.screens.ConfirmationDialog
import app.ui.screens.TaskCallback
import app.ui.screens.TopAppBar

/**
 * The settings screen in plain Compose, after the compiled-form SettingCardContent and the route's
 * BackupDialogs (GUIDE decision 5): each row runs the ActionCallback id or SettingActionHandler key
 * that the compiled form gives it, on the view model's dispatcher.
 */
@Composable
fun SettingScreen(uiState: SettingScreenUiState, viewModelHolder: ActionDispatcher) {
    val action = { id: Int -> { ActionCallback(viewModelHolder, id).invoke(); Unit } }
    // The action helper builds one click lambda per id, and each call creates a fresh
    // ActionCallback bound to the dispatcher; the trailing Unit makes the lambda fit () -> Unit
    // whatever invoke returns.
    AppScaffold(
        topBar = { TopAppBar(title = stringResource(Strings.settings), backPress = action(5)) },
        content = {
            Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                AppCard {
                    // The label shows the language name already held in the state; the tap sends
                    // id 6, and whether the language dialog shows depends only on
                    // showLanguageDialog.
                    SettingRow("Language: ${uiState.selectedLanguage}", Icons.ic_flag, action(6))
                    HorizontalDivider(color = LocalAppColors.current.dividerColor)
                    Text("WhatsApp", Modifier.padding(8.dp))
                    // Both rows read one boolean, so exactly one radio button is selected at a
                    // time.
                    ChoiceRow("Personal WhatsApp", uiState.isPersonalWhatsApp, action(11))
                    // Each row sends its own id whatever the current choice is, so tapping the
                    // selected row still dispatches.
                    ChoiceRow("Business WhatsApp", !uiState.isPersonalWhatsApp, action(12))
                    HorizontalDivider(color = LocalAppColors.current.dividerColor)
                    // The whole row is toggleable, so a tap anywhere on it flips the setting and
                    // passes the new value to SettingActionHandler key 1.
                    val toggle = Modifier.toggleable(uiState.isAdvance) { SettingActionHandler(viewModelHolder, 1).invoke(it) }
                    Row(Modifier.fillMaxWidth().then(toggle).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Text("Advanced mode", Modifier.weight(1f))
                        // With no change callback the switch only displays the state, and taps
                        // fall through to the row's toggleable.
                        Switch(uiState.isAdvance, null)
                    }
                }
                // Each later card gets 12 dp of top padding to separate it from the card above.
                AppCard(Modifier.padding(top = 12.dp)) {
                    SettingRow(stringResource(Strings.save_backUp), Icons.ic_upload, action(15))
                    HorizontalDivider(color = LocalAppColors.current.dividerColor)
                    SettingRow(stringResource(Strings.restore_backUp), Icons.ic_download, action(16))
                }
                AppCard(Modifier.padding(top = 12.dp)) {
                    SettingRow("SMS settings", Icons.ic_sms, action(8))
                    HorizontalDivider(color = LocalAppColors.current.dividerColor)
                    SettingRow(stringResource(Strings.manage_fee_categories), Icons.ic_list, action(9))
                }
                AppCard(Modifier.padding(top = 12.dp)) {
                    SettingRow(stringResource(Strings.terms_and_conditions), Icons.ic_folder_with_caution, action(13))
                    HorizontalDivider(color = LocalAppColors.current.dividerColor)
                    SettingRow(stringResource(Strings.privacy_policy), Icons.ic_doc_with_shield, action(14))
                    HorizontalDivider(color = LocalAppColors.current.dividerColor)
                    SettingRow(stringResource(Strings.about_us), Icons.ic_profile, action(7))
                    HorizontalDivider(color = LocalAppColors.current.dividerColor)
                    SettingRow(stringResource(Strings.contact_us), Icons.ic_call, action(10))
                }
                AppCard(Modifier.padding(top = 12.dp)) {
                    SettingRow(stringResource(Strings.log_out), Icons.ic_logout, action(17))
                }
            }
        }
    )
    if (uiState.showLanguageDialog) {
        // Dismissing the language dialog sends id 0.
        AlertDialogFrame(androidx.compose.foundation.layout.PaddingValues(16.dp), action(0)) {
            // A language is marked when its display name equals selectedLanguage, so the state
            // must hold the name in the form languageName returns.
            Language.entries.forEach { language ->
                ChoiceRow(languageName(language), languageName(language) == uiState.selectedLanguage) {
                    // The handler receives the enum value itself, not its display name.
                    SettingActionHandler(viewModelHolder, 0).invoke(language)
                }
            }
        }
    }
    if (uiState.showContactUsDialog) {
        // The outside dismiss and the close text both send id 4.
        AlertDialogFrame(androidx.compose.foundation.layout.PaddingValues(16.dp), action(4)) {
            Text(stringResource(Strings.contact_us), Modifier.padding(8.dp))
            Text(stringResource(Strings.close), Modifier.clickable(onClick = action(4)).padding(8.dp))
        }
    }
    if (uiState.showBackUpDialog) {
        // The save-backup confirmation has an empty message; its two callbacks send ids 1 and 2.
        ConfirmationDialog(
            stringResource(Strings.save_backUp), "", stringResource(Strings.cancel), stringResource(Strings.save),
            action(1), action(2)
        )
    }
    if (uiState.showRestoreBackupDialog) {
        // The dialog is composed only while showRestoreBackupDialog is set, so its remembered list
        // and flag start fresh each time it opens.
        RestoreBackupDialog(viewModelHolder)
    }
    if (uiState.isLoading) {
        // Shown whenever isLoading is set, whichever other dialog is open.
        LoadingDialog(stringResource(Strings.loading), RawResources.generating_docs)
    }
}

/**
 * The restore dialog: the account's backups in the Firebase Storage folder the backup writes (the
 * latest, "backUp", and one per weekday). A tapped one is downloaded and copied into the database
 * (TaskCallback's download variant); the dialog closes (ActionCallback 3) when that ends or fails.
 */
@Composable
private fun RestoreBackupDialog(viewModelHolder: ActionDispatcher) {
    // The cast requires the dispatcher's target to be a SettingViewModel; any other target throws
    // ClassCastException.
    val viewModel = viewModelHolder.target as SettingViewModel
    // The !! requires a loaded user store; the account's authGmail names the storage folder that
    // is listed and is handed to each restore.
    val key = viewModel.sharePrefHelper.userStore.value!!.authGmail
    val restoring = remember { mutableStateOf(false) }
    val backups = remember { mutableStateListOf<String>() }
    // Keyed on the folder name, so the listing runs once per key. Names are appended when the
    // storage call succeeds, which recomposes the dialog; until then, or if the call fails, the
    // list stays empty.
    LaunchedEffect(key) {
        FirebaseStorage.getInstance().reference.child(key).listAll()
            .addOnSuccessListener { result -> backups.addAll(result.items.map { it.name }) }
    }
    // One close callback serves the dismiss, the cancel text and every restore.
    val close = ActionCallback(viewModelHolder, 3)
    AlertDialogFrame(androidx.compose.foundation.layout.PaddingValues(16.dp), { close.invoke() }) {
        Text(stringResource(Strings.restore_backUp), Modifier.padding(8.dp))
        // While the restoring flag, which is also given to TaskCallback, is true, only the loading
        // text shows, so no backup name can be tapped.
        if (restoring.value) {
            Text(stringResource(Strings.loading), Modifier.padding(8.dp))
        } else {
            // A TaskCallback is built per name on each recomposition; the tapped name reaches it
            // only when invoke is called.
            backups.forEach { name ->
                val restore = TaskCallback(3, viewModel.backUpHelper, key, restoring, close)
                Text(name, Modifier.fillMaxWidth().clickable { restore.invoke(name) }.padding(8.dp))
            }
            Text(stringResource(Strings.cancel), Modifier.clickable { close.invoke() }.padding(8.dp))
        }
    }
}

@Composable
private fun SettingRow(text: String, iconRes: Int, onClick: () -> Unit) {
    // The icon has no content description, and the label takes the width left after it.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(iconRes), null, Modifier.size(24.dp), tint = LocalAppColors.current.iconTint)
        Text(text, Modifier.padding(start = 12.dp).weight(1f))
    }
}

@Composable
private fun ChoiceRow(text: String, selected: Boolean, onClick: () -> Unit) {
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick), verticalAlignment = Alignment.CenterVertically) {
        // The row and the radio button both call onClick, so tapping either one runs the same
        // action.
        RadioButton(selected, onClick)
        Text(text)
    }
}
