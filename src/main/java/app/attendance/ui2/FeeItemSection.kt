/*
 * Renders one fee item of the fee forms as a card, plus one installment row. FeeItemSection puts
 * FeeCategoryFormContent inside a ColoredCard, hands it the fee item and sends every edit back
 * through the caller's callbacks. InstallmentRow shows a numbered header with a close icon, then
 * amount and due-date inputs, then a date error when one is set. Neither composable keeps state of
 * its own, so a field only changes after the caller updates the InstallmentState or InstallmentDto
 * it passes back in.
 */
package app.attendance.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.di.Icons
import app.di.Strings
import app.entity.FeeCategoryEntity
import app.fees.dto.InstallmentDto
import app.fees.dto.InstallmentState
import app.theme.AppTheme
import app.ui.common.components.ColoredCard
import app.ui.common.components.DateInputField
import app.ui.common.components.OutlinedTextInput
import app.util2.AppUtils
import feeform.ui.FeeCategoryFormContent
import java.time.format.DateTimeFormatter

// The fee item card of the assign-batch and batch-shift forms, and its installment row, moved out
// of StudentScreensKt.

@Composable
fun InstallmentRow(
    index: Int,
    item: InstallmentState,
    updateAmount: (String) -> Unit,
    updateDate: (String) -> Unit,
    removeItem: () -> Unit
) {
    // Header row: weight(1f) gives the title all the spare width, which pushes the close icon to
    // the trailing edge.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // index is zero-based, so index 0 is shown as "Installment #1".
        Text(
            "Installment #${index + 1}",
            Modifier.weight(1f),
            style = AppTheme.LocalAppTypography.current.heading.small
        )
        // The icon has no content description, so removal has no spoken label for accessibility
        // services.
        Icon(
            painter = painterResource(Icons.ic_close),
            contentDescription = null,
            modifier = Modifier.clickable { removeItem() },
            tint = AppTheme.LocalAppColors.current.secondaryIcon
        )
    }

    // The two paddings stack: 4dp on each side, then another 8dp on top to separate the inputs
    // from the header.
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 4.dp).padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Here the amount error is passed as the placeholder, whereas the date error gets its own
        // line below. The decimal keyboard is only a hint, so typed text reaches updateAmount
        // unchanged as a String.
        OutlinedTextInput(
            modifier = Modifier.weight(1f),
            label = AppUtils.stringResource(Strings.amount),
            value = item.amount,
            placeholder = item.amountError,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            onValueChange = { updateAmount(it) }
        )
        // The 8dp gap sits between two fields of equal weight, so each field gets half of the
        // width that is left.
        Spacer(Modifier.width(8.dp))
        // No LocalDate is passed, so the field gets only the text item.date. A picked date is
        // formatted as dd/MM/yyyy, for example day 5 of March gives "05/03/" followed by the
        // four-digit year, and a null pick sends an empty string.
        DateInputField(
            modifier = Modifier.weight(1f),
            label = AppUtils.stringResource(Strings.due_on),
            date = null,
            dateText = item.date,
            onDateSelected = { updateDate(it?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy")).orEmpty()) }
        )
    }
    // An empty dateError means there is no error, so nothing is drawn.
    if (item.dateError.isNotEmpty()) Text(item.dateError, color = AppTheme.LocalAppColors.current.error)
}

/**
 * Wraps one fee item's form in a card. Only the category list is changed before it is passed on:
 * elements that are not FeeCategoryEntity are dropped without notice, so a list of any other type
 * gives the form no categories.
 */
@Composable
fun FeeItemSection(
    installmentCount: Int,
    feeCategories: List<Any>,
    feeItem: InstallmentDto,
    updateFeeCategory: (Int) -> Unit,
    updateFeeType: (Int) -> Unit,
    updateFeeAmount: (String) -> Unit,
    updateFromDate: (String) -> Unit,
    updateToDate: (String) -> Unit,
    updatePartialFeeSupport: (Boolean) -> Unit,
    removeItem: () -> Unit,
    addInstallment: () -> Unit,
    updateInstallmentAmount: (Int, String) -> Unit,
    updateInstallmentDate: (Int, String) -> Unit,
    removeInstallment: (Int) -> Unit,
) {
    // The 4dp vertical padding spaces this card apart from neighbouring fee item cards.
    ColoredCard(modifier = Modifier.padding(vertical = 4.dp)) {
        // The call returns content that is then invoked with the card's scope through (this).
        // Passing a callback directly or wrapping it in a lambda has the same effect.
        FeeCategoryFormContent(
            feeDetails = feeItem,
            categories = feeCategories.filterIsInstance<FeeCategoryEntity>(),
            onCategorySelected = { updateFeeCategory(it) },
            onFeeTypeSelected = { updateFeeType(it) },
            onFeeAmountChanged = { updateFeeAmount(it) },
            onAddInstallment = addInstallment,
            installmentCount = installmentCount,
            onClose = removeItem,
            onFromDateChanged = updateFromDate,
            onToDateChanged = updateToDate,
            onPartialFeeChanged = updatePartialFeeSupport,
            onInstallmentFieldChanged = updateInstallmentAmount,
            onInstallmentDateChanged = updateInstallmentDate,
            onRemoveInstallment = removeInstallment,
        )(this)
    }
}
