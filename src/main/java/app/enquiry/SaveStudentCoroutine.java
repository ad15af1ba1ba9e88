package app.enquiry;

import Da.d_2;

import Fa.m_2;

import Na.e_2;

import app.attendance.ui2.ExamComposablesKt;

import app.backup.DateUtils;

import app.entity.EnquiryEntity;

import app.entity.Status2;

import app.navigation2.AltScreenDefinitions;

import bb.C_2;

import bb.S_2;

import java.util.Date;

import za.q_2;

/**
 * Validates the enquiry form and, if the student name is present, saves it as an EnquiryEntity and
 * then navigates to the primary screen.
 */
public final class SaveStudentCoroutine extends m_2 implements e_2 {

  public final AddEnquiryViewModel _arg;

  public SaveStudentCoroutine(AddEnquiryViewModel arg, d_2 creationContext) {
    super(2, creationContext);
    this._arg = arg;
  }

  @Override
  public final d_2 create(Object value, d_2 flag) {
    d_2 next = new SaveStudentCoroutine(this._arg, flag);
    return next;
  }

  @Override
  public final Object invoke(Object def, Object result) {
    d_2 chain = (d_2) result;
    // A fresh instance is built on every call, so runs do not share state through this object.
    SaveStudentCoroutine instance = (SaveStudentCoroutine) this.create(def, chain);
    Object res = q_2.a;
    Object typeObj = instance.invokeSuspend(res);
    return typeObj;
  }

  @Override
  public final Object invokeSuspend(Object arg) {
    Ea.b_2.e();
    ExamComposablesKt.throwIfFailure(arg);
    AddEnquiryViewModel vm = this._arg;
    EnquiryUiState prev = (EnquiryUiState) ((S_2) vm.uiStateFlow.a).getValue();
    // Only an empty name is checked. It stores the error text and skips both the save and the
    // navigation.
    if (prev.studentName.length() == 0) {
      // Retry until the error is stored without a concurrent change in between
      while (true) {
        S_2 slot = vm.uiState;
        EnquiryUiState val = (EnquiryUiState) slot.getValue();
        EnquiryUiState replacement = EnquiryUiState.copy(
          val,
          null, "Student name Required", null, null, null, null, null, null, null, 509);
        if (slot.m(val, replacement)) {
          break;
        }
      }
    } else {
      C_2 flow = vm.uiStateFlow;
      EnquiryUiState state = (EnquiryUiState) ((S_2) flow.a).getValue();
      String name = state.studentName;
      // The state is read again before each field. A change between reads can mix values from two
      // states into one entity.
      state = (EnquiryUiState) ((S_2) flow.a).getValue();
      String phone = state.mobileNumber;
      state = (EnquiryUiState) ((S_2) flow.a).getValue();
      String address = state.address;
      state = (EnquiryUiState) ((S_2) flow.a).getValue();
      String course = state.mainSubject;
      state = (EnquiryUiState) ((S_2) flow.a).getValue();
      String email = state.email;
      state = (EnquiryUiState) ((S_2) flow.a).getValue();
      // Both dates must be in dd/MM/yyyy form for DateUtils.parseDate.
      Date parsed1 = DateUtils.parseDate(state.enquiryDate, "dd/MM/yyyy");
      state = (EnquiryUiState) ((S_2) flow.a).getValue();
      Date parsed2 = DateUtils.parseDate(state.followUpDate, "dd/MM/yyyy");
      state = (EnquiryUiState) ((S_2) flow.a).getValue();
      Status2 status = state.enquiryStatus;
      Integer eid = vm.enquiryId;
      EnquiryEntity entity = new EnquiryEntity(
        eid, name, phone,
        address, course, email,
        parsed1, parsed2, status);
      EnquiryEntity save = entity;
      EnquiryRepositoryImpl impl = vm.enquiryRepository;
      impl.save(save);
      // Navigation happens only after impl.save returns. If save throws, the user stays on the
      // form.
      vm.navigator.navigate(AltScreenDefinitions.primary);
    }
    return q_2.a;
  }
}
