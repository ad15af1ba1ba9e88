package app.enquiry;

import Na.a_2;

import Ya.J_2;
import Ya.N_2;

import androidx.lifecycle.O_2;

import app.navigation2.AltScreenDefinitions;

import k.C_2;

import za.q_2;

/**
 * Type 0 navigates to the primary screen. Every other value starts a save of the enquiry, so any
 * new action needs its own explicit case.
 */
public final class StudentFormAction implements a_2 {
  public final int type;
  public final C_2 owner;

  public StudentFormAction(C_2 ref, int type) {
    this.type = type;
    this.owner = ref;
  }

  @Override
  public final Object invoke() {
    switch (this.type) {
      case 0 -> {
        // Both branches assume owner.a holds an AddEnquiryViewModel; anything else throws
        // ClassCastException.
        AddEnquiryViewModel vm = (AddEnquiryViewModel) this.owner.a;
        AltScreenDefinitions target = AltScreenDefinitions.primary;
        vm.navigator.navigate(target);
        return q_2.a;
      }
      default -> {
        AddEnquiryViewModel vm = (AddEnquiryViewModel) this.owner.a;
        J_2 scope = O_2.i(vm);
        SaveStudentCoroutine block = new SaveStudentCoroutine(vm, null);
        N_2.r(scope, null, null, block, 3);
        return q_2.a;
      }
    }
  }
}
