/*
 * A zero-argument callback whose kind picks one of several actions on a dispatcher or its
 * FeeCollectViewModel target, so a single class can serve many buttons. Every branch does one call
 * and returns Unit.
 */
package app.zensavik;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.ViewModelKt;

import app.navigation2.AltScreenDefinitions;

import app.tuition.core.ActionDispatcher;

import kotlin.Unit;

public final class ActionInvoker implements Function0<Unit> {
    /**
     * 0 and 5 set sending-in-progress to true and false. 1 navigates to the primary screen, 2 and
     * 3 build due-fee messages with false and true, and 4 launches an export. Any other value
     * clears the selected due item.
     */
    public final int kind;
    public final ActionDispatcher dispatcher;

    public ActionInvoker(ActionDispatcher dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                this.dispatcher.setSendingInProgress(true);
                return Unit.INSTANCE;
            case 1:
                ((FeeCollectViewModel) this.dispatcher.getTarget()).getNavigator().navigate(AltScreenDefinitions.primary);
                return Unit.INSTANCE;
            case 2:
                this.dispatcher.buildDueFeeMessages(false);
                return Unit.INSTANCE;
            case 3:
                this.dispatcher.buildDueFeeMessages(true);
                return Unit.INSTANCE;
            case 4:
                FeeCollectViewModel feeCollectViewModel = (FeeCollectViewModel) this.dispatcher.getTarget();
                // The export runs in the view model's viewModelScope, so it is cancelled when that
                // scope is. invoke returns right after the launch and does not wait for the
                // export.
                BuildersKt.launch(ViewModelKt.getViewModelScope(feeCollectViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ExportZensaVikCoroutineKt.exportZensaVikCoroutine(feeCollectViewModel, continuation));
                return Unit.INSTANCE;
            case 5:
                this.dispatcher.setSendingInProgress(false);
                return Unit.INSTANCE;
            default:
                // Catches every kind outside 0 to 5, for example 6 or -1.
                this.dispatcher.setSelectedDueItem(null);
                return Unit.INSTANCE;
        }
    }
}
