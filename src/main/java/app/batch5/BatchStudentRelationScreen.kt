package app.batch5

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Share
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backup.DateUtils
import app.di.R
import app.entity.AttendanceEntity
import app.entity.AttendanceStatus
import app.fees.model.FeeStudentRelationDataItem
import app.finance.model.FeeReceipt
import app.theme.AppTheme
import app.ui.screens.ColoredCard
import app.ui.screens.ConfirmationDialog
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar

/**
 * One student in a batch, in plain Compose after EnquiryScreenKt's EnquiryScreen: the student and
 * batch in the top bar with the remove-from-batch action, the month's attendance, the fee items and
 * the receipts (each can be shared as an image or deleted, and one deleted here restored); the delete confirmations.
 */
@Composable
fun BatchStudentRelationScreen(uiState: BatchStudentRelationDisplayUiState, interActor: BatchStudentRelationViewModel) {
    val activity = LocalContext.current as? android.app.Activity
    if (uiState.student != null) {
        ThreeSlotColumn(first = {
            TopAppBar(title = uiState.student.name, subtitle = uiState.batch?.batchName.orEmpty(), backPress = interActor::backPress) {
                Icon(
                    Icons.Filled.Delete, stringResource(R.string.delete_batch_student_relation),
                    Modifier.padding(8.dp).clickable { interActor.showDeleteBatchStudentRelationDialog(uiState) },
                )
            }
        }) {
            Column(Modifier.fillMaxSize().padding(horizontal = 8.dp).verticalScroll(rememberScrollState())) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(R.string.attendance_summery), Modifier.weight(1f).padding(12.dp), style = AppTheme.typography.body.medium)
                    Text("<", Modifier.clickable { interActor.changeMonth(-1) }.padding(8.dp))
                    Text(uiState.attendanceMonth)
                    Text(">", Modifier.clickable { interActor.changeMonth(1) }.padding(8.dp))
                }
                val statuses = uiState.attendances.filterIsInstance<AttendanceEntity>().map { it.attendanceStatus }
                Text(
                    "${stringResource(R.string.present)} ${statuses.count { it == AttendanceStatus.Present }}   ${stringResource(R.string.absent)} ${statuses.count { it == AttendanceStatus.Absent }}",
                    Modifier.padding(horizontal = 12.dp),
                )
                uiState.assignedFees.filterIsInstance<FeeStudentRelationDataItem>().forEach { fee ->
                    Text("${fee.feeCategoryName}: ${Sb.e_2.A(fee.feeAmount)}", Modifier.padding(12.dp))
                }
                uiState.collectedFees.forEach { fee ->
                    ReceiptRow(fee) {
                        Icon(Icons.Filled.Share, stringResource(R.string.share), Modifier.padding(8.dp).clickable { activity?.let { interActor.shareFee(fee, it) } })
                        Icon(Icons.Filled.Delete, stringResource(R.string.delete), Modifier.padding(8.dp).clickable { interActor.deleteFeeById(fee.feeReceiptId) })
                    }
                }
                uiState.deletedFees.forEach { fee ->
                    ReceiptRow(fee) {
                        Text(stringResource(R.string.restore), Modifier.clickable { interActor.restoreFeeById(fee.feeReceiptId) }.padding(8.dp), color = AppTheme.colors.primary)
                    }
                }
            }
        }
    }
    if (uiState.deleteFeeId != null) {
        ConfirmationDialog(
            stringResource(R.string.delete_fee), stringResource(R.string.delete_confirmation_description, stringResource(R.string.fee)),
            stringResource(R.string.cancel), stringResource(R.string.delete),
            { interActor.confirmDeleteFee(uiState) }, { interActor.dismissDeleteFeeDialog() },
        )
    }
    if (uiState.batchStudentRelationForDelete != null) {
        ConfirmationDialog(
            stringResource(R.string.delete_batch_student_relation),
            stringResource(R.string.delete_confirmation_description, stringResource(R.string.batch_student_relation)),
            stringResource(R.string.cancel), stringResource(R.string.delete),
            { interActor.confirmDeleteBatchStudentRelation(uiState) }, { interActor.dismissDeleteBatchStudentRelationDialog() },
        )
    }
}

/** A receipt: its number, date and amount paid, then [action]. */
@Composable
private fun ReceiptRow(fee: FeeReceipt, action: @Composable () -> Unit) {
    ColoredCard(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(fee.receiptNo, Modifier.weight(1f))
            Text(DateUtils.formatDate("dd/MM/yyyy", fee.paymentDate), Modifier.padding(horizontal = 8.dp))
            Text(Sb.e_2.A(fee.feePayments.sumOf { it.paidAmount }))
            action()
        }
    }
}
