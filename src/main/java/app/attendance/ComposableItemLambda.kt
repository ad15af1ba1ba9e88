/*
 * Composes one row of a lazy list, choosing the row kind from caseIndex: 0 to 6 each pick a list
 * (attendance cards, SMS attendance selection, expense categories, salary entries, fee collection
 * items, installment sections, fee receipts), and any other value composes an enquiry note row.
 * The lazy list passes in the row index, which picks the element from items. receiver and captured
 * carry that list's state, handler or callbacks, and each branch casts them to its own types, so a
 * caseIndex that does not match what was passed fails at the cast with ClassCastException. Each
 * branch opens its own replace group and stores its click callbacks in composer slots keyed on the
 * handler and the item. It then passes them to a row composable, or builds Column and Row layout
 * nodes itself. The whole body is skipped when the change bits show that neither scope nor index
 * changed.
 */
package app.attendance

import android.app.Activity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.internal.throwIllegalArgumentException
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.attendance.sms.AttendanceSmsSendUiState
import app.attendance.ui2.FeeItemSection
import app.attendance2.StudentAttendanceItem
import app.backup.DateUtils
import app.batch5.BatchStudentRelationViewModel
import app.batch5.FeeAction
import app.imageloading.CallCallback
import app.entity.EnquiryNoteEntity
import app.entity.ExpenseCategoryEntity
import app.entity.SalaryEntity
import app.expense2.ExpenseDialogActionHandler
import app.expense2.CategoryRowAction
import app.expense2.ExpenseCategoryListForEditDialogUiState
import app.fee.ui.AddFeeScreenUiState
import app.fee.ui.FeeStudentRelationList
import app.fees.model.FeeCollectItem
import app.finance.model.FeeReceipt
import app.finance.ui.FeeReceiptRow
import app.icons.IconProvider
import app.installment.InstallmentDto
import app.notes.NoteAction
import app.salaryslip.ArgCallback
import app.salaryslip.StaffProfileActions
import app.salaryslip.StaffProfileClickHandler
import app.theme.AppTheme
import app.tuition.core.ActionDispatcher
import app.ui.common.applyBorder
import app.ui.common.attendanceItemRow
import app.ui.common.paddingHorizontalLarge
import app.ui.common.paddingHorizontalSmall
import app.ui.common.paddingVerticalMedium
import app.ui.compose2.SalaryItem
import app.util.AppUtils
import feature.assignbatch.AssignBatchScreenUiState
import feature.assignbatch.ListAction
import feature.assignbatch.ListClickAction
import feature.assignbatch.ListValueAction
import feature.assignbatch.ListViewModel
import kotlin.jvm.internal.Lambda

/**
 * Row content for several lazy lists; [caseIndex] selects which list's row is composed.
 */
