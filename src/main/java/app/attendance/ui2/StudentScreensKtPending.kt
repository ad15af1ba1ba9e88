/*
 * Compose rows for a fee item and its installments, plus link-scanning helpers for Markdown text.
 * InstallmentRow shows a numbered header with a remove icon over an amount field and a due-date
 * field, reporting each edit through its callbacks without parsing it. FeeItemSection wraps
 * FeeCategoryFormContent in a colored card and forwards its callbacks to it. The three scanners
 * walk a CharSequence from a start index, skip a backslash and the next character when
 * MarkdownParsing.isEscapable accepts that position, and return an index, -1 for a rejected form,
 * or the sequence length when the end comes first.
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
import java.time.LocalDate
import app.di.Icons
import app.di.Strings
import app.util2.AppUtils
import app.fee.model.InstallmentDto
import app.fee.model.PaymentDto
import feeform.ui.FeeCategoryFormContent
import app.ui.common.components.ColoredCard
import app.ui.common.components.DateInputField
import app.ui.common.components.OutlinedTextInput
import app.theme.AppTheme

// StudentScreensKt's parts that wait on other areas, moved here unchanged and out of the build:
// the fee item and installment rows (app.fee.model's InstallmentDto and PaymentDto, and the
// compiled-form FeeCategoryFormContent, are not written yet), and a markdown parser's link
// scanning (MarkdownParsing is not written, and nothing calls it).

@Composable
fun InstallmentRow(
    index: Int,
    item: PaymentDto,
    updateAmount: (String) -> Unit,
    updateDate: (LocalDate?) -> Unit,
    removeItem: () -> Unit
) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // index is zero-based, so the first installment is headed Installment #1.
        Text(
            "Installment #${index + 1}",
            Modifier.weight(1f),
            style = AppTheme.LocalAppTypography.current.heading.small
        )
        // The icon has no content description and removes this installment when tapped.
        Icon(
            painter = painterResource(Icons.ic_close),
            contentDescription = null,
            modifier = Modifier.clickable { removeItem() },
            tint = AppTheme.LocalAppColors.current.secondaryIcon
        )
    }

    Row(
        Modifier.fillMaxWidth().padding(horizontal = 4.dp).padding(top = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The text goes to updateAmount as typed; a decimal keyboard type only selects the
        // keyboard and does not filter the value.
        OutlinedTextInput(
            modifier = Modifier.weight(1f),
            label = AppUtils.stringResource(Strings.amount),
            value = item.amount,
            placeholder = item.amountHint,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            onValueChange = { updateAmount(it) }
        )
        Spacer(Modifier.width(8.dp))
        // Shows item.dueDateText for item.dueDate and reports the picked LocalDate, which may be
        // null.
        DateInputField(
            modifier = Modifier.weight(1f),
            label = AppUtils.stringResource(Strings.due_on),
            date = item.dueDate,
            dateText = item.dueDateText,
            onDateSelected = { updateDate(it) }
        )
    }
}

@Composable
fun FeeItemSection(
    installmentCount: Int,
    feeCategories: List<Any>,
    feeItem: InstallmentDto,
    updateFeeCategory: (String) -> Unit,
    updateFeeType: (String) -> Unit,
    updateFeeAmount: (Int) -> Unit,
    updateFromDate: (LocalDate?) -> Unit,
    updateToDate: (LocalDate?) -> Unit,
    updatePartialFeeSupport: (Boolean) -> Unit,
    removeItem: () -> Unit,
    addInstallment: () -> Unit,
    updateInstallmentAmount: (Int, String) -> Unit,
    updateInstallmentDate: (Int, LocalDate?) -> Unit,
    removeInstallment: (Int) -> Unit,
) {
    ColoredCard(modifier = Modifier.padding(vertical = 4.dp)) {
        // The fee amount callback takes an Int, while installment amounts travel as Strings
        // together with their index.
        FeeCategoryFormContent(
            feeDetails = feeItem,
            categories = feeCategories,
            onCategorySelected = { updateFeeCategory(it) },
            onFeeTypeSelected = { updateFeeType(it) },
            onFeeAmountChanged = { updateFeeAmount(it) },
            onAddInstallment = addInstallment,
            installmentCount = installmentCount,
            onRemove = removeItem,
            onFromDateChanged = updateFromDate,
            onToDateChanged = updateToDate,
            onPartialFeeSupportChanged = updatePartialFeeSupport,
            onInstallmentAmountChanged = updateInstallmentAmount,
            onInstallmentDateChanged = updateInstallmentDate,
            onRemoveInstallment = removeInstallment,
        )
    }
}


// Index of the ']' closing a link label; -1 if a '[' comes first
fun findClosingBracket(startIndex: Int, sequence: CharSequence): Int {
    // Reaching the end without a ']' returns sequence.length, not -1, so callers must compare the
    // result with the length: from 0, "ab]c" gives 2 and "abc" gives 3.
    var i = startIndex
    while (i < sequence.length) {
        when (sequence[i]) {
            '[' -> return -1
            '\\' -> if (MarkdownParsing.isEscapable(i + 1, sequence)) i++
            ']' -> return i
        }
        i++
    }
    return sequence.length
}
// Index of the first unescaped endChar; -1 if an opening '(' comes first while looking for ')'
fun indexOfUnescaped(sequence: CharSequence, startIndex: Int, endChar: Char): Int {
    // From 0 with ')' as endChar, "ab)c" gives 2, "a(b)" gives -1 and "abc" gives its length, 3.
    var i = startIndex
    while (i < sequence.length) {
        val ch = sequence[i]
        if (ch == '\\' && MarkdownParsing.isEscapable(i + 1, sequence)) {
            i++
        } else if (ch == endChar) {
            return i
        } else if (endChar == ')' && ch == '(') {
            return -1
        }
        i++
    }
    return sequence.length
}
// Scans a link destination, either <...> or a bare run with balanced parentheses; returns its end or -1
fun skipTypeSignature(startIndex: Int, sequence: CharSequence): Int {
    // A start at or past the end has no destination.
    if (startIndex >= sequence.length) { return -1 }
    // The angle form returns the index just past '>', so "<ab>c" from 0 gives 4; a newline, a
    // second '<' or no '>' at all gives -1.
    if (sequence[startIndex] == '<') {
        var i = startIndex+1
        while (i < sequence.length) {
            val ch = sequence[i]
            when { ch == '\n' || ch == '<' -> return -1; ch == '>' -> return i + 1
                ch == '\\' && MarkdownParsing.isEscapable(i + 1, sequence) -> i++ }; i++
        }
        return -1
    }
    var i = startIndex; var parenDepth = 0
    while (i < sequence.length) {
        val ch = sequence[i]
        when {
            // A space or NUL ends a bare destination, which must not be empty: at the start either
            // one gives -1.
            ch == ' ' || ch == '\u0000' -> if (i == startIndex) return -1 else return i
            ch == '\\' && MarkdownParsing.isEscapable(i + 1, sequence) -> i++
            ch == '(' -> if (++parenDepth > 32) { return -1 }
            // A ')' at depth 0 ends the destination before itself, so "ab)" gives 2, while "a(b)c
            // d" balances its pair and stops at the space, giving 5.
            ch == ')' -> when (parenDepth) {
                0 -> return i
                else -> parenDepth--
            }; Character.isISOControl(ch) -> if (i == startIndex) return -1 else return i
        }; i++
    }; return sequence.length
}
