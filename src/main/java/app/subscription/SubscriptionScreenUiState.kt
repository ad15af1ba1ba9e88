/*
 * Immutable state rendered by the subscription screen: local plans, store product details and an
 * expiry date string.
 */
package app.subscription

import com.android.billingclient.api.ProductDetails

data class SubscriptionScreenUiState(val localProducts: List<Any?>, val googleProducts: List<ProductDetails>, val expiryDate: String)
