package app.salaryslip;

import app.concurrent.CoroutineScope;

import android.app.Activity;
import android.net.Uri;

import app.flow.MutableState;

import app.continuation.Continuation;

import app.suspend.SuspendLambda;

import app.functions.Function2;

import app.core.Unit;

import app.entity.StaffEntity;

import app.finance.model.SmsMessage;

import app.report.ReportKt;
import app.report.model.DocSalarySlipDataModel;

import app.ui.screens.ScreenContentLambda;

import app.util.HashCombiner;

import app.composable.ComposableContent;

import app.coroutines.CoroutineSingletons2;

import app.attendance.ui2.ExamComposablesKt;

/**
 * Renders the salary slip to a PNG in the gallery and, when that succeeds, shares it toward the
 * staff member's mobile number.
 */
public final class SaveSlipCoroutine extends SuspendLambda implements Function2 {
    public final Activity activity;
    public final SalarySlipViewModel viewModel;
    public final DocSalarySlipDataModel renderer;
    public Object scope;

    public SaveSlipCoroutine(Activity activity, DocSalarySlipDataModel docSalarySlipDataModel, SalarySlipViewModel salarySlipViewModel, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.renderer = docSalarySlipDataModel;
        this.viewModel = salarySlipViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        DocSalarySlipDataModel docSalarySlipDataModel = this.renderer;
        SaveSlipCoroutine saveSlipCoroutine = new SaveSlipCoroutine(this.activity, docSalarySlipDataModel, this.viewModel, continuation);
        saveSlipCoroutine.scope = obj;
        return saveSlipCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SaveSlipCoroutine saveSlipCoroutine = (SaveSlipCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        saveSlipCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        StaffProfileDisplayScreenUiState copy$default;
        StaffProfileDisplayScreenUiState copy$default2;
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        CoroutineSingletons2.getCoroutineSuspended();
        ExamComposablesKt.throwIfFailure(obj);
        String fileName = HashCombiner.buildFileName(System.currentTimeMillis(), "IMG_", "_salary_slip.png");
        ComposableContent composableContent = new ComposableContent(-557413992, new ScreenContentLambda(this.renderer, 16), true);
        // A null Uri means the image was not saved; the slip is then not shared.
        Uri saveComposableToGallery = ReportKt.saveComposableToGallery(this.activity, fileName, "SalarySlips", composableContent);
        SalarySlipViewModel salarySlipViewModel = this.viewModel;
        if (saveComposableToGallery != null) {
            MutableState mutableState = salarySlipViewModel.uiState;
            while (true) {
                Object value = mutableState.getValue();
                // Mask 63 is binary 0111111, so only the seventh field is replaced, with false;
                // both branches do this, so the flag is reset whether or not the save worked.
                copy$default2 = StaffProfileDisplayScreenUiState.copy$default((StaffProfileDisplayScreenUiState) value, null, null, null, null, false, null, false, 63);
                if (mutableState.compareAndSet(value, copy$default2)) {
                    break;
                }
            }
            // Read after the reset above; a missing profile or number becomes an empty string
            // rather than skipping the share.
            StaffEntity staffEntity = ((StaffProfileDisplayScreenUiState) ((MutableState) salarySlipViewModel.stateHolder.state).getValue()).staffProfile;
            String mobile;
            if (staffEntity == null || (mobile = staffEntity.mobile) == null) {
                mobile = "";
            }
            SmsMessage smsMessage = new SmsMessage(mobile, null, saveComposableToGallery);
            salarySlipViewModel.shareManager.share(smsMessage, true);
        } else {
            MutableState mutableState2 = salarySlipViewModel.uiState;
            while (true) {
                Object value2 = mutableState2.getValue();
                // Same reset as the success branch, so a failed save never leaves the flag set.
                copy$default = StaffProfileDisplayScreenUiState.copy$default((StaffProfileDisplayScreenUiState) value2, null, null, null, null, false, null, false, 63);
                if (mutableState2.compareAndSet(value2, copy$default)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
