/*
 * Receives values through c and stores each in one field of the display state, chosen by mode: a
 * relation entity (0), a list (1, 2 and any other mode), a batch entity (3) or a student entity
 * (4). Every branch builds a copy of the current BatchStudentRelationDisplayUiState with the
 * payload in its own argument position and false, retries until displayState.m accepts it, then
 * returns q_2.a.
 */
package app.batch5;

import Da.d_2;

import app.entity.BatchEntity;
import app.entity.BatchStudentRelationEntity;
import app.entity.StudentEntity;

import bb.S_2;
import bb.f_2;

import java.util.List;

import za.q_2;

public final class StateUpdater implements f_2 {
  public final int mode;
  public final BatchStudentRelationState viewModel;

  public StateUpdater(BatchStudentRelationState vm, int mode) {
    this.mode = mode;
    this.viewModel = vm;
  }

  // Each mode writes the collected value into one slot of the display state
  @Override
  public final Object c(Object payload, d_2 cont) {
    // Modes other than 0 to 4 all reach default, so an unexpected mode with a non-List payload
    // throws ClassCastException at the cast.
    switch (this.mode) {
      case 0 -> {
        S_2 holder = this.viewModel.displayState;
        // The payload is the second copy argument, right after the old state; every other field
        // argument is null.
        BatchStudentRelationEntity relation = (BatchStudentRelationEntity) payload;
        while (true) {
          Object old = holder.getValue();
          BatchStudentRelationDisplayUiState as = (BatchStudentRelationDisplayUiState) old;
          BatchStudentRelationDisplayUiState updated = BatchStudentRelationDisplayUiState.copy(
            as, null, relation, null, null,
            null, null, null, null,
            null, false, 1021);
          // When m returns false the loop re-reads the value and builds the copy again, so the
          // payload is applied to the latest state.
          if (holder.m(old, updated)) {
            break;
          }
        }

        return q_2.a;
      }
      case 1 -> {
        S_2 holder = this.viewModel.displayState;
        List list = (List) payload;
        while (true) {
          Object old = holder.getValue();
          BatchStudentRelationDisplayUiState as = (BatchStudentRelationDisplayUiState) old;
          // Here the list is the fourth argument after the old state.
          BatchStudentRelationDisplayUiState updated = BatchStudentRelationDisplayUiState.copy(
            as, null, null, null,
            list, null, null, null,
            null, null, false, 1015);
          if (holder.m(old, updated)) {
            break;
          }
        }

        return q_2.a;
      }
      case 2 -> {
        S_2 holder = this.viewModel.displayState;
        List list = (List) payload;
        while (true) {
          Object old = holder.getValue();
          BatchStudentRelationDisplayUiState as = (BatchStudentRelationDisplayUiState) old;
          // This list is the seventh argument after the old state.
          BatchStudentRelationDisplayUiState updated = BatchStudentRelationDisplayUiState.copy(
            as, null, null, null, null,
            null, null, list, null,
            null, false, 959);
          if (holder.m(old, updated)) {
            break;
          }
        }

        return q_2.a;
      }
      case 3 -> {
        S_2 holder = this.viewModel.displayState;
        BatchEntity entity = (BatchEntity) payload;
        while (true) {
          Object old = holder.getValue();
          BatchStudentRelationDisplayUiState as = (BatchStudentRelationDisplayUiState) old;
          // The batch entity is the first argument after the old state.
          BatchStudentRelationDisplayUiState updated = BatchStudentRelationDisplayUiState.copy(
            as, entity,
            null, null, null, null,
            null, null, null, null,
            false, 1022);
          if (holder.m(old, updated)) {
            break;
          }
        }

        return q_2.a;
      }
      case 4 -> {
        S_2 holder = this.viewModel.displayState;
        StudentEntity item = (StudentEntity) payload;
        while (true) {
          Object old = holder.getValue();
          BatchStudentRelationDisplayUiState as = (BatchStudentRelationDisplayUiState) old;
          // The student entity is the fifth argument after the old state.
          BatchStudentRelationDisplayUiState updated = BatchStudentRelationDisplayUiState.copy(
            as, null, null, null, null,
            item, null, null,
            null, null, false, 1007);
          if (holder.m(old, updated)) {
            break;
          }
        }

        return q_2.a;
      }
      default -> {
        S_2 holder = this.viewModel.displayState;
        List list = (List) payload;
        while (true) {
          Object old = holder.getValue();
          BatchStudentRelationDisplayUiState as = (BatchStudentRelationDisplayUiState) old;
          // The default list is the third argument after the old state.
          BatchStudentRelationDisplayUiState updated = BatchStudentRelationDisplayUiState.copy(
            as, null, null, list, null,
            null, null, null, null,
            null, false, 1019);
          if (holder.m(old, updated)) {
            break;
          }
        }

        return q_2.a;
      }
    }
  }
}
