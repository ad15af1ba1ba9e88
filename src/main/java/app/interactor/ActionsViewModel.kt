/*
 * Hilt view model holding the injected navigator and an ActionsActor constructed with this view
 * model.
 */
package app.interactor

import androidx.lifecycle.ViewModel
import app.navigation2.NavigationViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ActionsViewModel @Inject constructor(val navigator: NavigationViewModel): ViewModel() {
    val actor = ActionsActor(this)
}
