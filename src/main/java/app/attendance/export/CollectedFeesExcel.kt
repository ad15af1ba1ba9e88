/*
 * Exports fee receipts to an .xls workbook written to a content Uri, reporting progress to the
 * given flow collector as DataState values. The app context's o call supplies the Uri, and a null
 * there emits FAILURE before anything else happens. Otherwise LOADING is emitted, each receipt
 * becomes an ordered map of column name to text, the first map's keys form the header row and each
 * map's values form one data row. The workbook is written through a file descriptor, then SUCCESS
 * is emitted carrying the Uri.
 */
package app.attendance.export

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.support.v4.media.session.o
import app.backup.DateUtils
import app.finance.model.FeeReceipt
import app.state2.DataState
import app.state2.ExportStatus
import app.ui.common.stripCommas
import java.io.FileOutputStream
import kotlinx.coroutines.flow.FlowCollector
import org.apache.poi.hssf.usermodel.HSSFWorkbook

class CollectedFeesExcel(
    private val host: AppContextHolder,
    private val fileName: String,
    private val records: ArrayList<FeeReceipt>,
) {
    suspend operator fun invoke(collector: FlowCollector<DataState<Uri?>>) {
        val uri: Uri = host.appContext.o(
            fileName,
            "ExcelFiles/CollectedFees",
        ) ?: return collector.emit(
            DataState(
                status = ExportStatus.FAILURE,
                data = null,
                message = "Couldn't generate file. check storage permission"
            )
        )

        collector.emit(DataState(status = ExportStatus.LOADING, data = null, message = null))

        // Header cells come from the map keys and row cells from the map values, both in insertion
        // order, so every map must keep the same keys in the same order for the columns to line
        // up. The index column is 1-based (the third receipt gets "3"), and a null description
        // becomes "empty".
        val list: List<Map<String, String>> = records.mapIndexed { index, data ->
            mapOf(
                "index" to "${index + 1}",
                "PaymentDate" to DateUtils.formatDate("dd/MM/yyyy", data.paymentDate),
                "StudentName" to stripCommas(data.student.name),
                "BatchName" to stripCommas(data.batch.batchName),
                "Fee Paid" to data.totalPaidAmount.toString(),
                "Discount" to data.totalDiscount.toString(),
                "Payment Mode" to stripCommas(data.paymentMode.name),
                "Remarks" to stripCommas(data.description ?: "empty"),
            )
        }
        // The emptiness check runs after LOADING, so the collector sees LOADING and then FAILURE;
        // the Uri has already been obtained by then.
        if (list.isEmpty()) return collector.emit(
            DataState(
                status = ExportStatus.FAILURE, data = null, message = "List is Empty"
            )
        )

        val workbook = HSSFWorkbook()
        val sheet = workbook.createSheet("CollectedFees")
        var rowNum = 0
        val row1 = sheet.createRow(rowNum)
        // Indexing list[0] relies on the empty check above.
        val keys = list[0].keys.toList()
        keys.forEachIndexed { index, key ->
            row1.createCell(index).setCellValue(key)
        }
        // rowNum stays one behind the row being written: row 0 is the header, the first receipt
        // goes to row 1 with rowNum 0, then rowNum becomes 1 and the second goes to row 2.
        list.forEach { item: Map<String, String> ->
            val dataRow = sheet.createRow(rowNum + 1)
            val values = item.values.toList()
            values.forEachIndexed { index, s ->
                dataRow.createCell(index).setCellValue(s)
            }
            rowNum++
        }
        // Stream to file
        host.appContext.contentResolver.openFileDescriptor(uri, "w")?.use { pfd: ParcelFileDescriptor ->
            FileOutputStream(pfd.fileDescriptor).use { fos: FileOutputStream ->
                workbook.write(fos)
            }
        }
        collector.emit(
            DataState(
                status = ExportStatus.SUCCESS,
                data = uri,
                message = "File Saved at Download/Tufee/ExcelFiles/CollectedFees"
            )
        )
    }
}
