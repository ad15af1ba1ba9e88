// Stand-in for the Paytm checkout SDK (not served here). It answers unpaid: no payment page opens,
// and every transaction ends at once as TXN_FAILURE for its order.
package com.paytm.pgsdk;

import android.app.Activity;
import android.os.Bundle;

public final class TransactionManager {
    private final PaytmOrder order;
    private final PaytmPaymentTransactionCallback callback;

    public TransactionManager(PaytmOrder order, PaytmPaymentTransactionCallback callback) {
        this.order = order;
        this.callback = callback;
    }

    public void setShowPaymentUrl(String url) {
    }

    public void setAppInvokeEnabled(boolean enabled) {
    }

    public void startTransaction(Activity activity, int requestCode) {
        Bundle response = new Bundle();
        response.putString("ORDERID", order.orderId);
        response.putString("MID", order.mid);
        response.putString("TXNAMOUNT", order.amount);
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPMSG", "Payments are not taken here");
        callback.onTransactionResponse(response);
    }
}
