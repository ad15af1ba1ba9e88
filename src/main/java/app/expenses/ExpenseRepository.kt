package app.expenses

import app.dao.FeeRepository
import app.pipeline.DataRepository

/** The expense screens' repository: the database behind [newDataDao] and the background writes. */
class ExpenseRepository(val newDataDao: FeeRepository, val dataRepository: DataRepository)
