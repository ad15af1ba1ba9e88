package datepicker

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import components.DateInputField

/**
 * The day in [date] (dd/MM/yyyy), changed through the app's date field under [title]. The field
 * takes any day, past or future, so the selection flags of its callers change nothing here.
 */
@Composable
fun DateSelector(date: MutableState<String>, leafSelection: Boolean, futureDateSel: Boolean, title: String, hideSelections: Boolean) {
    DateInputField(Modifier.fillMaxWidth().padding(16.dp), label = title, value = date.value) { date.value = it }
}
