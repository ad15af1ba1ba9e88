/*
 * Re-invokes one of two dialog composables with the action, the two callbacks and the flags it
 * captured. classId picks the dialog: 0 calls CommonUtils.ShareDialog, and any other value calls
 * ExamScreensKt.RegistrationDialog.
 */
package app.ui.filter;

import functions.Action;
import functions.ConnectionFunction;
import functions.Function2;

import app.exam.ui2.ExamScreensKt;
import app.subscription.ui.CommonUtils;

import runtime.Composer;
import runtime.Updater;

import base.Unit;

public final class ContentLambda implements Function2 {
    /**
     * Set from the constructor's last argument; only 0 is treated specially in invoke.
     */
    public final int classId;

    public final Action block;

    public final ConnectionFunction onDismiss;
    public final ConnectionFunction onSelect;
    /**
     * Changed-flags mask from the original call, reused on each re-invocation.
     */
    public final int flags;

    /**
     * The first function argument is stored as onSelect and the second as onDismiss. Both are
     * passed to the dialogs in that order.
     */
    public ContentLambda(Action action, ConnectionFunction connectionFunction, ConnectionFunction dismissFunction, int i, int i2) {
        this.classId = i2;
        this.block = action;
        this.onSelect = connectionFunction;
        this.onDismiss = dismissFunction;
        this.flags = i;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = this.flags;
                // Bit 0 is ORed into the captured flags before updateChangedFlags, the same in
                // both branches. Under the Compose changed-flags convention, this forces the
                // dialog to run again rather than skip.
                int updatedFlags = Updater.updateChangedFlags(i | 1);
                CommonUtils.ShareDialog(this.block, this.onSelect, this.onDismiss, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = this.flags | 1;
                ExamScreensKt.RegistrationDialog(this.block, this.onSelect, this.onDismiss, composer2, Updater.updateChangedFlags(i2));
                return Unit.INSTANCE;
        }
    }
}
