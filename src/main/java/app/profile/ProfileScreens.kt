/*
 * Draws the terms and conditions page in the shared three-slot layout, with the back arrow handled
 * by TermsActions.
 */
package app.profile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.di.Strings
import app.terms.TermsActions
import app.ui.screens.InfoPageBody
import app.ui.screens.TERMS_AND_CONDITIONS_TEXT
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar

/** The terms and conditions page: its top bar over its text. */
@Composable
fun ProfileScreen(actions: TermsActions) {
    // No second slot is passed, so only the top bar and the body text are supplied.
    ThreeSlotColumn(
        first = { TopAppBar(title = stringResource(Strings.terms_and_conditions), backPress = actions::onBackClicked) },
        third = { InfoPageBody(TERMS_AND_CONDITIONS_TEXT) }
    )
}