class ComposableItemLambda(
    @JvmField val items: List<*>,
    @JvmField val receiver: Any?,
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    /**
     * Runs once for each composed row. changed holds the caller's change bits for scope (mask 6)
     * and index (mask 0x30 within 0x70). When a group is zero, its bits are worked out here
     * through composer.changed. dirty then holds 4 or 32 for changed and 2 or 16 for same. These
     * bits decide whether to skip, and some branches pass them on to the child row.
     */
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var dirty = changed
        // Example: changed = 0 and a scope instance that differs from the last pass give dirty =
        // 4.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(scope)) 4 else 2) or changed
        }
        // Only worked out when the caller left the index bits unset. A new index adds 32 and an
        // equal one adds 16, so changed = 0 with a new index and the same scope ends as dirty = 2
        // or 32 = 34.
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The parameters count as unchanged only when dirty masked with 0x93 equals 0x92, meaning
        // scope same (2), index same (16) and bit 0x80 set. Example: dirty = 0x92 may skip, while
        // dirty = 0x94 (scope changed) masks to 0x90 and runs the body.
        if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
            // Each branch uses a fixed, distinct group key, so rows of different kinds never share
            // slot contents.
            when (caseIndex) {
                0 -> {
                    val item = items[index] as StudentAttendanceItem
                    // Attendance card: a column holding the student row and, below it, an animated
                    // panel for the selected relation.
                    composer.startReplaceGroup(1548927928)
                    // Modifiers wrap in call order, so the paddingVerticalMedium result is
                    // outermost, then the border from applyBorder, and the paddingHorizontalLarge
                    // result is innermost.
                    val cardModifier = paddingHorizontalLarge(composer, applyBorder(paddingVerticalMedium(composer, Modifier), 0L, composer, 1))
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(cardModifier)
                    val factory = ComposeUiNode.Constructor
                    // Opens the column layout node. A node is created on first composition
                    // (inserting) and the existing one is reused afterwards. The Updater calls
                    // below set the policy, locals and modifier on whichever node is current, and
                    // endNode closes it after the children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // Re-applies the composite key hash when the node is new or the hash changed.
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, ComposeUiNode.SetModifier)
                    // Both method references come from the same controller, and each is remembered
                    // in its own slot. Slots are read strictly in call order, so inserting or
                    // removing a rememberedValue call shifts which stored value every later call
                    // reads back.
                    val controller = receiver as RelationController
                    val controllerChanged = composer.changedInstance(controller)
                    var updateRelation = composer.rememberedValue()
                    val empty = Composer.Empty
                    // Composer.Empty marks a slot that has never been written, so the reference is
                    // built on first composition and again only when the controller instance
                    // changes.
                    if (controllerChanged || updateRelation === empty) {
                        updateRelation = controller::updateBatchStudentRelationID
                        composer.updateRememberedValue(updateRelation)
                    }
                    val onUpdateRelation = updateRelation as (Int) -> Unit
                    val profileControllerChanged = composer.changedInstance(controller)
                    var openProfile = composer.rememberedValue()
                    if (profileControllerChanged || openProfile === empty) {
                        openProfile = controller::navigateToStudentProfile
                        composer.updateRememberedValue(openProfile)
                    }
                    val onOpenProfile = openProfile as (Int) -> Unit
                    // This callback also captures the item, so it is rebuilt when either the
                    // controller or the item instance changes.
                    val itemChanged = composer.changedInstance(controller) or composer.changedInstance(item)
                    var itemCallback = composer.rememberedValue()
                    if (itemChanged || itemCallback === empty) {
                        itemCallback = CallCallback(1, controller, item)
                        composer.updateRememberedValue(itemCallback)
                    }
                    AppUtils.StudentAttendanceRow(item, onUpdateRelation, onOpenProfile, itemCallback as (Any?) -> Unit, composer, 0)
                    val state = captured as SelectionState
                    // The panel shows for this row only when a relation is selected and its id
                    // equals item.relationId. With no selection (null), every row's panel is
                    // hidden. Example: selectedRelationId = 7 shows the panel only on the row
                    // whose relationId is 7.
                    val selectedId = state.selectedRelationId
                    val visible: Boolean
                    if (selectedId != null) {
                        visible = item.relationId == selectedId
                    } else {
                        visible = false
                    }
                    // AnimatedVisibility is emitted inside the column node, so the panel appears
                    // under the student row. Its content is a remembered composable lambda built
                    // from the selection state and the controller.
                    AnimatedVisibility(visible, null, null, null, null, rememberComposableLambda(1040775658, ItemContent(state, controller), composer), composer, 1572870)
                    // Closes the column node before the replace group ends. The node calls and
                    // group calls must stay nested in this order.
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                1 -> {
                    val item = items[index] as StudentAttendanceItem
                    // SMS selection row. The checked state is whether the UI state's
                    // selectedAttendances contains this item, so it depends on how the item type
                    // defines equality.
                    composer.startReplaceGroup(1655143191)
                    val selected = (receiver as AttendanceSmsSendUiState).selectedAttendances.contains(item)
                    val actionDispatcher = captured as ActionDispatcher
                    val dispatcherChanged = composer.changedInstance(actionDispatcher)
                    var toggleAction = composer.rememberedValue()
                    // The toggle handler depends only on the dispatcher, so it is rebuilt only
                    // when the dispatcher instance changes, not when the row's item changes.
                    if (dispatcherChanged || toggleAction === Composer.Empty) {
                        toggleAction = CallbackFactory(actionDispatcher, 2)
                        composer.updateRememberedValue(toggleAction)
                    }
                    attendanceItemRow(item, selected, toggleAction as (Any?) -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                2 -> {
                    val category = items[index] as ExpenseCategoryEntity
                    // Expense category row: an outer column holding a clickable row (the name plus
                    // a delete icon) and, for every category except the last, a divider under it.
                    composer.startReplaceGroup(529386696)
                    val modifier = Modifier
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    // The outer column gets the bare Modifier, so it adds no padding or size of
                    // its own.
                    val columnModifier = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    val colors = AppTheme.LocalColors
                    // The row background uses the theme's divider colour, read through the
                    // LocalColors composition local. Reading it ties this row to that local, so a
                    // theme colour change recomposes the row.
                    val rowBackground = modifier.background(composer.consume(colors).divider, RectangleShape)
                    val actionHandler = receiver as ExpenseDialogActionHandler
                    // The edit and delete actions are keyed on the handler by identity and on the
                    // category by equality (changed), so an equal category object keeps the stored
                    // action.
                    val editChanged = composer.changedInstance(actionHandler) or composer.changed(category)
                    var editAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (editChanged || editAction === empty) {
                        editAction = CategoryRowAction(actionHandler, category, 0)
                        composer.updateRememberedValue(editAction)
                    }
                    // The background covers the whole row and clickable is applied before
                    // padding(8.dp). The click area therefore includes the 8 dp padding around the
                    // name and icon.
                    val rowModifier = rowBackground.clickable(onClick = editAction as () -> Unit).padding(8.dp)
                    val centerVertically = Alignment.CenterVertically
                    // Children are laid out from the start and centred vertically, so the name and
                    // the icon share a centre line.
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    // The row node is nested in the column opened above, using the same
                    // create-or-reuse and setter steps. The first endNode below closes the row and
                    // the second closes the column.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    val name = category.name
                    if (!(1.0f > 0.0)) {
                        throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The name gets weight 1 with fill = true, so it takes all the width the icon
                    // leaves and pushes the delete icon to the row's end.
                    val weight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val titleStyle = composer.consume(AppTheme.LocalTypography).title.medium
                    Text(name, weight, composer.consume(colors).textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528)
                    val deleteIcon = IconProvider.deleteIcon()
                    val tint = composer.consume(colors).iconTint
                    // Same keys as the edit action. The last CategoryRowAction argument, 1 here
                    // and 0 there, makes the two stored actions distinct.
                    val deleteChanged = composer.changedInstance(actionHandler) or composer.changed(category)
                    var deleteAction = composer.rememberedValue()
                    if (deleteChanged || deleteAction === empty) {
                        deleteAction = CategoryRowAction(actionHandler, category, 1)
                        composer.updateRememberedValue(deleteAction)
                    }
                    // The icon has its own click action, separate from the row's edit click. Its
                    // content description is what accessibility services read out.
                    Icon(deleteIcon, "Delete Expense Category", modifier.clickable(onClick = deleteAction as () -> Unit), tint, composer, 48, 0)
                    composer.endNode()
                    // Compares against the captured state's categories rather than items, so the
                    // divider rule depends on both lists having the same length. Example: with 3
                    // categories, rows 0 and 1 get a divider and row 2 does not.
                    if (index != (captured as ExpenseCategoryListForEditDialogUiState).categories.lastIndex) {
                        // The two branches open groups with different keys, so switching between
                        // divider and no divider replaces the group's content instead of reusing
                        // its slots.
                        composer.startReplaceGroup(897747747)
                        HorizontalDivider(null, 0.0f, composer.consume(colors).divider, composer, 0, 3)
                    } else {
                        composer.startReplaceGroup(893973373)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    composer.endReplaceGroup()
                }
                3 -> {
                    // Salary row: three callbacks over the same salary entry, each remembered in
                    // its own slot and passed to SalaryItem.
                    val salary = items[index] as SalaryEntity
                    composer.startReplaceGroup(-501179896)
                    val profileActions = receiver as StaffProfileActions
                    val firstChanged = composer.changedInstance(profileActions) or composer.changedInstance(salary)
                    var firstAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (firstChanged || firstAction === empty) {
                        // The two ArgCallback instances differ only in their last argument (0 and
                        // 1), giving two separate callbacks bound to the same actions object and
                        // salary.
                        firstAction = ArgCallback(profileActions, salary, 0)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirstAction = firstAction as () -> Unit
                    val secondChanged = composer.changedInstance(profileActions) or composer.changedInstance(salary)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = ArgCallback(profileActions, salary, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    val onSecondAction = secondAction as () -> Unit
                    val activity = captured as Activity
                    // The click handler also depends on the Activity instance, so a new activity
                    // rebuilds it along with any change of actions or salary.
                    val clickChanged = composer.changedInstance(activity) or composer.changedInstance(profileActions) or composer.changedInstance(salary)
                    var clickHandler = composer.rememberedValue()
                    if (clickChanged || clickHandler === empty) {
                        clickHandler = StaffProfileClickHandler(activity, profileActions, salary, 0)
                        composer.updateRememberedValue(clickHandler)
                    }
                    SalaryItem(salary, onFirstAction, onSecondAction, clickHandler as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                4 -> {
                    // The fee collection row passes all its layout to FeeStudentRelationList,
                    // forwarding the index, the item, the UI state's collectInstallment and the
                    // dispatcher.
                    val feeItem = items[index] as FeeCollectItem
                    composer.startReplaceGroup(-1781703585)
                    // Shifting right by 3 and masking with 0xe moves this lambda's index bits
                    // (0x70) into the callee's first parameter slot, because index is that call's
                    // first argument. Example: index bits 0x20 give 0x20 shr 3 = 4, marking it
                    // changed, and 0x10 gives 2, marking it unchanged.
                    FeeStudentRelationList(index, feeItem, (receiver as AddFeeScreenUiState).collectInstallment, captured as ActionDispatcher, composer, ((dirty and 0x7e) shr 3) and 0xe)
                    composer.endReplaceGroup()
                }
                5 -> {
                    val item = items[index]
                    val dirtyLow = dirty and 0x7e
                    val installment = item as InstallmentDto
                    // Installment section: eleven callbacks on the list view model, each bound to
                    // this row's index, passed with the installment categories to FeeItemSection.
                    composer.startReplaceGroup(-512893205)
                    val categories = (receiver as AssignBatchScreenUiState).installmentCategories
                    val viewModel = captured as ListViewModel
                    val viewModelChanged = composer.changedInstance(viewModel)
                    // Example: index bits 0x20 (changed) make (dirty and 0x30) == 32 true, so
                    // every callback below is rebuilt. Bits 0x10 (same) give indexBits = 32, which
                    // is not above 32, so only a new view model instance rebuilds them.
                    // composer.changed(index) is consulted only when indexBits exceeds 32.
                    val indexBits = (dirty and 0x70) xor 0x30
                    val changed0 = viewModelChanged or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var action0 = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (changed0 || action0 === empty) {
                        // A rebuilt callback captures the current index, so each handler targets
                        // the row's present position after items shift.
                        action0 = ListAction(viewModel, index, 0)
                        composer.updateRememberedValue(action0)
                    }
                    val onListAction0 = action0 as (Any?) -> Unit
                    val changed2 = composer.changedInstance(viewModel) or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var action2 = composer.rememberedValue()
                    if (changed2 || action2 === empty) {
                        action2 = ListAction(viewModel, index, 2)
                        composer.updateRememberedValue(action2)
                    }
                    val onListAction2 = action2 as (Any?) -> Unit
                    val changed3 = composer.changedInstance(viewModel) or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var action3 = composer.rememberedValue()
                    if (changed3 || action3 === empty) {
                        action3 = ListAction(viewModel, index, 3)
                        composer.updateRememberedValue(action3)
                    }
                    val onListAction3 = action3 as (Any?) -> Unit
                    val changed4 = composer.changedInstance(viewModel) or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var action4 = composer.rememberedValue()
                    if (changed4 || action4 === empty) {
                        action4 = ListAction(viewModel, index, 4)
                        composer.updateRememberedValue(action4)
                    }
                    val onListAction4 = action4 as (Any?) -> Unit
                    val changed5 = composer.changedInstance(viewModel) or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var action5 = composer.rememberedValue()
                    if (changed5 || action5 === empty) {
                        action5 = ListAction(viewModel, index, 5)
                        composer.updateRememberedValue(action5)
                    }
                    val onListAction5 = action5 as (Any?) -> Unit
                    val changed6 = composer.changedInstance(viewModel) or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var action6 = composer.rememberedValue()
                    if (changed6 || action6 === empty) {
                        action6 = ListAction(viewModel, index, 6)
                        composer.updateRememberedValue(action6)
                    }
                    val onListAction6 = action6 as (Any?) -> Unit
                    val clickChanged0 = composer.changedInstance(viewModel) or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var click0 = composer.rememberedValue()
                    if (clickChanged0 || click0 === empty) {
                        // The click callbacks take no arguments, unlike the ListAction ones, and
                        // are stored in their own slots after the six ListAction slots.
                        click0 = ListClickAction(viewModel, index, 0)
                        composer.updateRememberedValue(click0)
                    }
                    val onListClick0 = click0 as () -> Unit
                    val clickChanged1 = composer.changedInstance(viewModel) or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var click1 = composer.rememberedValue()
                    if (clickChanged1 || click1 === empty) {
                        click1 = ListClickAction(viewModel, index, 1)
                        composer.updateRememberedValue(click1)
                    }
                    val onListClick1 = click1 as () -> Unit
                    // The value callbacks are remembered 1 before 0, and action1 last of all.
                    // Their slot order must stay as it is, because each rememberedValue call reads
                    // the next slot in sequence.
                    val valueChanged1 = composer.changedInstance(viewModel) or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var value1 = composer.rememberedValue()
                    if (valueChanged1 || value1 === empty) {
                        value1 = ListValueAction(viewModel, index, 1)
                        composer.updateRememberedValue(value1)
                    }
                    val onListValue1 = value1 as (Any?, Any?) -> Unit
                    val valueChanged0 = composer.changedInstance(viewModel) or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var value0 = composer.rememberedValue()
                    if (valueChanged0 || value0 === empty) {
                        value0 = ListValueAction(viewModel, index, 0)
                        composer.updateRememberedValue(value0)
                    }
                    val onListValue0 = value0 as (Any?, Any?) -> Unit
                    val changed1 = composer.changedInstance(viewModel) or (indexBits > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var action1 = composer.rememberedValue()
                    if (changed1 || action1 === empty) {
                        action1 = ListAction(viewModel, index, 1)
                        composer.updateRememberedValue(action1)
                    }
                    // The index bits are forwarded to FeeItemSection's first parameter in the same
                    // way as in the fee collection case. Example: 0x20 becomes 4.
                    FeeItemSection(index, categories, installment, onListAction0, onListAction2, onListAction3, onListAction4, onListAction5, onListAction6, onListClick0, onListClick1, onListValue1, onListValue0, action1 as (Any?) -> Unit, composer, (dirtyLow shr 3) and 0xe, 0)
                    composer.endReplaceGroup()
                }
                6 -> {
                    val receipt = items[index] as FeeReceipt
                    // Fee receipt row: three FeeAction callbacks (last argument 0, 1 and 2) plus a
                    // click handler, each keyed on the view model and the receipt instance.
                    composer.startReplaceGroup(1596259019)
                    val studentViewModel = receiver as BatchStudentRelationViewModel
                    val firstChanged = composer.changedInstance(studentViewModel) or composer.changedInstance(receipt)
                    var firstAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (firstChanged || firstAction === empty) {
                        firstAction = FeeAction(studentViewModel, receipt, 0)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirstAction = firstAction as () -> Unit
                    val secondChanged = composer.changedInstance(studentViewModel) or composer.changedInstance(receipt)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = FeeAction(studentViewModel, receipt, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    val onSecondAction = secondAction as () -> Unit
                    val thirdChanged = composer.changedInstance(studentViewModel) or composer.changedInstance(receipt)
                    var thirdAction = composer.rememberedValue()
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = FeeAction(studentViewModel, receipt, 2)
                        composer.updateRememberedValue(thirdAction)
                    }
                    val onThirdAction = thirdAction as () -> Unit
                    val activity = captured as Activity
                    // Like the salary row, the click handler is also keyed on the Activity, so a
                    // new activity instance rebuilds it.
                    val clickChanged = composer.changedInstance(activity) or composer.changedInstance(studentViewModel) or composer.changedInstance(receipt)
                    var clickHandler = composer.rememberedValue()
                    if (clickChanged || clickHandler === empty) {
                        // Uses the same handler type as the salary row, with 1 as the last
                        // argument instead of 0 and the view model and receipt in place of the
                        // staff actions and salary.
                        clickHandler = StaffProfileClickHandler(activity, studentViewModel, receipt, 1)
                        composer.updateRememberedValue(clickHandler)
                    }
                    FeeReceiptRow(receipt, onFirstAction, onSecondAction, onThirdAction, clickHandler as () -> Unit, composer, 0)
                    composer.endReplaceGroup()
                }
                else -> {
                    val note = items[index] as EnquiryNoteEntity
                    // Enquiry note row. receiver and captured are one-argument callbacks, and each
                    // is wrapped with the note into a no-argument click action.
                    composer.startReplaceGroup(-1238239434)
                    val modifier = Modifier
                    val rowBase = applyBorder(paddingHorizontalSmall(composer, modifier.fillMaxWidth(1.0f)), 0L, composer, 1)
                    val onOpenNote = receiver as (Any?) -> Unit
                    // The callback is compared by equality (changed) and the note by identity
                    // (changedInstance), so a new but equal note object still rebuilds the action.
                    val openChanged = composer.changed(onOpenNote) or composer.changedInstance(note)
                    var openAction = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (openChanged || openAction === empty) {
                        openAction = NoteAction(onOpenNote, note, 0)
                        composer.updateRememberedValue(openAction)
                    }
                    // paddingHorizontalLarge is applied after clickable, so whatever it adds lies
                    // inside the clickable area. That area is the full-width bordered box built
                    // above.
                    val rowModifier = paddingHorizontalLarge(composer, rowBase.clickable(onClick = openAction as () -> Unit))
                    // Children are top-aligned, so the delete icon lines up with the date label,
                    // not with the centre of the text column.
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val factory = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        composer.updateRememberedValue(rowKeyHash)
                        composer.apply(rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
                    if (!(1.0f > 0.0)) {
                        throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // The text column gets weight 1 with fill = true, so it takes the row width
                    // left over by the 20 dp delete icon.
                    val weight = LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    // The column's only modifier is the weight, so its width comes from the parent
                    // row.
                    val columnModifier = composer.materialize(weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        composer.updateRememberedValue(columnKeyHash)
                        composer.apply(columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnModifier, setModifier)
                    // Date label: note.date formatted with the pattern "dd-MMM" and shown in the
                    // small label style above the note text.
                    val dateText = DateUtils.formatDate("dd-MMM", note.date)
                    val typography = AppTheme.LocalTypography
                    Text(dateText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer.consume(typography).label.small, composer, 0, 0, 65534)
                    val noteStyle = composer.consume(typography).body.small
                    val noteModifier = modifier.padding(top = 4.dp)
                    val noteText = note.note
                    // The note body sits 4 dp below the date, in the small body style.
                    Text(noteText, noteModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, noteStyle, composer, 48, 0, 65532)
                    // Closes the text column. The delete icon below is a sibling of the column
                    // inside the row, and the next endNode closes the row.
                    composer.endNode()
                    val deleteIcon = IconProvider.deleteIcon()
                    val iconModifier = modifier.size(20.dp)
                    val onDeleteNote = captured as (Any?) -> Unit
                    // The delete action is keyed like the open action: the callback by equality
                    // and the note by identity. Its last NoteAction argument is 1 instead of 0.
                    val deleteChanged = composer.changed(onDeleteNote) or composer.changedInstance(note)
                    var deleteAction = composer.rememberedValue()
                    if (deleteChanged || deleteAction === empty) {
                        deleteAction = NoteAction(onDeleteNote, note, 1)
                        composer.updateRememberedValue(deleteAction)
                    }
                    // The 20 dp icon has its own click target, so tapping it runs the delete
                    // action rather than the row's open action.
                    Icon(deleteIcon, "Delete note", iconModifier.clickable(onClick = deleteAction as () -> Unit), 0L, composer, 48, 8)
                    composer.endNode()
                    composer.endReplaceGroup()
                }
            }
        } else {
            // Reached only when the change bits show nothing changed. The composer keeps this
            // row's earlier nodes and slots as they are.
            composer.skipToGroupEnd()
        }
    }
}
