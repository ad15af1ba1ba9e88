/*
 * A two-argument suspend function that returns its String argument unchanged, completing without
 * suspending.
 */
package app.pipeline;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StringPassthroughLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object input;

    /**
     * Here the caller supplies the arity, but create always passes 2.
     */
    public StringPassthroughLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        StringPassthroughLambda lambda = new StringPassthroughLambda(2, completion);
        lambda.input = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A non-String first argument fails with ClassCastException; null passes the cast and
        // comes back as null.
        return ((StringPassthroughLambda) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String str = (String) this.input;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown instead of returning the string.
        ResultKt.throwOnFailure(result);
        return str;
    }
}
