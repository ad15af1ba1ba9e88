/*
 * Zero-argument action that runs one operation on a BatchStudentRelationViewModel, picked by
 * selector: clearing the date, filter or selection, navigating to AltScreenDefinitions.primary,
 * setting loading, moving the month back or forward by one, or starting a ReminderDateCoroutine in
 * the state's scope. Every branch returns q_2.a.
 */
package app.batch5;

import Na.a_2;

import Ya.J_2;
import Ya.N_2;

import androidx.lifecycle.O_2;

import app.navigation2.AltScreenDefinitions;

import za.q_2;

public final class ReminderAction implements a_2 {
  public final int selector;
  public final BatchStudentRelationViewModel owner;

  public ReminderAction(BatchStudentRelationViewModel vm, int code) {
    this.selector = code;
    this.owner = vm;
  }

  @Override
  public final Object invoke() {
    // Codes 0 to 6 have their own branches; any other code, negatives included, falls to default
    // and clears the selection.
    switch (this.selector) {
      case 0 -> {
        this.owner.setDate(null);
        return q_2.a;
      }
      case 1 -> {
        BatchStudentRelationState ui = this.owner.state;
        AltScreenDefinitions loc = AltScreenDefinitions.primary;
        ui.navigator.navigate(loc);
        return q_2.a;
      }
      case 2 -> {
        this.owner.setLoading(true);
        return q_2.a;
      }
      case 3 -> {
        this.owner.shiftMonth(-1);
        return q_2.a;
      }
      case 4 -> {
        BatchStudentRelationState st = this.owner.state;
        J_2 scope = O_2.i(st);
        // The date passed here is null, so the DateSyncJob built later gets a null date.
        ReminderDateCoroutine proc = new ReminderDateCoroutine(st, null, null);
        N_2.r(scope, null, null, proc, 3);
        return q_2.a;
      }
      case 5 -> {
        this.owner.shiftMonth(1);
        return q_2.a;
      }
      case 6 -> {
        this.owner.setFilter(null);
        return q_2.a;
      }
      default -> {
        this.owner.setSelection(null);
        return q_2.a;
      }
    }
  }
}
