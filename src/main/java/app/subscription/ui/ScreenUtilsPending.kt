/*
 * Renders the due-fee screen. One composable draws a single student's row of dues. The other
 * builds the whole screen from uiState and passes the user's actions to interActor. ScreenContent
 * first looks up the hosting Activity. It then emits the top bar and list through
 * DueFeeFilterSheetRender, followed by the filter sheet, the detail view and the document banner,
 * each only while its uiState field asks for it. Nothing here keeps its own state: every change
 * arrives as a new uiState, which these composables only read.
 */
package app.subscription.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.Uri
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.tuition.core.ActionDispatcher
import app.backup.DateUtils
import app.zensavik.DueFeeScreenUiState
import app.entity.FeeType
import app.entity.StaffAttendanceStatus
import app.finance.model.StudentDueItem
import app.format.formatCurrency
import app.graphics.ColorAlpha
import app.markdown.ast.BlockQuote
import app.markdown.ast.BulletListNode
import app.markdown.ast.CharacterNode
import app.markdown.ast.CodeNode
import app.markdown.ast.EmphasisNode
import app.markdown.ast.FencedCodeBlock
import app.markdown.ast.HardBreakNode
import app.markdown.ast.HeadingNode
import app.markdown.ast.HtmlBlock
import app.markdown.ast.ImageNode
import app.markdown.ast.IndentedItemNode
import app.markdown.ast.InlineNode
import app.markdown.ast.LineBreakNode
import app.markdown.ast.LinkDefinition
import app.markdown.ast.LinkNode
import app.markdown.ast.ListNode
import app.markdown.ast.Node
import app.markdown.ast.NodeVisitor
import app.markdown.ast.OrderedListNode
import app.markdown.ast.ParagraphNode
import app.markdown.ast.ReferenceNode
import app.markdown.ast.SoftBreakNode
import app.markdown.ast.TextNode
import app.markdown.ast.ThematicBreakNode
import app.theme.LocalAppColors
import app.theme.LocalAppTypography
import app.ui.ScreenComposables
import app.ui.modifier.MeasuredNode
import app.ui.node.LayoutCoordinator
import app.ui.node.NodeUtils
import app.unit.LayoutLimits
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.UUID

/**
 * ScreenUtils' companion members that can't build yet, moved out unchanged: the due-fee screen's
 * list row (ScreenComposables has no Avatar) and content (its interActor type has none of the
 * calls it makes), and copies of Compose's internal
 * layout code (constraint packing, node bounds) that need Compose's internal classes. Stays out of
 * the build.
 */
