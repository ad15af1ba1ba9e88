package app.enquiry.list

import androidx.room.coroutines.createFlow
import androidx.room.util.performSuspending
import app.dao.ConnectionQuery
import app.dao.DaoQueryCallable
import app.dao.EntityInserter
import app.dao.FeeRepository
import app.dao.SqlQueryRunner
import app.entity.EnquiryEntity
import app.entity.EnquiryNoteEntity
import kotlinx.coroutines.flow.Flow

/** The stored enquiries and their notes, read and written through the app's DAO. */
class EnquiryRepository(val enquiryDao: FeeRepository) {

    private val enquiryInserter = EntityInserter(6)
    private val enquiryNoteInserter = EntityInserter(7)

    /** Every enquiry, oldest enquiry date first; emits again whenever the Enquiry table changes. */
    @Suppress("UNCHECKED_CAST")
    fun getAllEnquiry(): Flow<List<EnquiryEntity>> =
        createFlow(enquiryDao.database, false, arrayOf("Enquiry"), DaoQueryCallable(26)) as Flow<List<EnquiryEntity>>

    /** The enquiry with this id, or null. */
    suspend fun getEnquiryById(enquiryId: Int): EnquiryEntity? =
        performSuspending(enquiryDao.database, true, false, ConnectionQuery(enquiryId, 19)) as EnquiryEntity?

    /** Inserts the enquiry, or replaces the stored one with the same id. */
    suspend fun save(enquiry: EnquiryEntity) {
        performSuspending(enquiryDao.database, false, true) { connection ->
            enquiryInserter.insert(connection, enquiry)
        }
    }

    suspend fun insertEnquiryNote(enquiryNote: EnquiryNoteEntity) {
        performSuspending(enquiryDao.database, false, true) { connection ->
            enquiryNoteInserter.insert(connection, enquiryNote)
        }
    }

    /** The notes of one enquiry, oldest first; emits again whenever the EnquiryNote table changes. */
    @Suppress("UNCHECKED_CAST")
    fun observe(enquiryId: Int): Flow<List<EnquiryNoteEntity>> =
        createFlow(enquiryDao.database, false, arrayOf("EnquiryNote"), SqlQueryRunner(enquiryId, 8)) as Flow<List<EnquiryNoteEntity>>
}
