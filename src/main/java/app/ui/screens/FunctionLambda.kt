package app.ui.screens

import app.backup.DateUtils
import app.finance.model.FeeData

/**
 * The text of one due fee in a message template: kind 6 its due-from date, any other kind its
 * due-till date, as dd/MM/yyyy.
 */
class FunctionLambda(val kind: Int) : (FeeData) -> CharSequence {
    override fun invoke(p1: FeeData): CharSequence = when (kind) {
        6 -> DateUtils.formatDate("dd/MM/yyyy", p1.dueFromDate)
        else -> DateUtils.formatDate("dd/MM/yyyy", p1.dueTillDate)
    }
}
