package app.reports

import app.dao.FeeRepository
import app.pipeline.DataRepository

/** The report screens' repository: the database behind [newDataDao] and the background writes. */
class ReportRepository(val newDataDao: FeeRepository, val dataRepository: DataRepository)
