package app.billing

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
    * The category upload is scheduled before the lookup. The expense download is scheduled only
    * when the lookup finds a category, with that category's id as categoryId.
    */
   suspend operator fun invoke() {

      val currentRepo = repository.dataRepository as SyncRepository
      currentRepo.scheduleUpload(ExpenseCategoryEntity(query, null))
      val expenseCategory = ua.c_2.x(
         DaoQueryCallable(12), repository.dao._database, true, false) as ExpenseCategoryEntity?
      if (expenseCategory != null) {
         // A found category with a null id throws here.
         val id = expenseCategory.expenseCategoryId!!
         val updatedUser = update.copy(categoryId =id)
         currentRepo.scheduleDownload(updatedUser)
      }
   }

}
