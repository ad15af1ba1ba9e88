/*
 * Handles one receipt action chosen by type. Type 0 deletes the receipt by id and type 1 restores
 * it. Any other value generates the next receipt code and saves a record with the shown student's
 * contact number.
 */
package app.batch5

import app.finance.model.FeeReceipt
import app.finance.model.FeeReceiptRecord

class FeeAction(private val viewModel: BatchStudentRelationViewModel, val fee: FeeReceipt, private val type: Int) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> viewModel.deleteFeeById(fee.feeReceiptId)
            1 -> viewModel.restoreFeeById(fee.feeReceiptId)
            else -> {
                val state = viewModel.state
                val student = state.examStateFlow.value.student
                // Nothing is saved when no student is loaded or when the student has no contact
                // number.
                if (student != null) {
                    val contactNumber = student.contactNumber
                    if (contactNumber != null) {
                        val receiptContext = state.receiptContext
                        val code = receiptContext.repository.generateNextCode(fee)
                        receiptContext.save(FeeReceiptRecord(contactNumber, code, null), false)
                    }
                }
            }
        }
    }
}
