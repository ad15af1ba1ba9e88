/*
 * Writes every expense now in state, flattened out of its date groups, to an .xls file named with
 * the current epoch milliseconds. The exporter's flow runs on IO and its results go to
 * StateEventCollector.
 */
package expense.ui

import exam.StateEventCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class ExportExpensesJob(private val viewModel: ExpenseViewModel) {


    suspend operator fun invoke() {
        // Excel Export Logic
        viewModel.excelExporter.exportExpenses(
            "Expenses_${System.currentTimeMillis()}.xls",
            viewModel.stateHolder.value.expenses.flatMap { it.expenses }
        )
            .flowOn(Dispatchers.IO)
            .collect(StateEventCollector(viewModel, 3))
    }
}
