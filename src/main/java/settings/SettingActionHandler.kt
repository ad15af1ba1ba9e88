/*
 * Runs one of two settings actions, chosen by key, against the SettingViewModel taken from the
 * dispatcher's target. Key 0 receives a Language. It saves its name under "userLanguage", applies
 * it as the app locale and closes the language dialog. Every other key ignores its argument and
 * toggles the advance plan, both in shared preferences and in uiState. Each branch ends with
 * uiState.update, so the screen reflects the change.
 */
package settings

import android.app.LocaleManager
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.theme.Language
import app.tuition.core.ActionDispatcher
import app.ui.compose2.languageName
import kotlinx.coroutines.flow.update

class SettingActionHandler(
    val viewModelHolder: ActionDispatcher, val key: Int
) : (Any) -> Any {
    override fun invoke(action: Any): Any {
        when (key) {
            0 -> {
                // Throws ClassCastException if key 0 is sent anything but a Language.
                val selectedLanguage = action as Language
                val viewModel = viewModelHolder.target as SettingViewModel
                val userSessionLanguage = viewModel.sharePrefHelper
                userSessionLanguage.setPreference("userLanguage", selectedLanguage.name)
                // LocaleManager exists from API 33; earlier releases take the AppCompat path
                // instead.
                if (Build.VERSION.SDK_INT < 33) {
                    // Older platforms go through AppCompat's stored application locales
                    val localeCompat = LocaleListCompat.forLanguageTags(selectedLanguage.name.lowercase())
                    AppCompatDelegate.setApplicationLocales(localeCompat)
                } else {
                    // Set per-app language using LocaleManager
                    val context = userSessionLanguage.context
                    val localeManager = context.getSystemService(LocaleManager::class.java)
                    // The tag is the lowercased enum name, so HI becomes "hi".
                    val languageTag = selectedLanguage.name.lowercase()
                    val localeList = LocaleList.forLanguageTags(languageTag)
                    // The non-null assertion throws if the system service lookup returns null.
                    localeManager!!.applicationLocales = localeList
                }

                viewModel.uiState.update {
                    it.copy(
                        selectedLanguage = languageName(selectedLanguage),
                        showLanguageDialog = false
                    )
                }
            }

            else -> {
                val viewModel = viewModelHolder.target as SettingViewModel
                val userSession = viewModel.sharePrefHelper
                // Computed from the state before the update. For example, isAdvance true stores
                // false under "isAdvance" in "UserSharedPref", opened with mode 0 (private).
                val savePlan = !viewModel.uiState.value.isAdvance
                (userSession.context.getSharedPreferences("UserSharedPref", 0)).edit().apply {
                    putBoolean("isAdvance",savePlan)
                    apply()
                }
                // Negates the current value again rather than reusing savePlan, so state and
                // stored flag agree as long as nothing changed uiState in between.
                viewModel.uiState.update {
                    it.copy(
                        isAdvance = !it.isAdvance
                    )
                }
            }
        }

        return Unit
    }
}
