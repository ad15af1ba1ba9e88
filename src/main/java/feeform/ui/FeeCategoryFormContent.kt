/*
 * Draws one fee item inside a column: a numbered header with a close icon, a category dropdown, a
 * fee-type dropdown, and then fields chosen by the fee type. Every value is read from an
 * InstallmentDto, and every edit, selection, toggle, add or remove is reported through a
 * constructor callback. The caller therefore owns all state and must recreate the content for
 * changes to show. Monthly and Quarterly get a date range, an amount and a partial-fee switch.
 * Installment gets one row per installment plus an add button, and any other type gets the amount
 * field alone.
 */
package feeform.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.di.R
import app.fees.dto.InstallmentDto
import app.entity.FeeCategoryEntity
import app.entity.FeeType
import components.DateInputField
import components.DropdownField
import components.TextInputField
import app.attendance.ui2.InstallmentRow as InstallmentItemRow
import theme.LocalAppColors
import theme.LocalTypography

class FeeCategoryFormContent(
    private val feeDetails: InstallmentDto,
    private val categories: List<FeeCategoryEntity>,
    private val onCategorySelected: (Int) -> Unit,
    private val onFeeTypeSelected: (Int) -> Unit,
    private val onFeeAmountChanged: (String) -> Unit,
    private val onAddInstallment: () -> Unit,
    private val installmentCount: Int,
    private val onClose: () -> Unit,
    private val onFromDateChanged: (String) -> Unit,
    private val onToDateChanged: (String) -> Unit,
    private val onPartialFeeChanged: (Boolean) -> Unit,
    private val onInstallmentFieldChanged: (Int, String) -> Unit,
    private val onInstallmentDateChanged: (Int, String) -> Unit,
    private val onRemoveInstallment: (Int) -> Unit,
) {
    /**
     * Operator invoke lets the caller's Column body call the instance directly and place these
     * children in that column.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Companion.CenterVertically,
        ) {

            // Items are numbered from one, so installmentCount 0 gives the header Fee Item #1 and
            // 2 gives Fee Item #3.
            val text = "Fee Item #${installmentCount + 1}"

            Text(
                text = text,
                modifier = Modifier.weight(1f),
                style = LocalTypography.current.semiBold.title
            )
            // Tapping the icon only calls onClose; taking the item out of the form is left to
            // whoever handles that callback.
            Icon(
                painterResource(R.drawable.ic_close),
                contentDescription = null,
                tint = LocalAppColors.current.iconTint,
                modifier = Modifier.clickable { onClose() },
            )

        }

        // Category options are shifted by one, so option 1 is categories[0]; with an empty
        // categories list the dropdown offers only the placeholder.
        val feeCategoryNames = categories.map { category -> category.feeCategoryName }
            .toMutableList().apply {
                add(0, "Select Fee Category") // placeholder shown as the first option
            }
        // selectedCategoryIndex is given with the shifted list, so it counts the placeholder as 0,
        // and selectedValue shows the stored category name. The dropdown's index is passed to
        // onCategorySelected unchanged.
        DropdownField(
            modifier = Modifier.padding(top = 8.dp),
            label = stringResource(R.string.select_fee_category),
            selectedIndex = feeDetails.selectedCategoryIndex,
            options = feeCategoryNames,
            selectedValue = feeDetails.selectedCategoryName,
            onItemSelected = { onCategorySelected(it) },
        )

        // Fee types are listed by constant name in enum declaration order with no placeholder, so
        // a position in this list is the matching FeeType ordinal.
        val feeTypeNames = FeeType.entries.map { feeType -> feeType.name }
        // Enum names are unique, so indexOf by name finds the current type's position, which
        // equals its ordinal in FeeType.entries.
        DropdownField(
            modifier = Modifier.padding(top = 8.dp),
            label = stringResource(R.string.fee_type),
            selectedIndex = feeTypeNames.indexOf(feeDetails.feeType.name),
            options = feeTypeNames,
            onItemSelected = { onFeeTypeSelected(it) },
        )
        // Ordinals 0 and 3 use a date range, 4 lists custom installments, the rest only need an amount.
        when (feeDetails.feeType) {
            FeeType.Monthly, FeeType.Quarterly -> {

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.Companion.CenterVertically,
                ) {
                    DateInputField(
                        modifier = Modifier.weight(1f),
                        label = stringResource(R.string.from),
                        value = feeDetails.fromDate,
                        onValueChange = { onFromDateChanged(it) },
                    )
                    // The to date is shown only when duration is non-null. The Spacer sits inside
                    // the same check, so a lone from field has no trailing gap.
                    if (feeDetails.duration != null) {
                        Spacer(modifier = Modifier.width(8.dp))
                        // This field is read-only, so it shows what the DTO holds rather than
                        // typed text, and a null toDate shows as blank.
                        DateInputField(
                            modifier = Modifier.weight(1f),
                            label = stringResource(R.string.to),
                            value = feeDetails.toDate.orEmpty(),
                            readOnly = true,
                            onValueChange = { onToDateChanged(it) },
                        )
                    }
                }
                // feeAmountError is handed to TextInputField. The decimal keyboard only shapes
                // input, so the raw text is passed unparsed to onFeeAmountChanged.
                TextInputField(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.fee_amount),
                    value = feeDetails.feeAmount,
                    error = feeDetails.feeAmountError,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    onValueChange = { onFeeAmountChanged(it) },
                )
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically,
                ) {
                    Text(
                        text = "Partial Fee Supported",
                        modifier = Modifier.padding(start = 12.dp).weight(1f),
                        style = LocalTypography.current.semiBold.body
                    )
                    // The switch shows partialFeeSupport and only reports the new value, so it
                    // appears flipped only after the caller updates the DTO and recomposes.
                    Switch(
                        checked = feeDetails.partialFeeSupport,
                        onCheckedChange = { onPartialFeeChanged(it) },
                    )
                }

            }

            FeeType.Installment -> {
                // Rows are keyed by list position rather than an id, so every callback below names
                // an installment by its current index.
                feeDetails.installments.forEachIndexed { index, installment ->
                    val onFieldChanged = remember(onInstallmentFieldChanged, index) {
                        IndexedStringCallback(index, 0, onInstallmentFieldChanged)
                    }
                    // Typing a date in installment 2 calls onInstallmentDateChanged(2, text); the
                    // field callback above works the same way with its own handler.
                    val onDateChanged = remember(onInstallmentDateChanged, index) {
                        IndexedStringCallback(index, 1, onInstallmentDateChanged)
                    }
                    // The remove lambda captures index, so tapping remove on the third row calls
                    // onRemoveInstallment(2).
                    InstallmentItemRow(index, installment, onFieldChanged, onDateChanged, { onRemoveInstallment(index) })
                }
                // Order matters here. clip comes before clickable so the touch ripple stays inside
                // the rounded corners, and padding comes after clickable so the whole padded area
                // can be tapped.
                Row(
                    modifier = Modifier
                        .border(
                            1.dp,
                            LocalAppColors.current.outline,
                            RoundedCornerShape(8.dp)
                        )
                        .clip(RoundedCornerShape(8.dp))
                        .clickable { onAddInstallment() }
                        .padding(horizontal = 6.dp, vertical = 4.dp),
                    verticalAlignment = Alignment.Companion.CenterVertically,
                ) {
                    // The close icon turned by 45 degrees shows as a plus.
                    Icon(
                        painterResource(R.drawable.ic_close),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .rotate(45f),
                    )
                    // The add button has a label but no own state; each tap only calls
                    // onAddInstallment, and new rows appear once the caller adds them to
                    // installments.
                    Text(
                        text = stringResource(R.string.add_installment),
                        modifier = Modifier.padding(start = 4.dp),
                        style = LocalTypography.current.semiBold.title
                    )
                }
            }

            else -> {

                // Every remaining fee type shows only the amount field, bound to the same
                // feeAmount, error and callback as the date-range branch.
                TextInputField(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.fee_amount),
                    value = feeDetails.feeAmount,
                    error = feeDetails.feeAmountError,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    onValueChange = { onFeeAmountChanged(it) },
                )
            }
        }

    }
}
