package app.attendance.interactor

import androidx.compose.runtime.Composable
import app.ui.screens.InfoPageBody
import app.ui.screens.PRIVACY_POLICY_TEXT
import app.ui.screens.TopAppBar

/** The privacy policy page's top bar, with its fixed title and back through the actor. */
@Composable
fun InterActorScreenUi(interActor: InterActor) {
    TopAppBar(title = "Privacy Policy", backPress = interActor::onBack)
}

/** The privacy policy's text. */
@Composable
fun InterActorScreenContent() {
    InfoPageBody(PRIVACY_POLICY_TEXT)
}
