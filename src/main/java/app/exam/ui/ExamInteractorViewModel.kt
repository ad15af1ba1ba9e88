/*
 * Builds one Callback2 from the session, the navigator and the constant 11, held for as long as
 * the view model lives.
 */
package app.exam.ui

import androidx.lifecycle.ViewModel
import app.backup.UserSession
import app.callback.Callback2
import app.navigation2.NavigationViewModel

class ExamInteractorViewModel(sharePrefHelper: UserSession, navigator : NavigationViewModel): ViewModel() {
    val interActor = Callback2(11,sharePrefHelper,navigator)
}
