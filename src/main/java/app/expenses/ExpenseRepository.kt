package app.expenses

import androidx.room.util.performSuspending
import app.dao.ConnectionQuery
import app.dao.DaoQueryCallable
import app.dao.DateRangeQuery
import app.dao.FeeRepository
import app.dao.ReportQueries
import app.dao.SqlQueryRunner
import app.entity.ExpenseCategoryEntity
import app.entity.ExpenseEntity
import app.finance.model.ExpenseDataModel
import app.pipeline.DataRepository
import app.pipeline.SyncRepository
import app.ui.screens2.TaskDispatcher
import java.util.Date

/** The expense screens' repository: the database behind [newDataDao] and the background writes. */
class ExpenseRepository(val newDataDao: FeeRepository, val dataRepository: DataRepository) {

    private val crudDao get() = (dataRepository as SyncRepository).crudDao

    @Suppress("UNCHECKED_CAST")
    suspend fun getExpenseCategories(): List<ExpenseCategoryEntity> =
        performSuspending(newDataDao.database, true, false, DaoQueryCallable(19)) as List<ExpenseCategoryEntity>

    /** The expenses of every category from [startDate] to [endDate], both included, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchExpenses(startDate: Date, endDate: Date): List<ExpenseDataModel> =
        performSuspending(newDataDao.database, true, false, DateRangeQuery(startDate, endDate, 1)) as List<ExpenseDataModel>

    @Suppress("UNCHECKED_CAST")
    suspend fun filterExpensesByCategory(startDate: Date, endDate: Date, category: Int): List<ExpenseDataModel> =
        performSuspending(newDataDao.database, true, false, ReportQueries(startDate, endDate, category, 1)) as List<ExpenseDataModel>

    /** Inserts the expense, or replaces the stored one with its id. */
    suspend fun addExpense(expense: ExpenseEntity) {
        performSuspending(newDataDao.database, false, true, TaskDispatcher(3, crudDao, expense))
    }

    /** Inserts a category of that name and the expense in it, in one transaction. */
    suspend fun addExpenseWithNewCategory(categoryName: String, expense: ExpenseEntity) {
        performSuspending(newDataDao.database, false, true) { connection ->
            val categoryId = crudDao.feeCategoryWriter.insertAndReturnId(connection, ExpenseCategoryEntity(categoryName, null))
            crudDao.batchStudentWriter.insert(connection, expense.copy(expenseCategoryId = categoryId.toInt()))
        }
    }

    /** Inserts the category, or renames the stored one with its id. */
    suspend fun saveExpenseCategory(category: ExpenseCategoryEntity) {
        performSuspending(newDataDao.database, false, true, TaskDispatcher(5, crudDao, category))
    }

    suspend fun deleteExpense(expenseId: Int) {
        performSuspending(newDataDao.database, false, true, SqlQueryRunner(expenseId, 20))
    }

    /** Deletes the category and every expense in it. */
    suspend fun deleteExpenseCategory(categoryId: Int) {
        performSuspending(newDataDao.database, false, true) { connection ->
            ConnectionQuery(categoryId, 8).invoke(connection)
            SqlQueryRunner(categoryId, 19).invoke(connection)
        }
    }
}
