/*
 * Holds the navigator and builds one InterActor bound to this view model.
 */
package app.attendance.interactor

import androidx.lifecycle.ViewModel
import app.navigation2.NavigationViewModel

class InterActorViewModel(
    val navigator: NavigationViewModel
): ViewModel() {
    val interActor = InterActor(this)
}
