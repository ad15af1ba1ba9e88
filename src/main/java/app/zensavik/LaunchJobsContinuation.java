/*
 * A coroutine body that, once bound to a scope, starts three child coroutines for one
 * FeeCollectViewModel: load, observe batches and observe state. create builds a fresh instance
 * holding the view model and scope, and invoke runs that instance once with Unit. invokeSuspend
 * has no suspension point of its own and returns Unit after issuing the three launches.
 */
package app.zensavik;

import continuations.SuspendLambda;

import functions.Function2;

import coroutine.Continuation2;

import scopes.CoroutineLauncher;

import scopes.CoroutineScope;

import intrinsics.CoroutineIntrinsics;

import app.attendance.ui2.ExamComposablesKt;

import units.Unit;

public final class LaunchJobsContinuation extends SuspendLambda implements Function2 {
    /**
     * Set only by create. invokeSuspend casts it to CoroutineScope, so an instance must come from
     * create before it runs.
     */
    public Object scope;
    public final FeeCollectViewModel viewModel;

    public LaunchJobsContinuation(FeeCollectViewModel feeCollectViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = feeCollectViewModel;
    }

    @Override // continuations.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        LaunchJobsContinuation launchJobsContinuation = new LaunchJobsContinuation(this.viewModel, continuation2);
        launchJobsContinuation.scope = obj;
        return launchJobsContinuation;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is dropped and Unit is returned, since the body never
        // suspends.
        LaunchJobsContinuation launchJobsContinuation = (LaunchJobsContinuation) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        launchJobsContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override // continuations.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The marker is fetched but not used, because nothing here suspends.
        CoroutineIntrinsics.getSuspendedMarker();
        ExamComposablesKt.throwIfFailure(obj);
        FeeCollectViewModel feeCollectViewModel = this.viewModel;
        // Each child gets its own new continuation holding the same view model and a null
        // completion. The arguments null, null and 3 are passed the same way to all three
        // launches.
        CoroutineLauncher.launch(coroutineScope, null, null, new LoadZensaVikContinuation(feeCollectViewModel, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, new ObserveBatchesContinuation(feeCollectViewModel, null), 3);
        CoroutineLauncher.launch(coroutineScope, null, null, new ObserveStateContinuation(feeCollectViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
