/*
 * Acts as a function object that writes one typed value into a single field of
 * AddEnquiryViewModel's form state; the field is chosen by kind. Each call casts the holder's view
 * model and replaces the state through a compare-and-set retry loop, so an edit made elsewhere at
 * the same moment is not overwritten. The call always returns Unit.
 */
package app.enquiry

import app.interactor.InterActor

// kind selects the form field that receives the typed text
class EnquiryFieldSetter(
    private val holder: InterActor,
    private val kind: Int,
) : (Any?) -> Any {
    /**
     * The argument must be a String and holder.viewModel must be an AddEnquiryViewModel, or one of
     * the casts throws.
     */
    override fun invoke(p0: Any?): Any {
        val value = p0 as String
        when (kind) {
            // Kinds map as follows: 0 is mainSubject, 1 enquiryDate, 2 followUpDate, 3
            // studentName, 4 mobileNumber, 5 email, and any other value (negative included) sets
            // address. Each branch reads the current state, builds a copy, and loops again if
            // compareAndSet finds the state already changed.
            0 -> { var old: EnquiryUiState; do { old = (holder.viewModel as AddEnquiryViewModel).uiState.value } while (!(holder.viewModel as AddEnquiryViewModel).uiState.compareAndSet(old, (old.copy(mainSubject = value)))) }
            1 -> { var old: EnquiryUiState; do { old = (holder.viewModel as AddEnquiryViewModel).uiState.value } while (!(holder.viewModel as AddEnquiryViewModel).uiState.compareAndSet(old, (old.copy(enquiryDate = value)))) }
            2 -> { var old: EnquiryUiState; do { old = (holder.viewModel as AddEnquiryViewModel).uiState.value } while (!(holder.viewModel as AddEnquiryViewModel).uiState.compareAndSet(old, (old.copy(followUpDate = value)))) }
            // Typing a name also clears any earlier name error.
            3 -> { var old: EnquiryUiState; do { old = (holder.viewModel as AddEnquiryViewModel).uiState.value } while (!(holder.viewModel as AddEnquiryViewModel).uiState.compareAndSet(old, (old.copy(studentName = value, studentNameError = "")))) }
            4 -> { var old: EnquiryUiState; do { old = (holder.viewModel as AddEnquiryViewModel).uiState.value } while (!(holder.viewModel as AddEnquiryViewModel).uiState.compareAndSet(old, (old.copy(mobileNumber = value)))) }
            5 -> { var old: EnquiryUiState; do { old = (holder.viewModel as AddEnquiryViewModel).uiState.value } while (!(holder.viewModel as AddEnquiryViewModel).uiState.compareAndSet(old, (old.copy(email = value)))) }
            else -> { var old: EnquiryUiState; do { old = (holder.viewModel as AddEnquiryViewModel).uiState.value } while (!(holder.viewModel as AddEnquiryViewModel).uiState.compareAndSet(old, (old.copy(address = value)))) }
        }
        // Unit meets the declared Any return type.
        return Unit
    }
}
