package app.fees.dto

/** One installment row of a fee item, as typed: amount as text, date as dd/MM/yyyy. */
data class InstallmentState(
    val installmentId: Int? = null,
    val amount: String = "",
    val amountError: String = "",
    val date: String = "",
    val dateError: String = "",
)
