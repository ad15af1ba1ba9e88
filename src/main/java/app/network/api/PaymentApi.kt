/*
 * Retrofit payment calls, each posting a PaymentOrder; the leading slash in each path resolves it
 * from the host root, ignoring any base-URL path.
 */
package app.network.api

import com.syst.tuitionapp2.data.network.paymentDto.PaymentOrder
import com.syst.tuitionapp2.data.network.paymentDto.TxnTokenResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface PaymentApi {
    @POST("/createPaytmOrder")
    suspend fun createPaytmOrder(@Body body: PaymentOrder): TxnTokenResponse

    @POST("/upsertGoogleOrder")
    suspend fun upsertGoogleOrder(@Body body: PaymentOrder): Boolean
}
