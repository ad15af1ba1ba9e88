/*
 * Immutable settings-screen state; SettingViewModel seeds it and SettingActionHandler replaces it
 * through copy.
 */
package settings

data class SettingScreenUiState(
    val showBackUpDialog:Boolean,
    val showRestoreBackupDialog:Boolean,
    val showContactUsDialog:Boolean,
    val isPersonalWhatsApp:Boolean,
    val selectedLanguage: String,
    val isLoading:Boolean,
    val showLanguageDialog:Boolean,
    val isAdvance:Boolean

)