internal object ScreenUtilsPending {
        /**
         * Draws one student's due-fee row: the avatar, then the name and fee lines, then the total
         * due at the end, with a divider underneath. The clickable modifier comes before the
         * padding, so the 12dp padded area also calls onItemClick. The divider sits outside the
         * clickable Row, so tapping it does nothing.
         */
        @JvmStatic
        @Composable
        fun StudentDueFeeContent(studentDueFeeModel: StudentDueItem, onItemClick: () -> Unit) {
            // The Column stacks the clickable row above its divider, so each list item carries its
            // own separator.
            Column(modifier = Modifier.fillMaxWidth()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onItemClick() }
                        .padding(12.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The avatar has a fixed 40dp size, so the text column starts at the same x
                    // position in every row.
                    ScreenComposables.Avatar(Modifier.size(40.dp), studentDueFeeModel.studentImage, 0)
                    // weight(1f) gives this column all the width left after the avatar and the
                    // total text, so the total is pushed to the row's end whatever the name's
                    // length.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 8.dp)
                    ) {
                        // The name is weighted inside its own Row, so it fills the column's width.
                        Row {
                            Text(
                                text = studentDueFeeModel.name,
                                modifier = Modifier.weight(1f),
                                style = LocalAppTypography.current.regular.medium
                            )
                        }
                        // Per-fee rows with amounts appear only when there is more than one fee
                        // item. A single item shows just its category, and the amount appears only
                        // in the total on the right.
                        val showPerFeeRows = studentDueFeeModel.dueFeeItemDataList.size > 1
                        if (showPerFeeRows) {
                            // Items with a zero or negative due amount are hidden in the
                            // multi-item layout only.
                            studentDueFeeModel.dueFeeItemDataList.filter { it.dueFeeAmount > 0.0 }
                                .forEach { dueFeeModel ->
                                    Row(
                                        modifier = Modifier
                                            .padding(top = 4.dp)
                                            .fillMaxWidth(0.8f)
                                            .background(LocalAppColors.current.divider, RoundedCornerShape(6))
                                            .padding(horizontal = 8.dp, vertical = 4.dp),
                                        verticalAlignment = Alignment.Bottom
                                    ) {
                                        // weight(1f) lets the two-line label take the chip's free
                                        // width, keeping the amount at the chip's right edge. The
                                        // chip itself is capped at 80% of the column's width.
                                        Column(modifier = Modifier.weight(1f)) {
                                            // Only feeTitle is trimmed in this layout;
                                            // feeCategoryName is shown as it comes.
                                            Text(
                                                text = dueFeeModel.feeCategoryName,
                                                style = LocalAppTypography.current.semiBold.extraSmall
                                            )
                                            // Only monthly and quarterly fees append their due
                                            // date range.
                                            Text(
                                                text = dueFeeModel.feeTitle.trim() +
                                                    if (dueFeeModel.feeType == FeeType.Monthly || dueFeeModel.feeType == FeeType.Quarterly) {
                                                        " ● " + DateUtils.formatDateRange(
                                                            dueFeeModel.dueFromDate,
                                                            dueFeeModel.dueTillDate
                                                        )
                                                    } else {
                                                        ""
                                                    },
                                                style = LocalAppTypography.current.regular.extraSmall
                                            )
                                        }
                                        // The amount is aligned to the chip's bottom, in line with
                                        // the title line rather than the category line.
                                        Text(
                                            text = dueFeeModel.dueFeeAmount.formatCurrency(),
                                            modifier = Modifier.padding(start = 4.dp),
                                            style = LocalAppTypography.current.semiBold.small
                                        )
                                    }
                                }
                        } else {
                            // This branch covers lists of zero or one item. An empty list shows no
                            // fee line at all, only the name and the total. A single item is shown
                            // even when its due amount is zero or negative, because this branch
                            // has no filter. For a monthly item with category " Tuition ", the
                            // text is "Tuition ● " plus the formatted from–till range.
                            studentDueFeeModel.dueFeeItemDataList.forEach { dueFeeModel ->
                                Text(
                                    text = dueFeeModel.feeCategoryName.trim() +
                                        if (dueFeeModel.feeType == FeeType.Monthly || dueFeeModel.feeType == FeeType.Quarterly) {
                                            " ● " + DateUtils.formatDateRange(
                                                dueFeeModel.dueFromDate,
                                                dueFeeModel.dueTillDate
                                            )
                                        } else {
                                            ""
                                        },
                                    modifier = Modifier.padding(top = 4.dp),
                                    style = LocalAppTypography.current.regular.extraSmall
                                )
                            }
                        }
                    }

                    // The total is read from totalDueAmount as given, not summed from the items
                    // shown above. So it does not change when the multi-item layout hides items.
                    // Its colour is dueAmount, which AppColors maps to error.
                    Text(
                        text = studentDueFeeModel.totalDueAmount.formatCurrency(),
                        color = LocalAppColors.current.dueAmount,
                        style = LocalAppTypography.current.bold.medium
                    )
                }
                // The 4dp vertical padding puts space on both sides of the divider between
                // consecutive rows.
                HorizontalDivider(
                    modifier = Modifier.padding(vertical = 4.dp),
                    color = LocalAppColors.current.divider
                )
            }
        }


        /**
         * Builds the due-fee screen from uiState. The base layout is emitted first; the filter
         * sheet, the detail view and the generation banner follow in that order, each only while
         * its uiState field calls for it. These blocks are not mutually exclusive, so several can
         * be shown together. Every callback forwards to interActor and changes nothing locally.
         */
        @JvmStatic
        @Composable
        fun ScreenContent(
            uiState: DueFeeScreenUiState,
            interActor: ActionDispatcher
        ) {
            // Walks the ContextWrapper chain, since the composition context may wrap the Activity.
            // The result is null when no Activity is found, and it is passed to the WhatsApp
            // previews.
            val activity = LocalContext.current.let {
                // Trace: if the composition context is a wrapper whose baseContext is the
                // Activity, the first pass misses, moves to the base, and the second pass returns
                // it. Activity is itself a ContextWrapper, so the check inside the loop catches
                // it.
                var context = it
                while (context is ContextWrapper) {
                    if (context is Activity) return@let context
                    context = context.baseContext
                }
                // This is reached once the chain reaches a Context that is not a ContextWrapper,
                // without ever passing an Activity.
                null
            }
            // The top bar and the list receive both uiState and interActor, so their actions go to
            // the same dispatcher as the sheets below.
            ScreenComposables.DueFeeFilterSheetRender(
                { DueFeeTopBar(interActor, uiState) },
                content = { DueFeeList(interActor, uiState) }
            )
            // The sheet opens with the current batch, sort and status values. Dismissing and
            // applying both go through interActor, which decides whether showFilterDialog turns
            // false.
            if (uiState.showFilterDialog) {
                BatchFilterSheet(
                    uiState.filterBatchId,
                    uiState.sortBy,
                    uiState.studentStatus,
                    uiState.batches,
                    { interActor.onDismissFilter() },
                    { batchId, sortBy, studentStatus ->
                        interActor.onApplyFilter(batchId, sortBy, studentStatus)
                    }
                )
            }
            // The six callbacks go to interActor in this order: add a charge, open monthly,
            // preview the receipt, send the receipt by WhatsApp, preview the demand, send the
            // demand by WhatsApp. The two WhatsApp callbacks receive the Activity found above,
            // which may be null.
            if (uiState.dueFeeDetail != null) {
                DueFeeDetailContent(
                    uiState.dueFeeDetail,
                    { interActor.onAddCharge() },
                    { interActor.onNavigateToMonthly(it) },
                    { interActor.onPreviewReceipt(uiState, it) },
                    { interActor.onPreviewWhatsAppReceipt(activity, uiState, it) },
                    { interActor.onPreviewDemand(uiState, it) },
                    { interActor.onPreviewWhatsAppDemand(activity, it) }
                )
            }
            // The banner shows while isGeneratingDoc is true. It is emitted last, after any open
            // sheet.
            if (uiState.isGeneratingDoc) {
                ScreenComposables.DocGenerationBanner()
            }
        }
}
