package app.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.di.R
import app.ui.cards.SummaryCard
import app.ui.common.formatCurrency
import summary.BatchFeeSummary

/** The collected-fee card: today's, this month's and all fees collected. */
@Composable
fun FeeSummaryCard(summary: BatchFeeSummary, onClick: () -> Unit) = SummaryCard(
    stringResource(R.string.collected_fees),
    listOf(
        stringResource(R.string.today) to formatCurrency(summary.todayCollected),
        stringResource(R.string.this_month) to formatCurrency(summary.thisMonthCollected),
        stringResource(R.string.total) to formatCurrency(summary.totalCollected),
    ),
    onClick,
)
