package app.enquiry2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

/** Loads the enquiry of the screen and its notes into the state. */
internal class EnquiryLoader(private val viewModel: EnquiryViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val enquiry = viewModel.enquiryRepository.getEnquiryById(viewModel.enquiryId)
        val notes = viewModel.enquiryRepository.observe(viewModel.enquiryId).first()
        viewModel.state.update { it.copy(enquiry = enquiry, enquiryNotes = notes) }
    }
}
