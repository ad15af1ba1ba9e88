/*
 * Zero-argument form action for an InterActor whose view model is an AddEnquiryViewModel: type 0
 * navigates to AltScreenDefinitions.primary, and every other type launches SaveStudentCoroutine in
 * the view model's scope with an empty context and default start.
 */
package app.enquiry;

import androidx.lifecycle.ViewModelKt;

import app.interactor.InterActor;

import app.navigation2.AltScreenDefinitions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class StudentFormAction implements Function0<Unit> {
  public final int type;
  public final InterActor owner;

  public StudentFormAction(InterActor ref, int type) {
    this.type = type;
    this.owner = ref;
  }

  @Override
  public final Unit invoke() {
    switch (this.type) {
      case 0 -> {
        // Both branches assume the owner holds an AddEnquiryViewModel; anything else throws
        // ClassCastException.
        AddEnquiryViewModel vm = (AddEnquiryViewModel) this.owner.getViewModel();
        AltScreenDefinitions target = AltScreenDefinitions.primary;
        vm.getNavigator().navigate(target);
        return Unit.INSTANCE;
      }
      // Any non-zero type, negatives included, starts a save.
      default -> {
        AddEnquiryViewModel vm = (AddEnquiryViewModel) this.owner.getViewModel();
        CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
        SaveStudentCoroutine block = new SaveStudentCoroutine(vm, null);
        // The Job returned by launch is dropped, so the save can only be cancelled through the
        // view model's scope.
        BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
        return Unit.INSTANCE;
      }
    }
  }
}
