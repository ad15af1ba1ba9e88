/*
 * Builds an .xls workbook of enquiries, writes it to the Uri returned by o, and reports progress
 * as DataState values through a FlowCollector. collect turns each enquiry into a column map,
 * writes a header row from the first map's keys and one data row per map, then emits SUCCESS or
 * FAILURE. exportEnquiries wraps a copy of the list in a cold flow, so each collection runs the
 * export again.
 */
package app.attendance.export

import android.net.Uri
import android.support.v4.media.session.o
import app.backup.DateUtils.formatDate
import app.entity.EnquiryEntity
import app.state2.DataState
import app.state2.ExportStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import java.io.FileOutputStream

class EnquiryExportCollector(
    private val exporter: AppContextHolder,
    private val enquiries: ArrayList<EnquiryEntity>
) {
    /**
     * LOADING is always emitted first, followed by one SUCCESS or FAILURE unless writing throws.
     */
    suspend fun collect(collector: FlowCollector<DataState<Uri?>>) {
        collector.emit(DataState(ExportStatus.LOADING, null, null))
        val file = exporter.appContext.o(
            "enquiries.xls",
            "ExcelFiles/Enquiry"
        )

        if (file != null) {

            // mapOf keeps insertion order, so every map lists the nine columns in the same order,
            // which keeps header and data cells aligned. Numbering is 1-based, so the third
            // enquiry gets "3". A null address or topic becomes a single space, and a null email
            // becomes an empty string.
            val enquiryArray = enquiries.mapIndexed { index, enquiry ->
                mapOf(
                    "index" to (index + 1).toString(),
                    "Student Name" to enquiry.studentName,
                    "Contact" to enquiry.number,
                    "Address" to (enquiry.address ?: " "),
                    "Topic" to (enquiry.topic ?: " "),
                    "email" to (enquiry.email ?: ""),
                    "Date of Enquiry" to formatDate("dd/MM/yyyy", enquiry.dateOfEnquiry),
                    "Follow Up date" to formatDate("dd/MM/yyyy", enquiry.followUpDate),
                    "status" to enquiry.enquiryStatus.toString(),
                )
            }

            // This check runs after o, so an empty list still reaches o before FAILURE is emitted,
            // and no workbook is built.
            if (enquiryArray.isEmpty()) {
                collector.emit(DataState(ExportStatus.FAILURE, null, "List is Empty!!"))
                return
            }

            val workbook = HSSFWorkbook()
            val sheet = workbook.createSheet("Enquiries")

            var rowCounter = 0

            // === HEADER ROW ===
            val header = sheet.createRow(rowCounter++)
            // Header text comes from the keys, so renaming a key renames its column. The header is
            // row 0 and data starts at row 1.
            enquiryArray[0].keys.toList().forEachIndexed { index, key ->
                val cell = header.createCell(index)
                cell.setCellValue(key)
            }

            // === DATA ROWS ===
            enquiryArray.forEach { enquiry ->
                val row = sheet.createRow(rowCounter++)
                val currentEnquiry = enquiry.values.toList()

                currentEnquiry.forEachIndexed { index, str ->
                    val cell = row.createCell(index)
                    cell.setCellValue(str)
                }
            }

            // If openFileDescriptor returns null, the write is skipped. use closes the stream and
            // the descriptor even if write throws.
            exporter.appContext.contentResolver.openFileDescriptor(file, "w")?.use {
                FileOutputStream(it.fileDescriptor).use { out ->
                    workbook.write(out)
                }
            }

            collector.emit(
                DataState(
                    status = ExportStatus.SUCCESS,
                    data = file,
                    message = "File Saved at Download/Tufee/ExcelFiles/Enquiry"
                )
            )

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

/** Writes the enquiries to the sheet enquiries.xls, as EnquiryExportCollector tells it. */
fun AppContextHolder.exportEnquiries(enquiries: List<EnquiryEntity>): Flow<DataState<Uri?>> =
    flow { EnquiryExportCollector(this@exportEnquiries, ArrayList(enquiries)).collect(this) }
