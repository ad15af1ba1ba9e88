/*
 * A two-argument suspend function that stores a GoogleUser through the repository's
 * shared-preference helper and then returns true. invoke binds the user to a new instance via
 * create and runs invokeSuspend at once, which completes without suspending.
 */
package app.pipeline;

import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveGoogleUserFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object user;
    public final TuitionRepository repository;

    public SaveGoogleUserFlagLambda(TuitionRepository tuitionRepository, Continuation continuation) {
        super(2, continuation);
        this.repository = tuitionRepository;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh instance per call keeps the user in its own field, so overlapping calls don't
        // overwrite each other; only the repository is shared.
        SaveGoogleUserFlagLambda lambda = new SaveGoogleUserFlagLambda(this.repository, completion);
        lambda.user = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A first argument that isn't a GoogleUser fails here with ClassCastException.
        return ((SaveGoogleUserFlagLambda) create((GoogleUser) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        GoogleUser googleUser = (GoogleUser) this.user;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        this.repository.getSharePrefHelper().saveGoogleUser(googleUser);
        return Boxing.boxBoolean(true);
    }
}
