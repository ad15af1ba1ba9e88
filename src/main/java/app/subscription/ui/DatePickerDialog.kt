/*
 * Shows a one-button dialog around a date selector whose state holds a dd/MM/yyyy string starting
 * at today. Save hands the current string to onSubmit; dismissing hands null.
 */
package app.subscription.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.R
import app.backup.DateUtils
import app.ui.screens.ActionItem
import components.ActionType
import components.RadioSelectDialog
import datepicker.DateSelector
import java.util.Date

/**
 * Shows a dialog for picking a finish date, pre-filled with today's date.
 * @param onSubmit Called with the selected date string when the user confirms.
 */
@Composable
fun DatePickerDialog(
    onSubmit: (String?) -> Unit
) {
    // The format, parse and format round trip gives today as dd/MM/yyyy; remember keeps the picked
    // value across recompositions.
    val date = remember {
        mutableStateOf(
            DateUtils.formatDate("dd/MM/yyyy", DateUtils.parseDate(
                DateUtils.formatDate("dd/MM/yyyy", Date()), "dd/MM/yyyy"
            ))
        )
    }

    // The lambdas are remembered per onSubmit and read date.value when tapped, so Save sends the
    // latest pick.
    RadioSelectDialog(
        title = stringResource(R.string.set_finish_date),
        actionItems = listOf(
            ActionItem(
                type = ActionType.Primary,
                title = stringResource(R.string.save),
                enable = true, action = remember(onSubmit) { { onSubmit.invoke(date.value) } }
            )
        ),
        dismiss = remember(onSubmit) { { onSubmit(null) } },
        content = {
            DateSelector(
                date = date,
                leafSelection = true,
                futureDateSel = true,
                title = stringResource(R.string.set_finish_date),
                hideSelections = true
            )
        },
    )
}
