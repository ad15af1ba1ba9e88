package app.fee.ui

import app.entity.StudentEntity
import app.fees.model.FeeCollectItem
import app.fees.model.FeeStudentRelationDataItem
import app.finance.model.FeePayment

/**
 * Holds the complete data state required to render the AddFeeScreen.
 */
data class AddFeeScreenUiState(
    val studentId: Int,
    val batchStudentRelationId: Int,
    val feeReceiptId: Int?,
    val studentDetails: StudentEntity?,
    val paymentDate: String,
    val receiptNumber: String,
    val receiptNumberError: String,
    val paymentMode: Int,
    val remarks: String,
    val singleFeeCollectItem: FeeCollectItem?,
    val feeCollectItems: List<FeeCollectItem>,
    val paidFeeRecords: List<FeePayment>,
    val feeStudentRelationDataItems: List<FeeStudentRelationDataItem>
)
