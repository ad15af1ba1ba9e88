/*
 * Builds an .xls attendance sheet for one batch and month, reporting progress as DataState values
 * on a flow. The lambda emits LOADING and stops with FAILURE when fileUri is null. Otherwise it
 * groups the entries by student, turns each student into an ordered map from column name to cell
 * text, writes the maps as rows under a header taken from the first map's keys, and emits SUCCESS
 * with the Uri. exportAttendanceReport wraps the lambda in a cold flow, so the whole export runs
 * again on each collection.
 */
package app.attendance.export

import android.net.Uri
import android.support.v4.media.session.o
import app.entity.AttendanceStatus
import app.state2.DataState
import app.state2.ExportStatus
import app.backup.DateUtils.formatDate
import app.backup.DateUtils.listDaysOfMonth
import app.backup.DateUtils.parseDate
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import summary.StudentAttendanceItem

/**
 * Writes the attendance report as an Excel sheet (one row per student, one column per date
 * plus totals) and emits the loading, failure or success state.
 */
internal fun AttendanceReportExportLambda(
    context: AttendanceReportExporter,
    batchId: String,
    datesText: String,
    attendances: List<StudentAttendanceItem>
): suspend FlowCollector<DataState<Uri>>.() -> Unit = {
    emit(DataState(ExportStatus.LOADING, null, null))

    val fileUri = context.appContext.o(
        batchId,
        "ExcelFiles/AttendanceReport"
    )
    if (fileUri == null) {
        // A null Uri ends the export here, and no sheet is built.
        emit(
            DataState(
                ExportStatus.FAILURE,
                null,
                "Couldn't generate file. check storage permission"
            )
        )
    } else {
        // Each listed day is parsed with the dd-MM-yyyy pattern, and the parsed dates become the
        // date columns in list order.
        val dateList = datesText.listDaysOfMonth().map {
            parseDate(it, "dd-MM-yyyy")
        }

        // A linked map keeps students in the order of their first entry. For example, entries for
        // ids 5, 3 and 5 give rows for 5 and then 3, with both of student 5's entries in one list.
        val map = linkedMapOf<Int, MutableList<StudentAttendanceItem>>()
        for (element in attendances) {
            val studentId = element.studentId
            val list = map.getOrPut(studentId) { ArrayList() }
            list.add(element)
        }

        // Each student yields exactly one row map, built by the same steps, so every row has the
        // same keys in the same order.
        val studentDataList = map.flatMap { (studentId, list) ->

            val item = linkedMapOf<String, String>()
            // A list is only created when an entry is added, so it is never empty here.
            val element = list.firstOrNull()
            item["Student Name"] = element?.studentName ?: ""

            for (date in dateList) {
                // The first entry whose date equals the column date decides the cell, and a date
                // with no entry gives a null status.
                val status = list.find { it.date == date }?.status
                // The column key is the two-digit day of the month, such as "05".
                val formatted = formatDate("dd", date)
                // The else branch covers a missing entry as well as any other status.
                item[formatted] = when (status) {
                    AttendanceStatus.Present ->
                        "P"

                    AttendanceStatus.Absent ->
                        "A"

                    AttendanceStatus.Leave ->
                        "L"

                    AttendanceStatus.Holiday ->
                        "H"

                    else -> {
                        "-"
                    }
                }
            }

            // The totals count all of the student's entries, not only those matched to a date
            // column. For example, P on the 1st, A on the 2nd and nothing on the 3rd gives 01=P,
            // 02=A, 03=-, P=1, A=1, L=0, H=0 and "-"=1.
            item["P"] = list.count { it.status == AttendanceStatus.Present }.toString()
            item["A"] = list.count { it.status == AttendanceStatus.Absent }.toString()
            item["L"] = list.count { it.status == AttendanceStatus.Leave }.toString()
            item["H"] = list.count { it.status == AttendanceStatus.Holiday }.toString()
            // Dates without any entry for this student
            item["-"] = item.values.drop(1).count { it == "-" }.toString()

            listOf(item)
        }

        // The row list is empty only when attendances is empty.
        if (studentDataList.isEmpty()) {
            emit(
                DataState(
                    ExportStatus.FAILURE,
                    null,
                    "Student List is Empty!!"
                )
            )
        } else {
            // HSSFWorkbook writes the binary Excel 97-2003 format.
            val workbook = HSSFWorkbook()
            val sheet = workbook.createSheet("Students")

            var rowIndex = 0
            // Row 0 is the header, and student rows start at 1.
            val headerRow = sheet.createRow(rowIndex)

            // The header comes from the first row's keys, which lines up with every row because
            // all rows share the same key order.
            studentDataList[0].keys.forEachIndexed { index, key ->
                headerRow.createCell(index).apply {
                    setCellValue(key)
                }
            }

            studentDataList.forEach { item ->
                rowIndex++
                val row = sheet.createRow(rowIndex)
                // Cell index i holds the value whose key heads column i.
                item.values.forEachIndexed { index, value ->
                    row.createCell(index).apply {
                        setCellValue(value)
                    }
                }
            }

            // Both use blocks close the stream and the descriptor after the write, even when it
            // throws.
            context.appContext.contentResolver.openFileDescriptor(fileUri, "w")?.use {
                FileOutputStream(it.fileDescriptor).use { outputStream ->
                    workbook.write(outputStream)
                }
            }

            emit(
                DataState(
                    ExportStatus.SUCCESS,
                    fileUri,
                    "File Saved at Download/Tufee/ExcelFiles/AttendanceReport"
                )
            )
        }
    }
}

/** The holder of the Context that writes the attendance report. */
typealias AttendanceReportExporter = AppContextHolder

/** Writes [list], a batch's attendance in [month] ("MM-yyyy"), to the sheet [fileName]. */
fun AppContextHolder.exportAttendanceReport(fileName: String, month: String, list: List<StudentAttendanceItem>): Flow<DataState<Uri>> =
    flow(AttendanceReportExportLambda(this, fileName, month, list))
