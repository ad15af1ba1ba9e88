package app.finance.model

import app.entity.FeeType
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/** What is due on a fee relation after its payments, by its installments' due dates. */
class FeeDataTest {
    private val day = 86_400_000L
    private val now = System.currentTimeMillis()

    private fun payment(installmentId: Int, paid: Double, discount: Double) = FeePayment(
        1, 1, 1, 1, 1, 1, FeeType.Installment, 900.0, false, true, Date(now - 90 * day), null, null, 1, "Tuition",
        installmentId, null, null, null, paid, discount,
    )

    @Test
    fun onlyInstallmentsPastTheirDueDateAndNotFullyPaidAreDue() {
        val installments = listOf(
            DueItemInstallmentData(1, 1, 1, "First", Date(now - 60 * day), 300.0),
            DueItemInstallmentData(2, 1, 1, "Second", Date(now - 30 * day), 300.0),
            DueItemInstallmentData(3, 1, 1, "Third", Date(now + 30 * day), 300.0),
        )
        val fee = FeeData(
            1, 1, 0, "Maths", 1, Date(now - 90 * day), null, 1, 1, "Tuition", Date(now - 90 * day), null,
            FeeType.Installment, 900.0, true, 0.0, null, null,
            listOf(payment(1, 300.0, 0.0), payment(2, 150.0, 50.0)), installments,
        ).recalculateDues(false)
        // The first is paid, the second owes 100 after a part payment and a discount, the third
        // is not due yet.
        assertEquals(100.0, fee.dueFeeAmount, 0.0)
        assertEquals(Date(now - 30 * day), fee.dueFromDate)
    }

}
