/*
 * Draws one fee entry of a fee collection form as a composable placed inside the caller's Column.
 * It shows the entry's position and a close icon, then a dropdown for choosing the assigned fee.
 * Fields that depend on the chosen fee follow: an installment picker for installment fees, from
 * and to inputs for monthly fees, and paid amount and discount inputs once any fee is chosen. The
 * card holds no state of its own; it redraws from feeItem. Each user action goes to the
 * ActionDispatcher through FeeItemCloseAction or FeeItemUpdate, tagged with this card's index and,
 * for updates, a numeric code that differs per field.
 */
package app.fee.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.tuition.core.ActionDispatcher
import app.components.DropdownField
import app.components.FeeItemCloseAction
import app.components.OutlinedTextInput
import app.components.TextInputField
import app.entity.FeeType
import app.fees.model.FeeCollectItem
import app.fees.model.FeeStudentRelationDataItem
import app.ui.common.formatCurrency
import theme.LocalAppTypography

/**
 * installments supplies the options of the fee dropdown. index identifies this card in every
 * dispatched action and is shown one-based.
 */
class FeeItemCard(
   private val feeItem: FeeCollectItem,
   private val installments: List<FeeStudentRelationDataItem>,
   private val onAction: ActionDispatcher,
   private val index: Int
) {
   /**
    * Being a ColumnScope extension, the card's rows and dropdowns stack vertically in the caller's
    * Column.
    */
   @Composable
   fun ColumnScope.Content() {
      // selectedItem stays null until a fee is chosen, so itemType is null too. Until then the
      // typed sections and the amount inputs stay hidden.
      val selectedItem = feeItem.feeStudentRelationDataItem
      val itemType =  selectedItem?.feeType
      val options = mutableListOf<String>().apply {
         installments.forEach {
            // Each option joins the category name, type name and formatted amount. For example,
            // category Tuition with type Monthly gives "Tuition Monthly " followed by the
            // formatted amount.
            add("${it.feeCategoryName} ${it.feeType.name} ${it.feeAmount.formatCurrency()}")

         }
      }
      // The placeholder sits at position 0, so installments[i] appears as option i + 1.
      // feeStudentRelationDataItemIndex is read against this shifted list.
      options.add(0, stringResource(id = R.string.select_assigned_fee))

      Row(
         modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
         horizontalArrangement = Arrangement.SpaceBetween
      ) {
         // index is zero-based, so the first card reads # 1.
         Text(
            "# ${index + 1}",
            style = LocalAppTypography.current.label.large)

         Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = remember(onAction, index) {
               // The handler is remembered on onAction and index. Recomposition reuses it until
               // either key changes.
               FeeItemCloseAction(onAction, index) })
         )
      }

      DropdownField(
         label = stringResource(id = R.string.fee_item),
         selectedOption = feeItem.feeStudentRelationDataItemIndex,
         options = options,

         onOptionSelected = remember(onAction, index) {
            // Code 5 is used only by this dropdown; the other fields use 0 to 4. This lets one
            // dispatcher tell the fields apart.
            FeeItemUpdate(onAction, index, 5)}

      )

      // Only installment-type fees get the installment picker.
      if (itemType == FeeType.Installment) {
         DropdownField(
            label = stringResource(id = R.string.selected_installment),
            selectedOption = feeItem.installmentIndex,
            options = mutableListOf<String>().apply {
               // The picker's placeholder reuses the label text and sits at position 0, so
               // installment i appears as option i + 1.
               add(stringResource(id = R.string.selected_installment))
               feeItem.feeStudentRelationDataItem?.installments?.forEach {
                  // A null installment entry also gives an empty option, not only a null label.
                  val installmentName = it?.label
                  // Installments with a null name are shown as an empty option so that a position
                  // here always matches the installments list.
                  add(installmentName ?: "")
               }
            },
            onOptionSelected = remember(onAction, index) {
               FeeItemUpdate(onAction, index, 0)}
         )
      }

      // Monthly fees take free-text from and to values; a null date shows as an empty field.
      if (itemType == FeeType.Monthly) {
         Row {
            TextInputField(
               modifier = Modifier.weight(1f).padding(end = 4.dp),
               hint = stringResource(id = R.string.from),
               value = feeItem.fromDate ?: "",
               onValueChange = remember(onAction, index) {
                  FeeItemUpdate(onAction, index, 1)}
            )
            TextInputField(
               modifier = Modifier.weight(1f).padding(start = 4.dp),
               hint = stringResource(id = R.string.to),
               value = feeItem.toDate ?: "",
               onValueChange = remember(onAction, index) {
                  FeeItemUpdate(onAction, index, 2)
               }
            )
         }
      }

      // The amount and discount inputs appear for any chosen fee, whatever its type.
      if (selectedItem != null) {
         Row {
            OutlinedTextInput(
               modifier = Modifier.weight(1f).padding(end = 4.dp),
               hint = stringResource(id = R.string.paid_amount),
               value = feeItem.amount,
               textFieldStyle = KeyboardOptions(keyboardType = KeyboardType.Decimal),
               onValueChange = remember(onAction, index) {
                  FeeItemUpdate(onAction, index, 3)
               }
            )

            OutlinedTextInput(
               modifier = Modifier.weight(1f).padding(start = 4.dp),
               hint = stringResource(id = R.string.discount),
               value = feeItem.discount,
               textFieldStyle = KeyboardOptions(keyboardType = KeyboardType.Decimal),
               onValueChange =  remember(onAction, index) {
                  // The discount sends code 4 and the paid amount sends code 3, one code per
                  // field, as the date fields do with 1 and 2.
                  FeeItemUpdate(
                     onAction,
                     index,
                     4
                  )
               }
            )
         }
      }
   }
}
