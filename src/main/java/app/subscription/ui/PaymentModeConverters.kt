package app.subscription.ui

import app.entity.PaymentMode

/** A fee receipt's payment mode is stored as its position in PaymentMode. */
object PaymentModeConverters {
    @JvmStatic
    fun paymentModeToCode(paymentMode: PaymentMode): Int = paymentMode.ordinal

    /** A code outside PaymentMode reads as its first mode. */
    @JvmStatic
    fun toPaymentMode(code: Int): PaymentMode = PaymentMode.entries.getOrElse(code) { PaymentMode.entries[0] }
}
