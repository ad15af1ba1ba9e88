/*
 * Wraps an action, a content function and a flags value into a two-argument callable that, when
 * invoked with a composer, forwards them to one of two screens. The constructor decides which: the
 * action-first one sets kind 0 (ImagePickerDialog), the content-first one kind 1 (LanguagePicker).
 */
package app.ui.screens;

import app.ui.compose2.ComposeScreensKt;

public final class ActionContentLambda implements Na.e_2 {
    public final Na.a_2 action;
    public final Na.c_2 content;
    public final int changedFlags;
    public final int kind;

    public ActionContentLambda(Na.a_2 action, Na.c_2 function, int i) {
        this.kind = 0;
        this.action = action;
        this.content = function;
        this.changedFlags = i;
    }

    public ActionContentLambda(Na.c_2 function, Na.a_2 action, int i) {
        this.kind = 1;
        this.content = function;
        this.action = action;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        c0.p_2 $composer = (c0.p_2) obj;
        ((Integer) obj2).intValue();
        switch (kind) {
            case 0:
                // Both paths OR the stored flags with 1 before c0.w_2.t, so 6 becomes 7 and 7
                // stays 7.
                ComposeComponentsKt.ImagePickerDialog(c0.w_2.t(this.changedFlags | 1), this.action, this.content, $composer);
                return za.q_2.a;
            default:
                Na.a_2 action = this.action;
                ComposeScreensKt.LanguagePicker(c0.w_2.t(this.changedFlags | 1), action, this.content, $composer);
                return za.q_2.a;
        }
    }
}
