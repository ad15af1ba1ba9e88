package com.syst.tuitionapp2.data.network.paymentDto

/**
 * The payment server's answer to createPaytmOrder: the merchant id and the transaction token the
 * checkout starts with.
 */
data class TxnTokenResponse(
    val body: TxnTokenBody,
)

data class TxnTokenBody(
    val mid: String,
    val txnToken: String,
)
