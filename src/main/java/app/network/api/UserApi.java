package app.network.api;

import Da.d_2;

import Xb.l;
import Xb.o_2;
import Xb.q_2;

import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser;
import com.syst.tuitionapp2.data.network.TufeeResponse;
import com.syst.tuitionapp2.data.network.dto.StudentDto;

import java.util.List;

import okhttp3.MultipartBody;

import q6.s_2;

/**
 * syncUser, upsertUserProfile and loginUser share one body type, and all three reply with a
 * GoogleUser.
 */
public interface UserApi {
    @o_2("syncUser")
    Object syncUser(@Xb.a_2 s_2 body, d_2<? super TufeeResponse<GoogleUser>> continuation2);

    @o_2("upsertUserProfile")
    Object upsertUserProfile(@Xb.a_2 s_2 body, d_2<? super TufeeResponse<GoogleUser>> continuation2);

    @o_2("loginUser")
    Object loginUser(@Xb.a_2 s_2 body, d_2<? super TufeeResponse<GoogleUser>> continuation2);

    /**
     * This is the only call that takes a multipart file part instead of an s_2 body.
     */
    @l
    @o_2("importStudents")
    Object importStudents(@q_2 MultipartBody.Part file, d_2<? super TufeeResponse<? extends List<StudentDto>>> continuation2);
}
