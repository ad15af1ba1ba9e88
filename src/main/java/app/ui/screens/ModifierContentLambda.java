/*
 * Captures the arguments of one of two row-style screen functions, GenderOption or InstallmentRow,
 * and replays them when invoked as a two-argument callable with a composer. The constructor fixes
 * the kind: the PaymentDto constructor sets 1, the modifier-and-gender constructor sets 0. The
 * modifier, first and second fields hold different types in each kind, and invoke casts them back
 * to match.
 */
package app.ui.screens;

import app.attendance.ui2.StudentScreensKt;
import app.entity.Gender;
import app.payment.PaymentDto;

public final class ModifierContentLambda implements Na.e_2 {
    public final Na.c_2 content;
    public final int kind;
    public final int changedFlags;
    public final Object first;
    public final int flags;
    public final Object modifier;
    public final Object second;

    /**
     * In kind 1 the modifier field holds the PaymentDto, first holds the second content function
     * and second the action; the default branch of invoke casts them back in exactly this layout.
     */
    public ModifierContentLambda(int i, PaymentDto paymentDto, Na.c_2 function, Na.c_2 function2, Na.a_2 action, int i2) {
        this.kind = 1;
        this.flags = i;
        this.modifier = paymentDto;
        this.content = function;
        this.first = function2;
        this.second = action;
        this.changedFlags = i2;
    }

    public ModifierContentLambda(o0.s_2 modifier, Gender gender, Gender gender2, Na.c_2 function, int i, int i2) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = gender;
        this.second = gender2;
        this.content = function;
        this.flags = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                c0.p_2 $composer = (c0.p_2) obj;
                ((Integer) obj2).intValue();
                Object obj3 = this.modifier;
                Object obj4 = this.first;
                Object obj5 = this.second;
                Na.c_2 content = this.content;
                int $force = this.changedFlags;
                // Kind 0 ORs flags with 1 and passes it through c0.w_2.t, with changedFlags raw as
                // the last int; the kind-1 branch below reverses this, ORing changedFlags and
                // sending flags as the leading plain int.
                ComposeComponentsKt.GenderOption((o0.s_2) obj3, (Gender) obj4, (Gender) obj5, content, $composer, c0.w_2.t(this.flags | 1), $force);
                return za.q_2.a;
            default:
                c0.p_2 $composer2 = (c0.p_2) obj;
                ((Integer) obj2).intValue();
                Object obj6 = this.modifier;
                StudentScreensKt.InstallmentRow(this.flags, (PaymentDto) obj6, this.content, (Na.c_2) this.first, (Na.a_2) this.second, $composer2, c0.w_2.t(this.changedFlags | 1));
                return za.q_2.a;
        }
    }
}
