/*
 * A Hilt ViewModel that exposes the injected NavigationViewModel and an InterActorItem built from
 * itself for handling navigation.
 */
package app.navigation

import androidx.lifecycle.ViewModel
import app.navigation2.NavigationViewModel
import app.ui.support.InterActorItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class NavigatorViewModel @Inject constructor(
    val navigator: NavigationViewModel,
) : ViewModel() {
    val navigationHandler = InterActorItem(this)
}
