/*
 * Hilt-injected view model that only holds the UserSession and ReceiptContext which ProvideTheme
 * exposes as composition locals.
 */
package app.theme

import androidx.lifecycle.ViewModel
import app.backup.ReceiptContext
import app.backup.UserSession
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class SettingsViewModel @Inject constructor(
    val sharePrefHelper: UserSession,
    val smsHelper: ReceiptContext
) : ViewModel()
