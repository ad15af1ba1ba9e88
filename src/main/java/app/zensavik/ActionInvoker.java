package app.zensavik;

import functions.Action;

import scopes.CoroutineLauncher;

import androidx.lifecycle.O_2;

import app.navigation2.AltScreenDefinitions;

import app.tuition.core.ActionDispatcher;

import units.Unit;

/**
 * One class serves several callbacks. kind picks the dispatcher action, and any kind other than 0
 * to 5 clears the selected due item.
 */
public final class ActionInvoker implements Action {
    public final int kind;
    public final ActionDispatcher dispatcher;

    public ActionInvoker(ActionDispatcher dispatcher, int kind) {
        this.kind = kind;
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.dispatcher.setSendingInProgress(true);
                return Unit.INSTANCE;
            // Kinds 1 and 4 require dispatcher.target to be a FeeCollectViewModel, or the cast
            // throws ClassCastException.
            case 1:
                ((FeeCollectViewModel) this.dispatcher.target).navigator.navigate(AltScreenDefinitions.primary);
                return Unit.INSTANCE;
            case 2:
                this.dispatcher.buildDueFeeMessages(false);
                return Unit.INSTANCE;
            case 3:
                this.dispatcher.buildDueFeeMessages(true);
                return Unit.INSTANCE;
            case 4:
                FeeCollectViewModel feeCollectViewModel = (FeeCollectViewModel) this.dispatcher.target;
                // The export is launched as a coroutine, so invoke returns before the export
                // finishes.
                CoroutineLauncher.launch(O_2.i(feeCollectViewModel), null, null, new ExportZensaVikCoroutine(feeCollectViewModel, null), 3);
                return Unit.INSTANCE;
            case 5:
                this.dispatcher.setSendingInProgress(false);
                return Unit.INSTANCE;
            default:
                this.dispatcher.setSelectedDueItem(null);
                return Unit.INSTANCE;
        }
    }
}
