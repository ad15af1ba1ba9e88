package app.ui.salary

/** What the add-salary form does with its fields and buttons; AddSalaryViewModel does it. */
interface AddSalaryHandler {
    fun onBack()
    fun onPaymentDateChange(value: String)
    fun onStartDateChange(value: String)
    fun onEndDateChange(value: String)
    fun onPaidAmountChange(value: String)
    fun onDeductionChange(value: String)
    fun onPaymentModeChange(value: String)
    fun onRemarksChange(value: String)
    fun onSubmit()
}
