/*
 * Holds the settings screen's collaborators and its state. The initial state is seeded from stored
 * preferences for the WhatsApp package, language and advance plan. Handlers write through uiState;
 * uiStateFlow is the read-only view for observers.
 */
package settings

import androidx.lifecycle.ViewModel
import app.backup.DatabaseBackup
import app.backup.UserSession
import app.navigation2.NavigationViewModel
import app.theme.Language
import app.tuition.core.ActionDispatcher
import app.ui.compose2.languageName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import com.google.android.gms.auth.api.signin.GoogleSignInClient

class SettingViewModel(
    val sharePrefHelper: UserSession,
    val googleSignInClient: GoogleSignInClient,
    val navigator: NavigationViewModel,
    val backUpHelper: DatabaseBackup,
) : ViewModel() {

    /**
     * isPersonalWhatsApp is true when the stored package equals "com.whatsapp". That includes the
     * default when nothing is stored. All dialogs start hidden and loading starts off.
     */
    val uiState = MutableStateFlow(
        SettingScreenUiState(
            showBackUpDialog = false,
            showRestoreBackupDialog = false,
            showContactUsDialog = false,
            isPersonalWhatsApp = sharePrefHelper.getPreference(
                "WhatsAppPackage",
                "com.whatsapp"
            ) == "com.whatsapp",
            selectedLanguage = languageName(
                sharePrefHelper.getPreference("userLanguage", Language.HI.name)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let {
                        // A missing, empty or unknown name falls back to HI. For example, "XX"
                        // makes valueOf throw, and the catch yields HI.
                        try {
                            Language.valueOf(it)
                        } catch (e: IllegalArgumentException) {
                            Language.HI
                        }
                    } ?: Language.HI
            ),
            isLoading = false,
            showLanguageDialog = false,
            isAdvance = sharePrefHelper.isAdvancePlan()
        )
    )
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Built with this view model; SettingActionHandler and SettingCardContent cast its target back
     * to SettingViewModel.
     */
    val viewModelHolder = ActionDispatcher(this, 16)
}
