/*
 * Deletes a salary row by its id; a null salaryId throws before the DAO is called.
 */
package app.pipeline

import app.entity.SalaryEntity

object DeleteByIdLambda {
    suspend operator fun invoke(repository: SyncRepository, request: SalaryEntity) {
        repository.crudDao.deleteSalaryById(request.salaryId!!)
    }
}
