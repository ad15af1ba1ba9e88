package app.settings

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.dao.ConnectionQuery
import app.dao.FeeEntityBinder
import app.dao.FeeRepository
import app.dao.SchoolQueries
import app.entity.FeeCategoryEntity
import app.entity.FeeType
import kotlinx.coroutines.flow.Flow

/** The fee categories of the settings screen: read as a flow, written and deleted by id. */
class SettingsRepository(val feeRepository: FeeRepository) {

    private val feeCategoryInserter = FeeEntityBinder(6)

    /** Emits the whole FeeCategory table again on every change to it. */
    @Suppress("UNCHECKED_CAST")
    fun getAllFeeCategories(): Flow<List<FeeCategoryEntity>> =
        createFlow(feeRepository.database, false, arrayOf("FeeCategory"), SchoolQueries(2)) as Flow<List<FeeCategoryEntity>>

    suspend fun deleteFeeCategory(feeCategoryId: Int) {
        performSuspending(feeRepository.database, false, true, ConnectionQuery(feeCategoryId, 9))
    }

    /** A null id adds a category; an existing id replaces that row. */
    suspend fun insertFeeCategory(feeCategoryId: Int?, name: String, defaultFeeType: FeeType, defaultAmount: Double) {
        val category = FeeCategoryEntity(feeCategoryId, name, defaultFeeType, defaultAmount)
        performSuspending(feeRepository.database, false, true) { connection ->
            feeCategoryInserter.insert(connection, category)
        }
    }
}
