/*
 * Holds the form state for adding or editing an enquiry. The state starts with empty text, today's
 * date and a follow-up five days later. When the saved-state argument "json" parses as an integer,
 * a coroutine loads that enquiry and copies its fields over the defaults. Field edits reach
 * uiState from outside, through EnquiryFieldSetter working on the holder; the UI reads the
 * read-only uiStateFlow.
 */
package app.enquiry

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.entity.Status2
import app.interactor.InterActor
import app.navigation2.NavigationViewModel
import app.enquiry.list.EnquiryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Date

class AddEnquiryViewModel(
    savedStateHandle: SavedStateHandle,
    val enquiryRepository: EnquiryRepository,
    val navigator: NavigationViewModel,
) : ViewModel() {
    /**
     * The argument arrives as a String: "42" gives 42, while a missing or non-numeric value such
     * as "abc" gives null and opens the form for a new enquiry.
     */
    val enquiryId: Int? = savedStateHandle.get<String>("json")?.toIntOrNull()
    /**
     * Kept public and mutable so EnquiryFieldSetter can write to it. Both default dates are
     * formatted as dd/MM/yyyy, and the follow-up date is five days after today.
     */
    val uiState: MutableStateFlow<EnquiryUiState> = MutableStateFlow(
        EnquiryUiState(
            studentName = "",
            studentNameError = "",
            mobileNumber = "",
            email = "",
            address = "",
            mainSubject = "",
            enquiryDate = DateUtils.formatDate("dd/MM/yyyy", Date()),
            followUpDate = DateUtils.formatDate("dd/MM/yyyy", DateUtils.run { Date().addDays(5) }),
            enquiryStatus = Status2.Active,
        )
    )
    val uiStateFlow: StateFlow<EnquiryUiState> = uiState.asStateFlow()
    init {
        if (enquiryId != null) {
            // Editing an existing enquiry: fill the form from the stored one
            viewModelScope.launch {
                // This runs in viewModelScope, so the load is cancelled if the view model is
                // cleared before it finishes.
                val enquiry = enquiryRepository.getEnquiryById(enquiryId)
                // If no enquiry is found, the defaults stay, and the form looks new even though
                // enquiryId is set.
                if (enquiry != null) {
                    // Null optional fields become empty strings so the text fields never hold
                    // null. studentNameError is left unchanged.
                    uiState.update {
                        it.copy(
                            studentName = enquiry.studentName,
                            mobileNumber = enquiry.number,
                            email = enquiry.email ?: "",
                            address = enquiry.address ?: "",
                            mainSubject = enquiry.topic ?: "",
                            enquiryDate = DateUtils.formatDate("dd/MM/yyyy", enquiry.dateOfEnquiry),
                            followUpDate = DateUtils.formatDate("dd/MM/yyyy", enquiry.followUpDate),
                            enquiryStatus = enquiry.enquiryStatus,
                        )
                    }
                }
            }
        }
    }
    /**
     * EnquiryFieldSetter casts holder.viewModel to AddEnquiryViewModel, so the setters for this
     * form need a holder built around this instance.
     */
    val holder: InterActor = InterActor(this)
}
