/*
 * Renders the add-or-update salary form in Compose from one AddSalaryScreenUiState and forwards
 * every edit, back press and submit to AddSalaryHandler. invoke picks the layout by mode: 0 puts
 * the body under a top bar, and any other value draws the body alone. The body shows a staff
 * summary card, date fields, an attendance-based salary sentence, amount fields, payment mode,
 * remarks and a submit chip. Whether salaryId is null sets both the title and the chip label, so
 * adding and updating share this layout.
 */
package app.ui.salary

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.di.R
import app.ui.common.formatCurrency
import app.ui.common.stringResource
import app.ui.screens.ScreenSlotContent
import app.ui.screens.TextInputField
import app.ui.screens.OutlinedTextInput
import app.ui.screens.SelectableChip
import app.ui.screens.TopAppBar
import app.ui.screens.ProfileImage
import com.syst.tuitionapp2.ui.main.staff.addSalary.AddSalaryScreenUiState
import app.theme.AppTheme

/**
 * ==================== ADD SALARY CONTENT ====================
 * 
 * Composable content for the AddSalary screen.
 * Mode 0 draws the screen with its top bar, any other mode draws the form body.
 */
internal class AddSalaryContent(
    private val state: AddSalaryScreenUiState,
    private val handler: AddSalaryHandler,
    private val mode: Int
): ScreenSlotContent {
    
    @Composable
    override operator fun invoke() {
        // Any mode other than 0, such as 1 or -1, takes the body-only branch, which has no back
        // navigation.
        when (mode) {
            0 -> SalaryScreenContent()
            else -> AddSalaryBody()
        }
    }

    @Composable
    private fun SalaryScreenContent() {
        Column {
        // The title reads add_salary when salaryId is null and update_salary otherwise, and
        // backPress calls handler.onBack.
        TopAppBar(
            title = stringResource(
                if (state.salaryId == null) R.string.add_salary
                else R.string.update_salary
            ),
            backPress = { handler.onBack() }
        )
            AddSalaryBody()
        }
    }

    @Composable
    private fun AddSalaryBody() {
        // The scroll state is remembered, so the scroll position survives recomposition, and
        // verticalScroll lets the long form scroll when it is taller than the screen.
        val scrollState = rememberScrollState()
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(12.dp)
            .verticalScroll(scrollState)
        ) {
            // The summary card shows the picture, name and pay rate on a rounded card background,
            // centred vertically.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.cardBackground, RoundedCornerShape(12.dp))
                    .padding(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                ProfileImage(Modifier.size(32.dp), state.pic, 0)
                Column(modifier = Modifier.padding(start = 8.dp)) {
                    Text(text = state.name, style = AppTheme.typography.title.medium)
                    // salaryType 0 shows Monthly, 1 shows Daily and any other value shows Hourly,
                    // so an unknown type such as 5 still reads Hourly. The formatted salary
                    // follows after a space.
                    Text(
                        text = "${when (state.salaryType) {
                            0 -> "Monthly"
                            1 -> "Daily"
                            else -> "Hourly"
                        }} ${formatCurrency(state.salary)}",
                        style = AppTheme.typography.body.small)
                }
            }
            Divider(modifier = Modifier.padding(vertical = 12.dp), color = AppTheme.colors.divider)
            // Each input shows the value taken from state and only passes new text to the handler.
            // What it displays changes only when this content is built with a new state.
            TextInputField(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.payment_date),
                value = state.paymentDate,
                onValueChange = { handler.onPaymentDateChange(it) })
            // Both date fields take weight 1f, so they split the row width equally. The 4dp
            // padding on each facing side leaves an 8dp gap, as in the amount row below.
            Row {
                TextInputField(
                    modifier = Modifier.weight(1f).padding(end = 4.dp),
                    label = stringResource(R.string.start_date),
                    value = state.startDate,
                    onValueChange = { handler.onStartDateChange(it) })

                TextInputField(
                    modifier = Modifier.weight(1f).padding(start = 4.dp),
                    label = stringResource(R.string.end_date),
                    value = state.endDate,
                    onValueChange = { handler.onEndDateChange(it) })
            }
            // A bold span is pushed and popped around each date. The last style, primary colour
            // and bold, is pushed just before calculatedSalary and applies from that value to the
            // end of the text.
            Text(
                text = buildAnnotatedString {
                    append("From ")
                    pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    append(state.startDate)
                    pop()
                    append(" To ")
                    pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                    append(state.endDate)
                    pop()
                    append(" Attendance wise Counted Salary is  ")
                    pushStyle(SpanStyle(color = AppTheme.colors.primary, fontWeight = FontWeight.Bold))
                    append(state.calculatedSalary)
                    toAnnotatedString()
                },
                modifier = Modifier.padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 16.dp),
                style = AppTheme.typography.body.small)
            Row {
                // Decimal only selects the soft keyboard layout. The text still arrives as a
                // String and goes to the handler unparsed.
                OutlinedTextInput(
                    modifier = Modifier.weight(1f).padding(end = 4.dp),
                    label = stringResource(R.string.paid_amount),
                    value = state.paidAmount,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    onValueChange = { handler.onPaidAmountChange(it) })
                OutlinedTextInput(
                    modifier = Modifier.weight(1f).padding(start = 4.dp),
                    label = stringResource(R.string.deduction_amount),
                    value = state.deduction,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    onValueChange = { handler.onDeductionChange(it) })
            }
            // paymentMode and remarks may be null and then show as empty fields. Edits still reach
            // the handler as plain text.
            OutlinedTextInput(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.payment_mode),
                value = state.paymentMode ?: "",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                onValueChange = { handler.onPaymentModeChange(it) })
            OutlinedTextInput(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.remarks),
                value = state.remarks ?: "",
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                onValueChange = { handler.onRemarksChange(it) })
            // The chip label uses the same salaryId test as the title, and tapping the chip calls
            // handler.onSubmit with no checks here.
            SelectableChip(
                modifier = Modifier.fillMaxWidth(),
                text = if (state.salaryId == null) stringResource(R.string.add_salary)
                else stringResource(R.string.update_salary),
                onClick = { handler.onSubmit() }
            )
        }
    }
}
