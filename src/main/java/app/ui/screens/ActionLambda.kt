/*
 * Wraps three click actions behind one no-argument function object. Their inputs sit in five
 * untyped slots, and each constructor fills those slots in a different order. The camera
 * constructor fixes kind to 0, while the five-argument constructor takes its kind from the caller.
 * invoke casts each slot back to the type its branch expects, so slots filled for one kind must
 * never be read as another. Both save branches build a fresh entity from the old one plus the
 * edited state values and hand it to the callback.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.R
import app.entity.EnquiryNoteEntity
import app.entity.ExamEntity
import app.ui.common.parseDoubleSafe
import app.backup.showToast
import app.backup.showToastMessage
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import java.io.File
import java.util.Date

// Click handler: kind 0 takes a camera photo, kind 1 saves an enquiry note, other kinds save exam marks.
@OptIn(ExperimentalPermissionsApi::class)
class ActionLambda private constructor(
    private val kind: Int,
    private val uriState: MutableState<*>,
    private val callback: Any,
    private val context: Any,
    private val target: Any,
) : () -> Unit {
    /**
     * Save constructor: firstState lands in uriState and is read as the note date for kind 1 or as
     * the marks text otherwise. secondState lands in target and is read as the note text or the
     * remarks.
     */
    constructor(
        callback: (Any) -> Unit,
        entity: Any,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        kind: Int,
    ) : this(kind, firstState, callback, entity, secondState)

    /**
     * The permission goes into the callback slot and the launcher into target, so instances built
     * this way always run branch 0.
     */
    constructor(
        state: PermissionState,
        context: Context,
        action: ManagedActivityResultLauncher<Uri, Boolean>,
        uriState: MutableState<Uri?>,
    ) : this(
        0,
        uriState,
        state,
        context,
        action,
    )

    override fun invoke() {
        when (this.kind) {
            0 -> {
                val permission = this.callback as PermissionState
                val context = this.context as Context
                if (permission.status.isGranted) {
                    // A uniquely named file under the app's external pictures directory is created
                    // before launching, so the camera has a file to write into. createTempFile
                    // inserts generated characters between the prefix and the .jpg suffix.
                    val imageFile = File.createTempFile(
                        "JPEG_" + System.currentTimeMillis(),
                        ".jpg",
                        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                    )
                    // The authority is packageName plus ".fileprovider". It has to match a
                    // FileProvider declared for the app, or getUriForFile throws.
                    val uri = FileProvider.getUriForFile(
                        context,
                        context.packageName + ".fileprovider",
                        imageFile,
                    )
                    val uriState = this.uriState as MutableState<Uri?>
                    // Writing the uri into the shared state keeps it readable by whoever holds
                    // that state once the camera result comes back.
                    uriState.value = uri
                    if (uriState.value != null) {
                        (target as ManagedActivityResultLauncher<Uri, Boolean>).launch(uriState.value!!)
                    } else {
                        context.showToastMessage("Something went wrong try again")
                    }
                } else {
                    // Without the permission, the user gets a toast and the system request is
                    // started instead. No photo is taken on this tap, so the user must tap again
                    // after granting.
                    context.showToast(R.string.camera_permission_required)
                    permission.launchPermissionRequest()
                }
            }
            1 -> {
                // The note keeps its enquiryNoteId and enquiryId from the existing entity; only
                // the text and the date come from the edited states.
                val noteDate = this.uriState.value as Date
                val note = (this.target as MutableState<*>).value as String
                val callback = this.callback as (Any) -> Unit
                val entity = this.context as EnquiryNoteEntity
                callback(
                    EnquiryNoteEntity(entity.enquiryNoteId, entity.enquiryId,
                        note = note,
                        noteDate = noteDate,
                    ),
                )
            }
            else -> {
                // Only the marks text is parsed to a number; the remarks text is passed through as
                // it is, null included.
                val value = parseDoubleSafe(this.uriState.value as String?)
                val value2 = (this.target as MutableState<*>).value as String?
                val callback = this.callback as (Any) -> Unit
                val exam = this.context as ExamEntity
                // The id fields and isPresent are copied from the existing exam, so only examMarks
                // and remarks differ in the entity handed to the callback.
                callback(
                    ExamEntity(
                        examId = exam.examId,
                        examContainerId = exam.examContainerId,
                        batchId = exam.batchId,
                        studentId = exam.studentId,
                        examMarks = value,
                        isPresent = exam.isPresent,
                        remarks = value2,
                    ),
                )
            }
        }
    }
}
