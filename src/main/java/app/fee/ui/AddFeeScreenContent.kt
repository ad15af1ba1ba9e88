/*
 * Draws the add-fee form from InstallmentViewModel.stateStore and routes each edit and action
 * through one ActionDispatcher. FeeHeaderUpdate takes a field code and the new value, and
 * FeeFormAction takes an action code. When the state holds a singleFeeCollectItem, one fee's
 * period, amount and discount are edited in place. Otherwise each entry of feeCollectItems is
 * drawn as a FeeItemCard with its index, and more rows can be added.
 */
package app.fee.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.entity.PaymentMode
import app.tuition.core.ActionDispatcher
import app.ui.screens.ActionChip
import app.ui.screens.ChoiceChip
import app.ui.screens.OutlinedTextInput
import app.ui.screens.SelectableCard
import app.ui.screens.TextInputField
import app.ui.screens.ThreeSlotColumn
import app.ui.screens.TopAppBar
import theme.LocalAppTypography

/**
 * The add-fee form in plain Compose, after the compiled-form FeeScreenContent (GUIDE decision 5):
 * the receipt's number, date, payment mode and remarks, then the single fee's period, amount and
 * discount or the rows to collect (FeeItemCard: the fee, its installment or period, the amount and
 * discount), and Save. Its actions are FeeFormAction's and FeeHeaderUpdate's.
 */
@Composable
internal fun AddFeeScreen(viewModel: InstallmentViewModel) {
    // collectAsState makes the form recompose on each new state from the store.
    val uiState by viewModel.stateStore.collectAsState()
    // Keyed on viewModel, so every action in this form shares one dispatcher, and a new one is
    // made only for a new viewModel.
    val interActor = remember(viewModel) { ActionDispatcher(viewModel, 0) }
    // A single options value serves the amount and the discount, which both expect numbers.
    val number = KeyboardOptions(keyboardType = KeyboardType.Number)
    // Only the top bar and body slots are used. Without student details, the title is empty and
    // the subtitle shows Active.
    ThreeSlotColumn(
        first = {
            TopAppBar(
                title = uiState.studentDetails?.name ?: "",
                subtitle = uiState.studentDetails?.status?.name ?: "Active",
                backPress = FeeFormAction(interActor, 0),
            ) {
                // Save sends FeeFormAction code 1, and back sends code 0.
                ActionChip(Modifier.padding(horizontal = 2.dp), "Save", onClick = FeeFormAction(interActor, 1))
            }
        },
        third = {
            Column(modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
                // receiptNumberError is shown as the field's hint.
                OutlinedTextInput(
                    modifier = Modifier.fillMaxWidth(), label = "Receipt Number", value = uiState.receiptNumber,
                    hint = uiState.receiptNumberError, onValueChange = { FeeHeaderUpdate(interActor, 4)(it) },
                )
                // The date is edited as text through field code 5.
                TextInputField(modifier = Modifier.fillMaxWidth(), label = "Payment Date", value = uiState.paymentDate) { FeeHeaderUpdate(interActor, 5)(it) }
                Row {
                    // One chip per PaymentMode. The state stores the ordinal, so choosing Cheque
                    // writes 2, and reordering the enum would change what stored values mean.
                    PaymentMode.entries.forEach { mode ->
                        ChoiceChip(mode.name, uiState.paymentMode == mode.ordinal) { FeeHeaderUpdate(interActor, 6)(mode.ordinal) }
                    }
                }
                // Remarks go through field code 7.
                OutlinedTextInput(modifier = Modifier.fillMaxWidth(), label = "Remarks", value = uiState.remarks) { FeeHeaderUpdate(interActor, 7)(it) }
                val single = uiState.singleFeeCollectItem
                // A non-null single item replaces the list of rows entirely.
                if (single != null) {
                    Text(single.feeStudentRelationDataItem?.feeCategoryName ?: "", style = LocalAppTypography.current.title.medium, modifier = Modifier.padding(top = 8.dp))
                    // A null from or to date is shown as empty. Codes 0 and 1 write these dates,
                    // and codes 2 and 3 write the amount and the discount.
                    TextInputField(modifier = Modifier.fillMaxWidth(), label = "From", value = single.fromDate ?: "") { FeeHeaderUpdate(interActor, 0)(it) }
                    TextInputField(modifier = Modifier.fillMaxWidth(), label = "To", value = single.toDate ?: "") { FeeHeaderUpdate(interActor, 1)(it) }
                    OutlinedTextInput(modifier = Modifier.fillMaxWidth(), label = "Amount", value = single.amount, keyboardOptions = number) { FeeHeaderUpdate(interActor, 2)(it) }
                    OutlinedTextInput(modifier = Modifier.fillMaxWidth(), label = "Discount", value = single.discount, keyboardOptions = number) { FeeHeaderUpdate(interActor, 3)(it) }
                } else {
                    // Each row to collect is a FeeItemCard, as the compiled FeeStudentRelationList draws it.
                    uiState.feeCollectItems.forEachIndexed { index, item ->
                        SelectableCard(modifier = Modifier.padding(top = 8.dp)) {
                            // The index tells the card which row its edits apply to, and the full
                            // relation list gives the fees it can offer.
                            with(FeeItemCard(item, uiState.feeStudentRelationDataItems, interActor, index)) { Content() }
                        }
                    }
                    // Add Fee sends FeeFormAction code 2 and is shown only in the multi-row form.
                    ActionChip(Modifier.padding(top = 8.dp), "Add Fee", onClick = FeeFormAction(interActor, 2))
                }
            }
        },
    )
}
