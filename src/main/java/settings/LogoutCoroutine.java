package settings;

import suspending.SuspendLambda;

import coroutines.CoroutineScope;

import continuations.Continuation;

import intrinsics.Intrinsics;

import app.attendance.ui2.ExamComposablesKt;

import app.navigation2.StringRoute;

import functions.Function2;

import com.google.firebase.auth.FirebaseAuth;

import lang.Unit;

/* Signs the user out everywhere and returns to the login screen. */
public final class LogoutCoroutine extends SuspendLambda implements Function2 {
    public final SettingViewModel viewModel;

    public LogoutCoroutine(SettingViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LogoutCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance and runs it straight through. There is no suspension
        // point, so it completes before returning.
        LogoutCoroutine coroutine = (LogoutCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Intrinsics.coroutineSuspended();
        // Rethrows if the coroutine was resumed with a failure, before any sign-out happens.
        ExamComposablesKt.throwOnFailure(obj);
        // Sign-out order: Firebase, then the Google client, then the stored user is cleared.
        // Navigation runs last, after the user is gone.
        FirebaseAuth.getInstance().signOut();
        SettingViewModel viewModel = this.viewModel;
        viewModel.googleSignInClient.signOut();
        viewModel.sharePrefHelper.saveUser(null);
        StringRoute stringRoute = new StringRoute("LoginScreen", null);
        viewModel.navigator.navigate(stringRoute);
        return Unit.INSTANCE;
    }
}
