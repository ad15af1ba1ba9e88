package app.tuition.core

import app.navigation2.NavigateTo
import kotlinx.coroutines.flow.update
import settings.SettingViewModel

/**
 * One instance performs only the behaviour chosen by kind, and each method casts target to the
 * type it expects. Calling a method meant for another kind fails with ClassCastException.
 */
public class ActionDispatcher {

    // Selects which of the merged behaviours this instance performs.
    val kind: Int
    var target: Any? = null

    public constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    public constructor(obj: Any?, kind: Int) {
        this.kind = kind
        this.target = obj
    }

    public fun setFlagOne(z: Boolean) {
        val value = this.target as SettingViewModel
        value.uiState.update { it.copy(showContactUsDialog = z) }
    }

    public fun setWhatsAppPackage(packageName: String) {
        val value = this.target as SettingViewModel
        value.sharePrefHelper.setPreference("WhatsAppPackage", packageName)
        // The flag is worked out from the stored value, not from packageName. It is true only when
        // the stored package is "com.whatsapp", which is also the fallback when nothing is stored.
        value.uiState.update {
            it.copy(
                isPersonalWhatsApp = value.sharePrefHelper.getPreference("WhatsAppPackage", "com.whatsapp") == "com.whatsapp"
            )
        }
    }

    public fun setFlagTwo(z: Boolean) {
        val value = this.target as SettingViewModel
        value.uiState.update { it.copy(showBackUpDialog = z) }
    }

    public fun setOnlineFlag(z: Boolean) {
        val value = this.target as SettingViewModel
        value.uiState.update { it.copy(showLanguageDialog = z) }
    }

    public fun navigateTo(route: String) {
        (this.target as SettingViewModel).navigator.navigate(NavigateTo(route, null))
    }
}
