/*
 * Back callback that runs a stored action through one BackHandle job per back gesture. onStarted
 * replaces any job with a new one when the callback is enabled, and onProgressed forwards gesture
 * events to the job's dispatcher. onBackPressed reuses or creates a job and passes its dispatcher
 * to ReportHelpers.cancelDispatch, and onCancelled cancels the job. The scope and action fields
 * are read each time a job is built.
 */
package app.compose;

import app.concurrent.CoroutineScope;

import app.functions.Function2;

import app.back.BackCallback;
import app.back.BackGesture;

import app.handlers.BackHandle;

import app.channels.BackDispatcher;

import app.tuition.reports.ReportHelpers;

public final class DelayedBackHandler extends BackCallback {
    public Function2 action;
    public boolean active;
    public BackHandle job;
    public CoroutineScope scope;

    public DelayedBackHandler(boolean z) {
        super(z);
    }

    @Override
    public final void onCancelled() {
        BackHandle backHandle = this.job;
        if (backHandle != null) {
            backHandle.cancel();
        }
        BackHandle backHandle2 = this.job;
        if (backHandle2 != null) {
            backHandle2.enabled = false;
        }
        this.active = false;
    }

    @Override
    public final void onBackPressed() {
        BackHandle backHandle = this.job;
        // A job already disabled by an earlier press or cancel is cancelled and dropped, so this
        // press gets a fresh one.
        if (backHandle != null && !backHandle.enabled) {
            backHandle.cancel();
            this.job = null;
        }
        // A press with no live job builds one with false, where onStarted passes true, and it does
        // so even when the callback is disabled.
        if (this.job == null) {
            this.job = new BackHandle(this.scope, false, this.action, this);
        }
        BackHandle backHandle2 = this.job;
        if (backHandle2 != null) {
            ReportHelpers.cancelDispatch((BackDispatcher) backHandle2.callback);
        }
        BackHandle backHandle3 = this.job;
        // A disabled job is discarded by the next press, so each press ends the current gesture's
        // job.
        if (backHandle3 != null) {
            backHandle3.enabled = false;
        }
        this.active = false;
    }

    @Override
    public final void onProgressed(BackGesture backGesture) {
        super.onProgressed(backGesture);
        BackHandle backHandle = this.job;
        if (backHandle != null) {
            ((BackDispatcher) backHandle.callback).dispatchBackEvent(backGesture);
        }
    }

    @Override
    public final void onStarted(BackGesture backGesture) {
        super.onStarted(backGesture);
        BackHandle backHandle = this.job;
        if (backHandle != null) {
            backHandle.cancel();
        }
        // When the callback is disabled, the old job is cancelled but stays in the field and no
        // new job replaces it.
        if (this.isEnabled) {
            this.job = new BackHandle(this.scope, true, this.action, this);
        }
        this.active = true;
    }
}
