/*
 * Renders due-fee data into an image, saves it to the gallery and, if the save gives a Uri, passes
 * that image to smsHelper for the recipient. create binds a copy to a scope and invoke runs it
 * once with Unit. invokeSuspend does all the work without suspending. In both outcomes uiState is
 * replaced by a copy built with identical arguments, and on success the send follows that update.
 */
package app.zensavik;

import continuations.SuspendLambda;

import functions.Function2;

import coroutine.Continuation2;

import scopes.CoroutineScope;

import android.app.Activity;

import android.net.Uri;

import flow.MutableState;

import app.ui.screens.ScreenContentLambda;

import app.report.model.DocDueFeeDataModel;

import app.report.ReportKt;

import app.finance.model.SmsMessage;

import app.attendance.ui2.ExamComposablesKt;

import intrinsics.CoroutineIntrinsics;

import compose.ComposableLambda;

import text.HashCombiner;

import units.Unit;

public final class ShareReminderContinuation extends SuspendLambda implements Function2 {
    /**
     * Set by create and cast to CoroutineScope in invokeSuspend, which does not otherwise use it.
     */
    public Object scope;
    public final Activity activity;
    public final DocDueFeeDataModel dueFeeData;
    public final FeeCollectViewModel viewModel;
    public final String recipient;

    public ShareReminderContinuation(Activity activity, DocDueFeeDataModel docDueFeeDataModel, FeeCollectViewModel feeCollectViewModel, String str, Continuation2 continuation2) {
        super(2, continuation2);
        this.activity = activity;
        this.dueFeeData = docDueFeeDataModel;
        this.viewModel = feeCollectViewModel;
        this.recipient = str;
    }

    @Override // continuations.SuspendLambda
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        ShareReminderContinuation shareReminderContinuation = new ShareReminderContinuation(this.activity, this.dueFeeData, this.viewModel, this.recipient, continuation2);
        shareReminderContinuation.scope = obj;
        return shareReminderContinuation;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ShareReminderContinuation shareReminderContinuation = (ShareReminderContinuation) create((CoroutineScope) obj, (Continuation2) obj2);
        Unit unit = Unit.INSTANCE;
        shareReminderContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override // continuations.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineIntrinsics.getSuspendedMarker();
        ExamComposablesKt.throwIfFailure(obj);
        // The name joins the current time in milliseconds with the "IMG_" prefix and the
        // "_due_reminder.png" suffix.
        String buildFileName = HashCombiner.buildFileName(System.currentTimeMillis(), "IMG_", "_due_reminder.png");
        // dueFeeData is wrapped into a composable, and saveComposableToGallery receives it with
        // the activity, the file name and the string "Due Reminders".
        ScreenContentLambda screenContentLambda = new ScreenContentLambda(this.dueFeeData, 18);
        ComposableLambda composableLambda = new ComposableLambda(2001871167, screenContentLambda, true);
        Uri saveComposableToGallery = ReportKt.saveComposableToGallery(this.activity, buildFileName, "Due Reminders", composableLambda);
        FeeCollectViewModel feeCollectViewModel = this.viewModel;
        // A null Uri is the only signal of a failed save, and in that case nothing is sent.
        if (saveComposableToGallery != null) {
            MutableState mutableState = feeCollectViewModel.uiState;
            Object value;
            // Re-reads uiState and retries until compareAndSet succeeds. The copy is therefore
            // always built from the latest value, and an update made by another writer between
            // read and write is not overwritten.
            do {
                value = mutableState.getValue();
            } while (!mutableState.compareAndSet(value, DueFeeScreenUiState.copy((DueFeeScreenUiState) value, null, null, null, null, null, null, null, false, false, null, null, false, 4095)));
            // The message carries the recipient, a null second field and the saved image's Uri. It
            // is sent only after the state update has succeeded.
            feeCollectViewModel.smsHelper.send(new SmsMessage(this.recipient, null, saveComposableToGallery), true);
        } else {
            // Same state update as the success branch, but without a send.
            MutableState mutableState2 = feeCollectViewModel.uiState;
            Object value2;
            do {
                value2 = mutableState2.getValue();
            } while (!mutableState2.compareAndSet(value2, DueFeeScreenUiState.copy((DueFeeScreenUiState) value2, null, null, null, null, null, null, null, false, false, null, null, false, 4095)));
        }
        return Unit.INSTANCE;
    }
}
