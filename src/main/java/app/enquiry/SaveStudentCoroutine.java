/*
 * Validates and saves the add-enquiry form held by an AddEnquiryViewModel. With an empty student
 * name it only stores the error text in the ui state. Otherwise it reads each form field from the
 * state flow, parses both dates with dd/MM/yyyy, builds an EnquiryEntity with the view model's
 * enquiry id, passes it to the repository's save and navigates to AltScreenDefinitions.primary.
 * StudentFormAction launches it, and create and invoke run the body on a fresh instance.
 */
package app.enquiry;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import app.backup.DateUtils;

import app.entity.EnquiryEntity;

import app.entity.Status2;

import app.enquiry.list.EnquiryRepository;

import app.navigation2.AltScreenDefinitions;

import java.util.Date;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.StateFlow;

public final class SaveStudentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final AddEnquiryViewModel _arg;

  public SaveStudentCoroutine(AddEnquiryViewModel arg, Continuation creationContext) {
    super(2, creationContext);
    this._arg = arg;
  }

  @Override
  public final Continuation create(Object value, Continuation flag) {
    Continuation next = new SaveStudentCoroutine(this._arg, flag);
    return next;
  }

  @Override
  public final Object invoke(Object def, Object result) {
    Continuation chain = (Continuation) result;
    SaveStudentCoroutine instance = (SaveStudentCoroutine) this.create(def, chain);
    Object res = Unit.INSTANCE;
    Object typeObj = instance.invokeSuspend(res);
    return typeObj;
  }

  @Override
  public final Object invokeSuspend(Object arg) {
    // The returned marker is unused: the body calls no suspending function, so it always completes
    // in this single call.
    IntrinsicsKt.getCOROUTINE_SUSPENDED();
    ResultKt.throwOnFailure(arg);
    AddEnquiryViewModel vm = this._arg;
    EnquiryUiState prev = vm.getUiStateFlow().getValue();
    // Only a zero-length name is rejected; a name made of spaces passes and is saved.
    if (prev.getStudentName().length() == 0) {
      // Retry until the error is stored without a concurrent change in between
      while (true) {
        MutableStateFlow<EnquiryUiState> slot = vm.getUiState();
        EnquiryUiState val = slot.getValue();
        // The error text is the second copy argument; every other field is carried over from the
        // value just read.
        EnquiryUiState replacement = val.copy(
          val.getStudentName(), "Student name Required", val.getMobileNumber(), val.getEmail(), val.getAddress(),
          val.getMainSubject(), val.getEnquiryDate(), val.getFollowUpDate(), val.getEnquiryStatus());
        if (slot.compareAndSet(val, replacement)) {
          break;
        }
      }
    } else {
      StateFlow<EnquiryUiState> flow = vm.getUiStateFlow();
      EnquiryUiState state = flow.getValue();
      String name = state.getStudentName();
      state = flow.getValue();
      String phone = state.getMobileNumber();
      state = flow.getValue();
      String address = state.getAddress();
      state = flow.getValue();
      String course = state.getMainSubject();
      state = flow.getValue();
      String email = state.getEmail();
      state = flow.getValue();
      // Both dates use day, month, then four-digit year, separated by slashes.
      Date parsed1 = DateUtils.INSTANCE.parseDate(state.getEnquiryDate(), "dd/MM/yyyy");
      state = flow.getValue();
      Date parsed2 = DateUtils.INSTANCE.parseDate(state.getFollowUpDate(), "dd/MM/yyyy");
      state = flow.getValue();
      Status2 status = state.getEnquiryStatus();
      // The view model's id is passed through unchanged, null included.
      Integer eid = vm.getEnquiryId();
      EnquiryEntity entity = new EnquiryEntity(
        eid, name, phone,
        address, course, email,
        parsed1, parsed2, status);
      EnquiryEntity save = entity;
      EnquiryRepository impl = vm.getEnquiryRepository();
      impl.save(save);
      // Navigation follows save, so if save throws, navigation does not happen.
      vm.getNavigator().navigate(AltScreenDefinitions.primary);
    }
    return Unit.INSTANCE;
  }
}
