/*
 * Copies the bundled asset sample_student_data.xlsx to the Uri that o returns for
 * SampleImportFile.xlsx. collect emits LOADING, then emits SUCCESS after the copy, FAILURE with
 * the IOException message if copying throws, or the storage-permission FAILURE when o returns null
 * or no output stream opens.
 */
package app.attendance.export

import android.net.Uri
import android.support.v4.media.session.o
import app.state2.DataState
import app.state2.ExportStatus
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException

class SampleFileCopier(private val exporter: AppContextHolder) {

    suspend fun collect(collector: FlowCollector<DataState<Uri?>>) {
        collector.emit(DataState(ExportStatus.LOADING, null, null))
        val context = exporter.appContext

        val documentFile = context.o("SampleImportFile.xlsx", "ExcelFiles")
        if (documentFile != null) {
            val copied = try {
                context.contentResolver.openOutputStream(documentFile)?.use { outputStream ->
                    context.assets.open("sample_student_data.xlsx").use { inputStream ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        // read returns the number of bytes read, or -1 at end of stream, so only
                        // the first length bytes of each buffer are written; a 2500-byte asset
                        // goes out as 1024, 1024 and 452.
                        while (inputStream.read(buffer).also { length = it } > 0) {
                            outputStream.write(buffer, 0, length)
                        }
                        // SUCCESS is emitted inside both use blocks, before either stream is
                        // closed.
                        collector.emit(
                            DataState(
                                status = ExportStatus.SUCCESS,
                                data = documentFile,
                                message = "File Generated At Download/Tufee online/ExcelFiles"
                            )
                        )
                    }
                }
            } catch (e: IOException) {
                collector.emit(
                    DataState(
                        status = ExportStatus.FAILURE,
                        data = null,
                        message = "Error copying file: ${e.localizedMessage}"
                    )
                )
            }
            // copied is non-null after a finished copy and after the catch, because both end with
            // emit returning Unit. It is null only when openOutputStream returns null, and that
            // case falls through to the permission failure.
            if (copied != null) return
        }
        // Reached when no file or no output stream could be opened
        collector.emit(
            DataState(
                status = ExportStatus.FAILURE,
                data = null,
                message = "Couldn't generate file. check storage permission"
            )
        )
    }
}
