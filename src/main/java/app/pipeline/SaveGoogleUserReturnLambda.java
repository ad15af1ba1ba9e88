/*
 * A suspend lambda of two arguments, a GoogleUser and a Continuation, that writes the user through
 * the repository's shared-preference helper and hands the same object back as its result.
 */
package app.pipeline;

import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveGoogleUserReturnLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object user;
    public final TuitionRepository repository;

    public SaveGoogleUserReturnLambda(TuitionRepository tuitionRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = tuitionRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // create copies the shared repository into a new instance holding the given value, leaving
        // this instance's user untouched.
        SaveGoogleUserReturnLambda lambda = new SaveGoogleUserReturnLambda(this.repository, completion);
        lambda.user = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SaveGoogleUserReturnLambda) create((GoogleUser) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GoogleUser googleUser = (GoogleUser) this.user;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        // The save runs synchronously inside invokeSuspend with no suspension point, so it has
        // finished before the user is returned.
        this.repository.getSharePrefHelper().saveGoogleUser(googleUser);
        return googleUser;
    }
}
