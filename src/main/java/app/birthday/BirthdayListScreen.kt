package app.birthday

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.di.Strings
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar

/**
 * BirthdayListScreen.kt - Birthday List Screen UI
 *
 * Main UI screen for displaying upcoming birthdays with all related components.
 */

/**
 * BirthdayListScreen - Main screen for displaying upcoming birthdays.
 * Finds the hosting Activity (if any) and lays the screen out with ThreeSlotColumn,
 * leaving the second slot at its default.
 *
 * @param uiState Current state containing student data
 * @param interActor Interactor to handle birthday actions
 */
@Composable
fun BirthdayListScreen(
    uiState: BirthdayListScreenUiState,
    interActor: BirthdayInteractor
) {
    // Unwrap the context until the hosting Activity is found
    var context = LocalContext.current
    // Walks the wrapper chain and stops at the first Activity. If the chain ends at a context that
    // is not a wrapper, activity ends up null.
    while (context is ContextWrapper) {
        if (context is Activity) break
        context = context.baseContext
    }
    val activity = context as? Activity

    // The activity passed on may be null, so the content must cope with having no host Activity.
    ThreeSlotColumn(
        first = { TopAppBar(title = stringResource(Strings.birthdays), backPress = interActor::backPress) },
        third = { BirthdayList(uiState, activity, interActor) }
    )

}
