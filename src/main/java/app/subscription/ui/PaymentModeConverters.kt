package app.subscription.ui

import app.entity.PaymentMode
import com.android.billingclient.api.ProductDetails

/** A fee receipt's payment mode is stored as its position in PaymentMode. */
object PaymentModeConverters {
    @JvmStatic
    fun paymentModeToCode(paymentMode: PaymentMode): Int = paymentMode.ordinal

    /** A code outside PaymentMode reads as its first mode. */
    @JvmStatic
    fun toPaymentMode(code: Int): PaymentMode = PaymentMode.entries.getOrElse(code) { PaymentMode.entries[0] }

    /** The currency of a product's one-time purchase offer; null for a product without one. */
    @JvmStatic
    fun currencyCode(productDetails: ProductDetails): String? = productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode
}
