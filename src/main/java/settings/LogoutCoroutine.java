/*
 * Coroutine body that runs the logout steps in a fixed order without suspending: Firebase Auth
 * sign-out, Google sign-in client sign-out, clearing the saved Google user, then navigation to the
 * "LoginScreen" route. It is started from ActionCallback's default branch in the view model's
 * scope.
 */
package settings;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.ResultKt;

import app.navigation2.StringRoute;

import kotlin.jvm.functions.Function2;

import com.google.firebase.auth.FirebaseAuth;

import kotlin.Unit;

/* Signs the user out everywhere and returns to the login screen. */
public final class LogoutCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SettingViewModel viewModel;

    public LogoutCoroutine(SettingViewModel viewModel, Continuation continuation) {
        // Arity 2 matches the coroutine-scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogoutCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance through create and runs its body at once; the body's
        // result is dropped and Unit is returned.
        LogoutCoroutine coroutine = (LogoutCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure, before any sign-out happens.
        ResultKt.throwOnFailure(obj);
        FirebaseAuth.getInstance().signOut();
        SettingViewModel viewModel = this.viewModel;
        viewModel.getGoogleSignInClient().signOut();
        // The stored user is changed only after both sign-outs have been called, and navigation
        // comes last.
        viewModel.getSharePrefHelper().saveGoogleUser(null);
        StringRoute stringRoute = new StringRoute("LoginScreen", null);
        viewModel.getNavigator().navigate(stringRoute);
        return Unit.INSTANCE;
    }
}
