package app.billing

import androidx.room.util.performSuspending
import app.dao.DaoQueryCallable
import app.entity.ExpenseCategoryEntity
import app.entity.ExpenseEntity
import app.pipeline.SyncRepository

class DataStatusCollector(
   private val repository: MonthlyDataRepository,
   private val query: String,
   private val update: ExpenseEntity
) {
   /**
    * The category is saved before the lookup. The expense download is scheduled only
    * when the lookup finds a category, with that category's id as categoryId.
    */
   suspend operator fun invoke() {

      val currentRepo = repository.dataRepository as SyncRepository
      currentRepo.scheduleUpload(ExpenseCategoryEntity(query, null)).join()
      val expenseCategory = performSuspending(
         repository.dao.database, true, false, DaoQueryCallable(12)) as ExpenseCategoryEntity?
      if (expenseCategory != null) {
         // A found category with a null id throws here.
         val id = expenseCategory.expenseCategoryId!!
         val updatedUser = update.copy(expenseCategoryId =id)
         currentRepo.scheduleDownload(updatedUser)
      }
   }

}
