package app.interactor

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.di.Strings
import app.ui.screens.ABOUT_US_TEXT
import app.ui.screens.InfoPageBody
import app.ui.screens.TopAppBar

/** The about-us page's top bar: its title, and back through the actor. */
@Composable
fun ScreenContent1(interActor: ActionsActor) {
    TopAppBar(title = stringResource(Strings.about_us), backPress = interActor::backPress)
}

/** The about-us page's text. */
@Composable
fun ViewHolder1() {
    InfoPageBody(ABOUT_US_TEXT)
}
