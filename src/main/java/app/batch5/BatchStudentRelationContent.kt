/*
 * Draws one student's page within a batch from BatchStudentRelationDisplayUiState and routes every
 * tap to BatchStudentRelationViewModel: back, adding or editing a fee, sharing, deleting and
 * restoring receipts. The lazy column runs attendance header, present and absent counts, assigned
 * fees, the add fee chip, collected receipts, then deleted receipts. Both receipt lists share
 * ReceiptRow and differ only in their trailing actions.
 */
package app.batch5

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.backup.DateUtils
import app.entity.AttendanceEntity
import app.entity.AttendanceStatus
import app.fees.model.FeeStudentRelationDataItem
import app.finance.model.FeeReceipt
import app.theme.AppTheme
import app.ui.screens.ActionChip
import app.ui.screens.ColoredCard
import app.ui.screens.TopAppBar

/** The student and the batch, with the student's batch menu (BatchStudentRelationToolbarActions). */
@Composable
fun BatchStudentRelationTopBar(uiState: BatchStudentRelationDisplayUiState, interActor: BatchStudentRelationViewModel) {
    // A null student or batch gives an empty title or subtitle.
    TopAppBar(title = uiState.student?.name.orEmpty(), subtitle = uiState.batch?.batchName.orEmpty(), backPress = interActor::backPress) {
        BatchStudentRelationToolbarActions(uiState, interActor)
    }
}

/**
 * EnquiryScreen's body: the month's attendance, the fee items with collecting a fee, and the
 * receipts (each can be shared as an image, edited or deleted, and one deleted here restored).
 */
@Composable
fun BatchStudentRelationContent(uiState: BatchStudentRelationDisplayUiState, interActor: BatchStudentRelationViewModel, activity: Activity?) {
    // All sections sit in one LazyColumn, so the whole page scrolls as one list.
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
        item { AttendanceSummaryHeader(uiState, interActor) }
        item {
            // Only AttendanceEntity items are counted, and any status other than Present or Absent
            // is left out of both numbers.
            val statuses = uiState.attendances.filterIsInstance<AttendanceEntity>().map { it.attendanceStatus }
            Text(
                "${stringResource(R.string.present)} ${statuses.count { it == AttendanceStatus.Present }}   ${stringResource(R.string.absent)} ${statuses.count { it == AttendanceStatus.Absent }}",
                Modifier.padding(horizontal = 12.dp),
            )
        }
        // Only FeeStudentRelationDataItem entries are listed; any other item in assignedFees is
        // skipped.
        items(uiState.assignedFees.filterIsInstance<FeeStudentRelationDataItem>()) { fee ->
            Text("${fee.feeCategoryName}: ${Sb.AmountText.format(fee.feeAmount)}", Modifier.padding(12.dp))
        }
        // Passing null opens the fee screen for a new fee, while the edit icon below passes the
        // receipt's id.
        item { ActionChip(Modifier.padding(12.dp), stringResource(R.string.add_fee)) { interActor.navigateToAddFee(null) } }
        items(uiState.collectedFees) { fee ->
            ReceiptRow(fee) {
                // Sharing needs an Activity, so with a null activity the tap does nothing.
                Icon(Icons.Filled.Share, stringResource(R.string.share), Modifier.padding(8.dp).clickable { activity?.let { interActor.shareFee(fee, it) } })
                Icon(Icons.Filled.Edit, stringResource(R.string.edit_receipt), Modifier.padding(8.dp).clickable { interActor.navigateToAddFee(fee.feeReceiptId) })
                Icon(Icons.Filled.Delete, stringResource(R.string.delete), Modifier.padding(8.dp).clickable { interActor.deleteFeeById(fee.feeReceiptId) })
            }
        }
        items(uiState.deletedFees) { fee ->
            ReceiptRow(fee) {
                // clickable comes before padding, so the padded area around the text also takes
                // the tap.
                Text(stringResource(R.string.restore), Modifier.clickable { interActor.restoreFeeById(fee.feeReceiptId) }.padding(8.dp), color = AppTheme.colors.primary)
            }
        }
    }
}

/** A receipt: its number, date and amount paid, then [action]. */
@Composable
private fun ReceiptRow(fee: FeeReceipt, action: @Composable () -> Unit) {
    ColoredCard(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(fee.receiptNo, Modifier.weight(1f))
            Text(DateUtils.formatDate("dd/MM/yyyy", fee.paymentDate), Modifier.padding(horizontal = 8.dp))
            // The amount is the sum of the receipt's paidAmount values, so payments of 500 and 300
            // show 800, and a receipt with no payments shows 0.
            Text(Sb.AmountText.format(fee.feePayments.sumOf { it.paidAmount }))
            action()
        }
    }
}
