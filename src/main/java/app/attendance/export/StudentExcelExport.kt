/*
 * Exports students to a one-sheet .xls workbook and emits DataState values to the collector:
 * LOADING first, then one SUCCESS or FAILURE. Each student becomes an ordered map from column
 * title to text. The first map's keys form the header row, and each map's values fill one row
 * below it.
 */
package app.attendance.export

import android.support.v4.media.session.o
import app.entity.StudentEntity
import app.state2.DataState
import app.state2.ExportStatus
import app.backup.DateUtils
import kotlinx.coroutines.flow.FlowCollector
import java.io.FileOutputStream
import java.io.IOException
import org.apache.poi.hssf.usermodel.HSSFWorkbook

suspend fun FlowCollector<DataState<*>>.exportStudents(
    appContextHolder: AppContextHolder,
    fileName: String,
    students: List<StudentEntity>
) {
    emit(DataState(status = ExportStatus.LOADING, data = null, message = null))
    // A null result ends the export with FAILURE before any student is read.
    val excelFile = appContextHolder.appContext.o(fileName, "ExcelFiles/Students")
        ?: return emit(DataState(status = ExportStatus.FAILURE, data = null, message = "Couldn't generate file. check storage permission"))

    // mapOf keeps insertion order, so every map lists its columns in the same order. The index is
    // 1-based, so the third student gets "3".
    val studentData = students.mapIndexed { index, student ->
        mapOf(
        "index" to (index + 1).toString(),
        "Student Name" to student.name,
        "Father Name" to (student.father ?: ""),
        "Mother Name" to (student.mother ?: " "),
        "Date Of Birth" to (student.dob?.let { DateUtils.formatDate("dd/MM/yyyy", it) } ?: " "),
        "Gender" to student.gender.toString(),
        "WhatsApp Number" to (student.mobileW ?: ""),
        "Text Number" to (student.mobileT ?: ""),
        "Address" to (student.address ?: " "),
        "Aadhar Number" to (student.aadharNumber ?: " "),
        "Caste" to (student.caste ?: " "),
        "School Name" to (student.schoolName ?: " "),
        "Roll Number" to (student.rollNumber),
        "Standard" to (student.standard ?: " "),
        "status" to (student.status.toString()),
    ) }

    if(studentData.isEmpty()) return emit(DataState(status = ExportStatus.FAILURE, data = null, message = "Student List is Empty!!"))

    val workbook = HSSFWorkbook()
    val sheet = workbook.createSheet("Students")
    var rowNum = 0

// Header
    val headerRow = sheet.createRow(rowNum)
    // Header titles come only from the first map, which is valid because every map has the same
    // keys in the same order.
    studentData[0].keys.toList().forEachIndexed { index, key -> headerRow.createCell(index).setCellValue(key) }

// Data
    studentData.forEach { student ->
        val row = sheet.createRow(++rowNum)
        // Row 0 is the header, and the pre-increment puts the first student in row 1.
        student.values.toList().forEachIndexed { index, value -> row.createCell(index).setCellValue(value) }


    }
    try {
        // Use the Uri directly for writing the file
        appContextHolder.appContext.contentResolver.openFileDescriptor(excelFile, "w")?.use { pfd ->
            FileOutputStream(pfd.fileDescriptor).use { fos ->
                workbook.write(fos)
            }
        }
        emit(DataState(status = ExportStatus.SUCCESS, data = excelFile, message = "File Saved at Download/Tufee/ExcelFiles/Students" ))
    } catch (e: IOException) {
        // Only IOException becomes FAILURE, with its message added after a line break.
        emit(DataState(status = ExportStatus.FAILURE, data = null, message = "Error writing file\n${e.localizedMessage}"))
    }
}
