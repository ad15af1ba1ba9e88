package app.util

import com.android.billingclient.api.ProductDetails

/** Orders lists by kind; kind 3 orders Play products by their one-time price, lowest first. */
class ProductComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        3 -> compareValues(
            (a as ProductDetails).oneTimePurchaseOfferDetails?.priceAmountMicros,
            (b as ProductDetails).oneTimePurchaseOfferDetails?.priceAmountMicros,
        )
        else -> throw IllegalArgumentException("No ordering for kind $kind")
    }
}
