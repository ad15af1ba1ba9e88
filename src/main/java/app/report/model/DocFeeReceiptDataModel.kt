/*
 * Bundles one payment's student, date, mode, remarks and paid fees with the institute details for
 * a fee receipt. Each nested model computes a net payable amount from unit price, quantity and
 * discount.
 */
package app.report.model

import app.entity.Gender
import androidx.compose.ui.graphics.ImageBitmap
import java.util.Date

data class DocFeeReceiptDataModel(
    val studentName : String,
    val fatherName: String,
    val gender: Gender,
    val batchName: String,
    val studentImage: ImageBitmap?,
    val rollNumber : String?,
    val paymentDate : Date,
    val remarks : String?,
    val paymentMode : String?,
    val fees : List<PaidFeeModelForReceipt>,
    val instituteData: DocInstituteDataModel,
) {



    data class FeeDataModel(
        val feeHeadName : String,
        val unitPrice : Double,
        val quantity : Double,
        val discount : Double
    ){
        /**
         * The discount is subtracted once from the line total, not per unit. For example, price
         * 200, quantity 3 and discount 50 give 550, and a discount above the total gives a
         * negative value.
         */
        fun getNetPayable() = unitPrice*quantity -discount
    }

    data class DueDataModel(
        val dueDateMonth: Int,
        val dueDateYear : Int,
        val feeHeadName : String,
        val feeUnitPrice : Double,
        val feeQuantity : Double,
        val feeSelectedForDue: Boolean,
        val discount : Double,
        val paidReset : Double,
        val dueReset : Double,

    ){
        /**
         * Same rule as FeeDataModel: 100 × 2 − 30 = 170. paidReset, dueReset and feeSelectedForDue
         * play no part in it.
         */
        fun getNetPayable() = feeUnitPrice*feeQuantity -discount
    }


}
