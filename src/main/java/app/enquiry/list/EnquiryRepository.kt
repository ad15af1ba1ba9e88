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
import app.pipeline.DataRepository
import app.pipeline.ImageSyncTask
import app.pipeline.SyncRepository
import app.pipeline.pageCursor
import app.pipeline.pageFlush
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

/**
 * The stored enquiries and their notes, read through the app's DAO and written through the
 * background writes of [dataRepository] (SyncRepository's enquiry tasks).
 */
class EnquiryRepository(val enquiryDao: FeeRepository, val dataRepository: DataRepository) {

    private val enquiryNoteInserter = EntityInserter(7)

    /** Every enquiry, oldest enquiry date first; emits again whenever the Enquiry table changes. */
    @Suppress("UNCHECKED_CAST")
    fun getAllEnquiry(): Flow<List<EnquiryEntity>> =
        createFlow(enquiryDao.database, false, arrayOf("Enquiry"), DaoQueryCallable(26)) as Flow<List<EnquiryEntity>>

    /** The enquiry with this id, or null. */
    suspend fun getEnquiryById(enquiryId: Int): EnquiryEntity? =
        performSuspending(enquiryDao.database, true, false, ConnectionQuery(enquiryId, 19)) as EnquiryEntity?

    /** Inserts the enquiry, or replaces the stored one with the same id, without waiting for the write. */
    fun save(enquiry: EnquiryEntity) {
        CoroutineScope(Dispatchers.IO).launch { ImageSyncTask(dataRepository as SyncRepository, enquiry).run() }
    }

    /** Deletes the enquiry with its notes. */
    suspend fun deleteEnquiry(enquiry: EnquiryEntity) = pageFlush(dataRepository as SyncRepository, enquiry)

    /** Deletes one note of an enquiry. */
    suspend fun deleteEnquiryNote(enquiryNote: EnquiryNoteEntity) = pageCursor(dataRepository as SyncRepository, enquiryNote)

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
