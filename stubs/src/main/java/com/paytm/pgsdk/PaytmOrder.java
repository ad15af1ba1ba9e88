// Stand-in for the Paytm checkout SDK's order (the SDK is not served here); see TransactionManager.
package com.paytm.pgsdk;

public final class PaytmOrder {
    final String orderId;
    final String mid;
    final String txnToken;
    final String amount;

    public PaytmOrder(String orderId, String mid, String txnToken, String amount) {
        this.orderId = orderId;
        this.mid = mid;
        this.txnToken = txnToken;
        this.amount = amount;
    }
}
