/*
 * Coroutine body that renders a salary-slip composable from the given data model, saves it to the
 * gallery as an image, and then turns off the view model's generating-doc flag. When the save
 * returns a Uri, the slip is shared through the view model's share manager as an SmsMessage
 * addressed to the staff member's mobile number. When it returns null, the flag is only cleared.
 * Rendering and saving run inline in invokeSuspend, on whatever dispatcher the caller started it
 * with.
 */
package app.salaryslip;

import kotlinx.coroutines.CoroutineScope;

import android.app.Activity;
import android.net.Uri;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.entity.StaffEntity;

import app.finance.model.SmsMessage;

import app.report.ReportKt;
import app.report.SalarySlipKt;
import app.report.model.DocSalarySlipDataModel;

import androidx.compose.runtime.Composer;

import app.util.HashCombiner;


import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.ResultKt;

public final class SaveSlipCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Activity activity;
    public final SalarySlipViewModel viewModel;
    /**
     * The data model the slip is drawn from, passed unchanged to each fresh instance made by
     * create.
     */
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
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // HashCombiner builds the name from the current time in milliseconds, the IMG_ prefix and
        // the _salary_slip.png suffix.
        String fileName = HashCombiner.buildFileName(System.currentTimeMillis(), "IMG_", "_salary_slip.png");
        Function2<Composer, Integer, Unit> composableContent = SalarySlipKt.salarySlipContent(this.renderer);
        // The image is saved under the SalarySlips name, and a null Uri takes the branch that only
        // clears the flag.
        Uri saveComposableToGallery = ReportKt.saveComposableToGallery(this.activity, fileName, "SalarySlips", composableContent);
        SalarySlipViewModel salarySlipViewModel = this.viewModel;
        if (saveComposableToGallery != null) {
            MutableStateFlow mutableState = salarySlipViewModel.getState();
            // Compare-and-set loop: the copy is rebuilt from the latest state and retried if
            // another writer changed the state in between, so their updates to other fields are
            // not lost.
            while (true) {
                Object value = mutableState.getValue();
                StaffProfileDisplayScreenUiState current = (StaffProfileDisplayScreenUiState) value;
                // Every field is copied except the last one, the generating-doc flag, which is set
                // to false.
                copy$default2 = current.copy(current.getStaffProfile(), current.getStaffAttendanceMonth(), current.getStaffAttendances(), current.getSalaries(), current.getShowDeleteStaffConfirmDialog(), current.getDeleteSalary(), false);
                if (mutableState.compareAndSet(value, copy$default2)) {
                    break;
                }
            }
            StaffEntity staffEntity = salarySlipViewModel.getUiState().getValue().getStaffProfile();
            String mobile;
            // A missing profile or a missing mobile number falls back to an empty recipient, and
            // the share still goes ahead.
            if (staffEntity == null || (mobile = staffEntity.getMobile()) == null) {
                mobile = "";
            }
            // The message carries the recipient, a null second field and the Uri of the saved
            // image.
            SmsMessage smsMessage = new SmsMessage(mobile, null, saveComposableToGallery);
            salarySlipViewModel.getShareManager().send(smsMessage, true);
        } else {
            // The null-Uri path clears the flag too, so the flag is reset whichever way the save
            // ends.
            MutableStateFlow mutableState2 = salarySlipViewModel.getState();
            while (true) {
                Object value2 = mutableState2.getValue();
                StaffProfileDisplayScreenUiState current2 = (StaffProfileDisplayScreenUiState) value2;
                copy$default = current2.copy(current2.getStaffProfile(), current2.getStaffAttendanceMonth(), current2.getStaffAttendances(), current2.getSalaries(), current2.getShowDeleteStaffConfirmDialog(), current2.getDeleteSalary(), false);
                if (mutableState2.compareAndSet(value2, copy$default)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
