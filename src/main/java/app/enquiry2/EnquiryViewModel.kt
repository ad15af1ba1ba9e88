/*
 * Holds one enquiry screen: reads the id from saved arguments, exposes state read-only as uiState,
 * and starts loading as soon as the view model is created.
 */
package app.enquiry2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.enquiry.list.EnquiryRepository
import app.interactor.InterActor
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.navigation2.NavigationViewModel
import app.backup.ReceiptContext

internal class EnquiryViewModel(
    savedStateHandle: SavedStateHandle,
    val enquiryRepository: EnquiryRepository,
    val navigator: NavigationViewModel,
    val smsHelper: ReceiptContext
) : ViewModel() {
    /**
     * The "json" value must be a numeric string: "42" gives 42, but a missing value or "abc" makes
     * requireNotNull throw.
     */
    val enquiryId =
        requireNotNull(savedStateHandle.get<String>("json")?.toIntOrNull()) {
            "Enquiry Id is required"
        }

    val state = MutableStateFlow(ViewEnquiryScreenUiState(null, emptyList(), false, null))

    val uiState = state.asStateFlow()

    /**
     * Property initializers and init run in declaration order, so actions is assigned only after
     * this launch.
     */
    init {
        viewModelScope.launch {
            EnquiryLoader(this@EnquiryViewModel)(this)
        }
    }

    val actions = InterActor(viewModel = this)

}
