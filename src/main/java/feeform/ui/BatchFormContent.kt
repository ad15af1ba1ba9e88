/*
 * Draws the batch part of a form inside a column: a title, a caption, a batch dropdown and a
 * join-date field. It keeps no state of its own. The selected index, batch name and join date come
 * in through the constructor, and every edit goes back out through the two callbacks, so the
 * caller must rebuild it with new values for the screen to change.
 */
package feeform.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.di.R
import app.finance.model.BatchListItem
import components.DateInputField
import components.DropdownField
import theme.LocalTypography

class BatchFormContent(
    private val batches: List<BatchListItem>, private val selectedIndex: Int, private val selectedBatch: String, private val onBatchSelected: (Int) -> Unit,
    private val joinDate: String, private val onJoinDateChanged: (String) -> Unit,
) {


    /**
     * Operator invoke lets a Column body call the instance like a composable function, for example
     * content(this).
     */
    @Composable
    operator
    fun invoke(columnScope: ColumnScope) {
        Text(
            text = stringResource(R.string.batch_information),
            modifier = Modifier.fillMaxWidth(),
            style = LocalTypography.current.semiBold.title
        )
        Text(
            text = stringResource(R.string.enter_batch_details_here),
            style = LocalTypography.current.normal.caption,
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
        )

        // With no batches the options hold only the localized placeholder. Otherwise a literal
        // placeholder goes in at position 0, so batches [A, B] give options [Select Batch, A, B],
        // and option 1 is batches[0].
        val batchNames = if (batches.isEmpty()) {
            listOf(stringResource(R.string.select_batch))
        } else {
            batches.map { it.batchName }.toMutableList().apply {
                add(0, "Select Batch")
            }
        }

        // selectedIndex is passed alongside batchNames, so it counts the placeholder as 0, and the
        // index the dropdown reports reaches onBatchSelected unchanged.
        DropdownField(
            modifier = Modifier.padding(top = 8.dp),
            label = stringResource(R.string.select_batch),
            selectedIndex = selectedIndex,
            options = batchNames,
            selectedValue = selectedBatch,
            onItemSelected = { onBatchSelected(it) },
        )
        DateInputField(
            modifier = Modifier.fillMaxWidth(),
            label = stringResource(R.string.join_date),
            value = joinDate,
            onValueChange = { onJoinDateChanged(it) },
        )
    }
}
