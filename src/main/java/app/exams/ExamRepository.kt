package app.exams

import androidx.room.util.performSuspending
import app.dao.ConnectionQuery
import app.dao.FeeRepository
import app.dao.SqlQueryRunner
import app.exam.model.ExamContainerDataModel
import app.exam.model.ExamStudentListItem

/** Reads exams from the database behind [newDataDao]. */
class ExamRepository(val newDataDao: FeeRepository) {

    /** One exam with its batch, or null when no such exam (or its batch) exists. */
    suspend fun getExamContainer(examContainerId: Int): ExamContainerDataModel? =
        performSuspending(newDataDao.database, true, false, ConnectionQuery(examContainerId, 15)) as ExamContainerDataModel?

    /** Every student enrolled in the exam's batch on the exam date, with the marks given so far. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getExamStudents(examContainerId: Int): List<ExamStudentListItem> =
        performSuspending(newDataDao.database, true, false, SqlQueryRunner(examContainerId, 5)) as List<ExamStudentListItem>
}
