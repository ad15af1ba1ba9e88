/*
 * Persists the form as a student row and then navigates. It snapshots uiStateFlow into a
 * StudentEntity and inserts it through the database DAO in a write transaction. A newly created
 * student is then sent to batch assignment, and an edited one goes back to the primary screen.
 */
package app.student.ui

import androidx.room.util.performSuspending
import app.backup.DateUtils
import app.entity.StudentEntity
import app.fees.installment.AssignBatchArgs
import app.fees.installment.FeeRepositoryImpl
import app.navigation2.AltScreenDefinitions
import app.navigation2.NavigateWithArgs
import app.pipeline.SyncRepository
import com.google.gson.Gson

suspend fun AddStudentViewModel.saveStudent() {
    val uiState = uiStateFlow.value
    // Built from one snapshot of the form. additionalData is always written as an empty string.
    val student = StudentEntity(
        studentId = uiState.studentId,
        pic = uiState.profileImageUrl,
        name = uiState.name,
        father = uiState.fatherName,
        mother = uiState.motherName,
        dob = uiState.dob?.let { DateUtils.parseDate(it, "dd/MM/yyyy") },
        gender = uiState.gender,
        mobileW = uiState.whatsAppNumber,
        mobileT = uiState.mobileNumber,
        address = uiState.address,
        aadharNumber = uiState.aadharNumber,
        caste = uiState.caste,
        schoolName = uiState.schoolName,
        rollNumber = uiState.rollNumber,
        standard = uiState.standard,
        additionalData = "",
        status = uiState.status
    )
    // Requires the repository to be a FeeRepositoryImpl whose dataRepository is a SyncRepository;
    // otherwise the cast throws ClassCastException.
    val db = (studentRepository as FeeRepositoryImpl).dataRepository as SyncRepository

    val dao = db.crudDao
    // Inserts the student in a write transaction and returns the new row id.
    val insertedId = performSuspending(dao.database, false, true) { connection ->
        // EntityInserter(3), the Student insert adapter
        dao.attendanceBatchUpdater.insertAndReturnId(connection, student)
    }.toInt()
    // Reads the flow again rather than the snapshot. A null id means a new student, whose inserted
    // row id is sent as JSON to AssignBatchScreen with a null second argument.
    if(uiStateFlow.value.studentId == null){
        navigator.navigate(
            NavigateWithArgs(
                "AssignBatchScreen", Gson().toJson(
                    AssignBatchArgs(
                        insertedId,
                        null,
                    )
                )
            )
        )
    } else {
        navigator.navigate(
            AltScreenDefinitions.primary
        )
    }
}
