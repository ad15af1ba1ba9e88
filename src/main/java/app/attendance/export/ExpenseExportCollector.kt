/*
 * Writes expenses to a one-sheet .xls workbook with four text columns and saves it to the Uri that
 * o returns for the given file name. collect emits a single DataState: SUCCESS with the Uri, or
 * FAILURE when o returns null; no LOADING state comes first.
 */
package app.attendance.export

import android.net.Uri
import android.support.v4.media.session.o
import app.backup.DateUtils.formatDate
import app.finance.model.ExpenseDataModel
import app.state2.DataState
import app.state2.ExportStatus
import app.ui.common.formatCurrency
import kotlinx.coroutines.flow.FlowCollector
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import java.io.FileOutputStream

class ExpenseExportCollector(
    private val exporter: AppContextHolder,
    private val fileName: String,
    private val expenses: ArrayList<ExpenseDataModel>
) {
    suspend fun collect(collector: FlowCollector<DataState<Uri?>>) {
        val uri = exporter.appContext.o(fileName, "ExcelFiles/Expenses")

        if (uri != null) {
            val workbook = HSSFWorkbook()
            val sheet1 = workbook.createSheet("ZensaVik")

            // ---- HEADER ----
            val header = sheet1.createRow(0)
            // This order must match the per-row cell list: name, category, date, amount. Header is
            // row 0, so expense index 0 is written to row 1.
            listOf("Expense","Category", "Date", "Amount")
                .forEachIndexed { i, h ->
                    header.createCell(i).setCellValue(h)
                }

            // ---- ROWS ----
            expenses.forEachIndexed { index, it ->
                val row = sheet1.createRow(index + 1)
                val dueDate = formatDate("dd/MM/yyyy", it.date)

                // The amount is stored as formatted text, not as a numeric cell, so the sheet
                // cannot sum it directly.
                val totalDue = formatCurrency(it.amount)

                listOf(it.name, it.expenseCategoryName, dueDate, totalDue)
                    .forEachIndexed { i, c ->
                        row.createCell(i).setCellValue(c)
                    }
            }


            exporter.appContext.contentResolver.openFileDescriptor(uri,"w")?.use {
                FileOutputStream(it.fileDescriptor).use { out ->
                    workbook.write(out)
                }
            }

            // An empty list is not rejected: the file then holds only the header row and SUCCESS
            // is still emitted.
            collector.emit(DataState(ExportStatus.SUCCESS, uri, "File Saved at Download/Tufee/ExcelFiles/Expenses"))

        } else {
            collector.emit(
                DataState(
                    status = ExportStatus.FAILURE,
                    data = null,
                    message = "Couldn't generate file. check storage permission"
                )
            )
        }
    }
}
