package app.exams

import androidx.room.util.performSuspending
import app.dao.ConnectionQuery
import app.dao.FeeRepository
import app.dao.ReportQueries
import app.dao.SqlQueryRunner
import app.exam.model.ExamContainerDataModel
import app.exam.model.ExamStudentListItem
import app.pipeline.DataRepository
import exam.model.ExamListItemDataModel
import java.util.Date

/** Reads exams from the database behind [newDataDao]. */
class ExamRepository(val newDataDao: FeeRepository, val dataRepository: DataRepository) {

    /** One exam with its batch, or null when no such exam (or its batch) exists. */
    suspend fun getExamContainer(examContainerId: Int): ExamContainerDataModel? =
        performSuspending(newDataDao.database, true, false, ConnectionQuery(examContainerId, 15)) as ExamContainerDataModel?

    /** Every student enrolled in the exam's batch on the exam date, with the marks given so far. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getExamStudents(examContainerId: Int): List<ExamStudentListItem> =
        performSuspending(newDataDao.database, true, false, SqlQueryRunner(examContainerId, 5)) as List<ExamStudentListItem>

    /** The exams of one batch from start to end (both days included), newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getExams(start: Date, end: Date, batchId: Int): List<ExamListItemDataModel> =
        performSuspending(newDataDao.database, true, false, ReportQueries(start, end, batchId, 0)) as List<ExamListItemDataModel>

    /** Deletes the exam and the marks given in it. */
    suspend fun deleteExam(examContainerId: Int) {
        performSuspending(newDataDao.database, false, true) { connection ->
            ConnectionQuery(examContainerId, 4)(connection)
            ConnectionQuery(examContainerId, 1)(connection)
        }
    }
}
