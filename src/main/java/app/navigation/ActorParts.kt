package app.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.di.Strings
import app.ui.screens.InfoPageBody
import app.ui.screens.ONLINE_APP_INFO_TEXT
import app.ui.screens.TopAppBar
import app.ui.support.InterActorItem

/** The online app information page's top bar, with back through the actor. */
@Composable
fun ActorTitle(interActor: InterActorItem) {
    TopAppBar(title = stringResource(Strings.pro_app_info), backPress = interActor::onBack)
}

/** The online app's information, with its download links. */
@Composable
fun ActorMenu() {
    InfoPageBody(ONLINE_APP_INFO_TEXT)
}
