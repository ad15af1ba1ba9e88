package app.enquiry2

import app.entity.EnquiryNoteEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

internal class EnquiryNoteLoader(
    private val viewModel: EnquiryViewModel,
    private val enquiryNote: EnquiryNoteEntity
) {
    /**
     * Suspends until the repository flow emits once; first() then stops collecting, so later
     * emissions do not reach the state.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // Insert the note, before the notes are read below
        val localDataSource = viewModel.enquiryRepository
        localDataSource.insertEnquiryNote(enquiryNote)
        // Re-load the notes; this always loads the entire list of notes.
        viewModel.enquiryRepository.observe(viewModel.enquiryId).first()
            .also { loadedEnquiryNotes ->
                viewModel.state.update {
                    it.copy(
                        enquiryNotes = loadedEnquiryNotes
                    )
                }
            }
    }
}
