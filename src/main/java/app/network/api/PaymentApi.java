package app.network.api;

import Da.d_2;

import Xb.o_2;

import com.syst.tuitionapp2.data.network.paymentDto.PaymentOrder;
import com.syst.tuitionapp2.data.network.paymentDto.TxnTokenResponse;

public interface PaymentApi {
    /**
     * Paths here start with a slash, unlike the paths in UserApi and AssistantApi.
     */
    @o_2("/createPaytmOrder")
    Object createPaytmOrder(@Xb.a_2 PaymentOrder body, d_2<? super TxnTokenResponse> continuation2);

    @o_2("/upsertGoogleOrder")
    Object upsertGoogleOrder(@Xb.a_2 PaymentOrder body, d_2<? super Boolean> continuation2);
}
