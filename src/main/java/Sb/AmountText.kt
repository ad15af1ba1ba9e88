package Sb

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * The form's amount text: an amount with its thousands separators, then as a plain number with a
 * point before the decimals.
 */
object AmountText {
    fun format(amount: Double): String = DecimalFormat("#,##0.##").format(amount)

    fun plainNumber(text: String): String = DecimalFormatSymbols.getInstance().let { symbols ->
        text.replace(symbols.groupingSeparator.toString(), "").replace(symbols.decimalSeparator, '.')
    }
}
