package app.network.api;

import Da.d_2;

import Xb.o_2;

import com.syst.tuitionapp2.data.network.TufeeResponse;

import q6.s_2;

public interface AssistantApi {
    /**
     * The reply arrives as a TufeeResponse carrying a String.
     */
    @o_2("assistant")
    Object askAssistant(@Xb.a_2 s_2 body, d_2<? super TufeeResponse<String>> continuation2);
}
