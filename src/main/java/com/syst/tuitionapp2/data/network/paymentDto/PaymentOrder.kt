package com.syst.tuitionapp2.data.network.paymentDto

/**
 * An order sent to the payment server; plans holds JSON such as {"months":12}.
 */
data class PaymentOrder(
    val customer_id: String,
    val order_id: String,
    val order_status_date_time: String,
    val order_total: String,
    val payment_mode: String,
    val plans: String,
    val status: Int,
)
