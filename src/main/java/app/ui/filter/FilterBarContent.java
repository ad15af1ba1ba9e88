/*
 * Renders a filter bar of dropdown fields for batch, sort order and status, each bound to an
 * IntState holding its selected index. A fourth dropdown for tags is added only while the batch
 * index is non-zero. Each dropdown's selection callback is built on the first composition, stored
 * in the composer's remembered slot and reused afterwards. When the composer reports nothing to
 * redo, the whole body is skipped and the previous output is kept.
 */
package app.ui.filter;

import functions.ConnectionFunction;
import functions.Function2;

import androidx.compose.foundation.layout.c_2;

import app.di.StringRes;
import app.ui.common.UiUtilsKt;
import app.ui.screens.ComposeComponentsKt;
import app.util2.AppUtils;

import runtime.Composer;
import runtime.ComposerDefaults;
import runtime.IntState;

import app.action.IntCallbackAction;

import modifier.Modifier;
import modifier.ModifierCompanion;

import java.util.ArrayList;

import base.Unit;

public final class FilterBarContent implements Function2 {
    public final ArrayList batchNames;
    public final IntState selectedBatch;
    public final IntState sortOrder;
    public final ArrayList sortOptions;
    public final IntState statusFilter;
    public final ArrayList statusOptions;
    public final ArrayList tagNames;
    public final IntState tagIndex;

    public FilterBarContent(IntState selectedBatch, ArrayList batchNames, IntState sortOrder, ArrayList sortOptions, IntState statusFilter, ArrayList statusOptions, ArrayList tagNames, IntState tagIndex) {
        this.selectedBatch = selectedBatch;
        this.batchNames = batchNames;
        this.sortOrder = sortOrder;
        this.sortOptions = sortOptions;
        this.statusFilter = statusFilter;
        this.statusOptions = statusOptions;
        this.tagNames = tagNames;
        this.tagIndex = tagIndex;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Bit 0 of changed and whether its low two bits differ from 2 decide execution. Example:
        // changed = 2 gives 0 and false, so the composer may skip; changed = 3 gives 1 and true,
        // so the body runs.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            // A null placeholder passed for DropdownField's unused optional callback slots.
            ConnectionFunction connectionFunction = null;
            Modifier batchModifier = UiUtilsKt.paddingVerticalMedium(composer, c_2.c(modifierCompanion, 1.0f));
            String batchLabel = AppUtils.stringResource(StringRes.select_batch, composer);
            IntState batchState = this.selectedBatch;
            int batchIndex = batchState.getIntValue();
            // Remembered slots are read in call order, so the sequence of rememberedValue calls
            // must stay the same across recompositions. EMPTY means the slot is still unset, so
            // the callback is built once here and stored.
            Object onBatchSelected = composer.rememberedValue();
            if (onBatchSelected == ComposerDefaults.EMPTY) {
                onBatchSelected = new IntCallbackAction(4, batchState);
                composer.updateRememberedValue(onBatchSelected);
            }
            ConnectionFunction batchCallback = (ConnectionFunction) onBatchSelected;
            ConnectionFunction noBatchCallback = null;
            // Every dropdown receives the same trailing flag arguments, 1572864 and 48, and null
            // for both optional callback slots.
            ComposeComponentsKt.DropdownField(batchModifier, batchLabel, batchIndex, this.batchNames, noBatchCallback, connectionFunction, batchCallback, composer, 1572864, 48);
            Modifier sortModifier = UiUtilsKt.paddingVerticalMedium(composer, c_2.c(modifierCompanion, 1.0f));
            String sortLabel = AppUtils.stringResource(StringRes.sort_by, composer);
            IntState sortState = this.sortOrder;
            int sortIndex = sortState.getIntValue();
            Object onSortSelected = composer.rememberedValue();
            if (onSortSelected == ComposerDefaults.EMPTY) {
                onSortSelected = new IntCallbackAction(5, sortState);
                composer.updateRememberedValue(onSortSelected);
            }
            ConnectionFunction sortCallback = (ConnectionFunction) onSortSelected;
            ConnectionFunction noSortCallback = null;
            ComposeComponentsKt.DropdownField(sortModifier, sortLabel, sortIndex, this.sortOptions, noSortCallback, noSortCallback, sortCallback, composer, 1572864, 48);
            Modifier statusModifier = UiUtilsKt.paddingVerticalMedium(composer, c_2.c(modifierCompanion, 1.0f));
            String statusLabel = AppUtils.stringResource(StringRes.status_filter, composer);
            IntState statusState = this.statusFilter;
            int statusIndex = statusState.getIntValue();
            Object onStatusSelected = composer.rememberedValue();
            if (onStatusSelected == ComposerDefaults.EMPTY) {
                onStatusSelected = new IntCallbackAction(6, statusState);
                composer.updateRememberedValue(onStatusSelected);
            }
            // The status callback is cast inline, but it is built and cached the same way as the
            // batch and sort ones.
            ComposeComponentsKt.DropdownField(statusModifier, statusLabel, statusIndex, this.statusOptions, connectionFunction, connectionFunction, (ConnectionFunction) onStatusSelected, composer, 1572864, 48);
            // The batch state is read again here rather than reusing batchIndex. A non-zero batch
            // index adds the tag dropdown.
            if (batchState.getIntValue() != 0) {
                // The two branches open groups with different keys, so the composer can tell
                // whether the tag dropdown was present in the previous pass. Both groups are
                // closed by the single endGroup after the if.
                composer.startGroup(-1440794333);
                Modifier tagModifier = UiUtilsKt.paddingVerticalMedium(composer, c_2.c(modifierCompanion, 1.0f));
                int tagPosition = this.tagIndex.getIntValue();
                ArrayList arrayList = this.tagNames;
                // The tag label is the tagNames entry at the current tag index. tagIndex must
                // therefore be a valid position in tagNames, or get throws
                // IndexOutOfBoundsException.
                String str = (String) arrayList.get(tagPosition);
                int tagSelection = this.tagIndex.getIntValue();
                // This fourth remembered slot exists only in this branch. That is why it sits
                // inside its own group and does not shift the slots read in the other branch.
                Object onTagSelected = composer.rememberedValue();
                if (onTagSelected == ComposerDefaults.EMPTY) {
                    onTagSelected = new IntCallbackAction(7, this.tagIndex);
                    composer.updateRememberedValue(onTagSelected);
                }
                ComposeComponentsKt.DropdownField(tagModifier, str, tagSelection, arrayList, connectionFunction, connectionFunction, (ConnectionFunction) onTagSelected, composer, 1572864, 48);
            } else {
                composer.startGroup(-1444468949);
            }
            composer.endGroup(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
