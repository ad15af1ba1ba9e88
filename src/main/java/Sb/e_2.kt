package Sb

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/** The form's amount text: an amount with its thousands separators, then without them. */
object e_2 {
    fun A(amount: Double): String = DecimalFormat("#,##0.##").format(amount)

    fun T(text: String): String = DecimalFormatSymbols.getInstance().let { symbols ->
        text.replace(symbols.groupingSeparator.toString(), "").replace(symbols.decimalSeparator, '.')
    }
}
