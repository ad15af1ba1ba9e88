/*
 * Exports students' due fees to an .xls workbook written to a content Uri, emitting FAILURE,
 * LOADING and SUCCESS states to the collector in the same way as the collected-fees export. Each
 * student gets a row for their first due entry with name, batch, dates, amount and both contact
 * numbers. A student with more than one due entry also gets one row per further entry and a
 * closing Total row. The counter i is the shared row cursor that every branch advances.
 */
package app.attendance.export

import android.net.Uri
import android.os.ParcelFileDescriptor
import android.support.v4.media.session.o
import app.backup.DateUtils
import app.finance.model.StudentDueItem
import app.state2.DataState
import app.state2.ExportStatus
import java.io.FileOutputStream
import kotlinx.coroutines.flow.FlowCollector
import org.apache.poi.hssf.usermodel.HSSFWorkbook

class ZensaVikExcel(
    private val host: AppContextHolder,
    private val fileName: String,
    private val records: List<StudentDueItem>,
) {
    suspend operator fun invoke(collector: FlowCollector<DataState<Uri?>>) {
        // If o yields null, FAILURE is emitted and the function returns before any workbook
        // exists.
        val uri: Uri = host.appContext.o(
            fileName,
            "ExcelFiles/ZensaVik",
        ) ?: return collector.emit(
            DataState(
                status = ExportStatus.FAILURE,
                data = null,
                message = "Couldn't generate file. check storage permission"
            )
        )

        collector.emit(DataState(status = ExportStatus.LOADING, data = null, message = null))
        val workbook = HSSFWorkbook()
        val sheet = workbook.createSheet("ZensaVik")
        val headerRow = sheet.createRow(0)
        listOf(
            "Student Name", "Batch Name", "Due From", "Due Till", "Due Amount", "WhatsApp", "Text"
        ).forEachIndexed { index, name ->
            headerRow.createCell(index).setCellValue(name)
        }
        // i is the next free row, because row 0 holds the header.
        var i = 1
        records.forEach { item ->
            val dataRow = sheet.createRow(i)
            // Each record needs at least one due entry, since index 0 is read without a check and
            // an empty list throws IndexOutOfBoundsException.
            val value1: String? = DateUtils.formatDate(
                "dd/MM/yyyy",
                item.dueFeeItemDataList[0].dueFromDate,
            )
            // A missing till date leaves null for that column instead of a formatted date.
            val value2: String? = item.dueFeeItemDataList[0].dueTillDate?.let {
                DateUtils.formatDate(
                    "dd/MM/yyyy",
                    it,
                )
            }
            // The order of these values must match the seven header names above.
            val values: List<String?> = listOf(
                item.name,
                item.dueFeeItemDataList[0].batchName,
                value1,
                value2,
                item.dueFeeItemDataList[0].dueFeeAmount.toString(),
                item.mobileW,
                item.mobileT
            )
            values.forEachIndexed { index, s ->
                dataRow.createCell(index).setCellValue(s)
            }
            // Row trace with i = 1 and three entries: the main row is 1, the extra entries go to
            // rows 2 and 3 (i becomes 3), Total goes to row 4 (i becomes 4), and the final
            // increment makes the next student start at row 5. With one entry the student uses
            // only row 1 and i becomes 2.
            if (item.dueFeeItemDataList.size > 1) {
                item.dueFeeItemDataList.forEachIndexed { index, dueData ->
                    if (index > 0) {
                        val dataRow1 = sheet.createRow(i + 1)
                        val value3 = dueData.batchName
                        val value4: String? = DateUtils.formatDate(
                            "dd/MM/yyyy",
                            dueData.dueFromDate,
                        )
                        val value5: String? = dueData.dueTillDate?.let {
                            DateUtils.formatDate(
                                "dd/MM/yyyy",
                                it,
                            )
                        }
                        // The blank first cell keeps the name only on the student's first row, and
                        // these rows fill just five columns.
                        val mList: List<String?> = listOf(
                            "",
                            value3,
                            value4,
                            value5,
                            dueData.dueFeeAmount.toString()
                        )
                        mList.forEachIndexed { index, s ->
                            dataRow1.createCell(index).setCellValue(s)
                        }
                        i++
                    }
                }
                val dataRow2 = sheet.createRow(i + 1)
                // The total is read from totalDueAmount rather than summed from the rows above.
                val last: List<String?> = listOf("", "", "", "Total", item.totalDueAmount.toString())
                last.forEachIndexed { index, s ->
                    dataRow2.createCell(index).setCellValue(s)
                }
                i++
            }
            i++
        }
        // Stream to file
        host.appContext.contentResolver.openFileDescriptor(uri, "w")?.use { pfd: ParcelFileDescriptor ->
            FileOutputStream(pfd.fileDescriptor).use { fos: FileOutputStream ->
                workbook.write(fos)
            }
        }
        // SUCCESS carries the Uri so the collector can open or share the file.
        collector.emit(
            DataState(
                status = ExportStatus.SUCCESS,
                data = uri,
                message = "File Saved at Download/Tufee/ExcelFiles/ZensaVik"
            )
        )
    }
}
