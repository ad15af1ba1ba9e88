/*
 * Packs three captured objects and two ints into a two-argument callable that, when invoked with a
 * composer, calls one of five screen functions with the objects cast back to the types that
 * function takes. The kind set at construction picks the function: the three-object constructor
 * takes it from the caller, while the string and fee-item constructors fix it at 3 and 4. The
 * fields mean different things per kind, so the casts in invoke must agree with what the
 * constructor stored.
 */
package app.ui.screens;

import app.fee.ui.AddFeeScreenKt;
import app.fees.model.FeeCollectItem;
import app.ui.compose2.ComposeScreensKt;
import app.ui.support.AppUiHelpers;
import java.util.List;

public final class ComposableArgsLambda implements Na.e_2 {
    public final Object callback;
    public final int changedFlags;
    public final Object first;
    public final int flags;
    public final int kind;
    public final Object second;

    /**
     * Any kind can be passed here and nothing is cast yet; a kind of 3, 4 or anything outside 0 to
     * 2 routes these objects into the string-row or fee-list casts, and a mismatch shows up as a
     * ClassCastException only when invoke runs.
     */
    public ComposableArgsLambda(Object obj, Object obj2, za.c_2 function, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = obj2;
        this.callback = function;
        this.flags = i;
        this.changedFlags = i2;
    }

    public ComposableArgsLambda(String str, String str2, int i, Na.a_2 action, int i2) {
        this.kind = 3;
        this.first = str;
        this.second = str2;
        this.flags = i;
        this.callback = action;
        this.changedFlags = i2;
    }

    public ComposableArgsLambda(int i, FeeCollectItem feeCollectItem, List list, app.tuition.core.ActionDispatcher actionDispatcher, int i2) {
        this.kind = 4;
        this.flags = i;
        this.first = feeCollectItem;
        this.second = list;
        this.callback = actionDispatcher;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In kinds 0 to 2 flags is ORed with 1 and passed through c0.w_2.t while changedFlags goes
        // through unchanged as the last argument; in kinds 3 and 4 the roles swap, changedFlags
        // gets the OR and t, and flags becomes a plain argument.
        switch (this.kind) {
            case 0:
                c0.p_2 $composer = (c0.p_2) obj;
                ((Integer) obj2).intValue();
                Object obj3 = this.first;
                Object obj4 = this.second;
                Object obj5 = this.callback;
                int $force = this.changedFlags;
                // Example: flags 4 and changedFlags 2 call AvatarButton(modifier, vector, action,
                // composer, t(5), 2).
                ComposeComponentsKt.AvatarButton((o0.s_2) obj3, (A0.g_2) obj4, (Na.a_2) obj5, $composer, c0.w_2.t(this.flags | 1), $force);
                return za.q_2.a;
            case 1:
                c0.p_2 $composer2 = (c0.p_2) obj;
                ((Integer) obj2).intValue();
                Object obj6 = this.first;
                Object obj7 = this.second;
                Object obj8 = this.callback;
                int $force2 = this.changedFlags;
                ComposeComponentsKt.ThreeSlotColumn((Na.e_2) obj6, (Na.e_2) obj7, (Na.e_2) obj8, $composer2, c0.w_2.t(this.flags | 1), $force2);
                return za.q_2.a;
            case 2:
                c0.p_2 $composer3 = (c0.p_2) obj;
                ((Integer) obj2).intValue();
                Object obj9 = this.first;
                Object obj10 = this.second;
                Object obj11 = this.callback;
                int $force3 = this.changedFlags;
                AppUiHelpers.MonthCalendar((o0.s_2) obj9, (String) obj10, (Na.g_2) obj11, $composer3, c0.w_2.t(this.flags | 1), $force3);
                return za.q_2.a;
            case 3:
                c0.p_2 $composer4 = (c0.p_2) obj;
                ((Integer) obj2).intValue();
                Object obj12 = this.first;
                Object obj13 = this.second;
                int $force4 = this.flags;
                Object obj14 = this.callback;
                int $force5 = this.changedFlags;
                // Here flags is the third plain int, so flags 5 and changedFlags 0 give
                // LabeledTextRow(first, second, 5, action, composer, t(1)).
                ComposeScreensKt.LabeledTextRow((String) obj12, (String) obj13, $force4, (Na.a_2) obj14, $composer4, c0.w_2.t($force5 | 1));
                return za.q_2.a;
            default:
                // Reached for kind 4 and for any kind not 0 to 3; the FeeCollectItem and List
                // casts fail if the three-object constructor stored other types.
                c0.p_2 $composer5 = (c0.p_2) obj;
                ((Integer) obj2).intValue();
                FeeCollectItem feeCollectItem = (FeeCollectItem) this.first;
                List list = (List) this.second;
                Object obj15 = this.callback;
                int $force6 = this.changedFlags;
                AddFeeScreenKt.FeeStudentRelationList(this.flags, feeCollectItem, list, (app.tuition.core.ActionDispatcher) obj15, $composer5, c0.w_2.t($force6 | 1));
                return za.q_2.a;
        }
    }
}
