package app.interactor

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.enquiry2.EnquiryNoteLoader
import app.enquiry2.EnquiryViewModel
import app.entity.EnquiryEntity
import app.entity.EnquiryNoteEntity
import app.entity.Status2
import app.finance.model.SmsMessage
import app.navigation2.NavigateWithArgs
import app.navigation2.NavigationEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A screen's action handler: the actions read and write the state of [viewModel]. The enquiry
 * form's actions are StudentFormAction and EnquiryFieldSetter; the members here are the enquiry
 * screen's (EnquiryViewModel).
 */
class InterActor(val viewModel: ViewModel) {
    private val enquiryViewModel get() = viewModel as EnquiryViewModel

    /** Saves the enquiry with the status given (ActionInvoker kind 18 turns Active to Close and back). */
    fun onStatusChange(status: Status2) {
        val enquiry = enquiryViewModel.state.value.enquiry ?: return
        val changed = EnquiryEntity(
            enquiry.enquiryId, enquiry.studentName, enquiry.number, enquiry.address, enquiry.topic, enquiry.email,
            enquiry.dateOfEnquiry, enquiry.followUpDate, status
        )
        enquiryViewModel.enquiryRepository.save(changed)
        enquiryViewModel.state.update { it.copy(enquiry = changed) }
    }

    fun showAddNoteDialog(show: Boolean) {
        enquiryViewModel.state.update { it.copy(showAddNoteDialog = show) }
    }

    /** Adds the note the add-note dialog hands on, then shows the enquiry's notes again. */
    fun saveNote(note: Any) {
        showAddNoteDialog(false)
        enquiryViewModel.viewModelScope.launch { EnquiryNoteLoader(enquiryViewModel, note as EnquiryNoteEntity)(this) }
    }

    /** Picks the note to delete, which the screen asks about; null takes the question back. */
    fun pickNoteToDelete(note: EnquiryNoteEntity?) {
        enquiryViewModel.state.update { it.copy(deleteNote = note) }
    }

    /** Deletes the picked note. */
    fun deleteNote() {
        val note = enquiryViewModel.state.value.deleteNote ?: return
        enquiryViewModel.viewModelScope.launch {
            enquiryViewModel.enquiryRepository.deleteEnquiryNote(note)
            val notes = enquiryViewModel.enquiryRepository.observe(enquiryViewModel.enquiryId).first()
            enquiryViewModel.state.update { it.copy(enquiryNotes = notes, deleteNote = null) }
        }
    }

    /** Deletes the enquiry with its notes, and leaves its screen. */
    fun deleteEnquiry() {
        val enquiry = enquiryViewModel.state.value.enquiry ?: return
        enquiryViewModel.viewModelScope.launch {
            enquiryViewModel.enquiryRepository.deleteEnquiry(enquiry)
            enquiryViewModel.navigator.navigate(NavigationEvent.Back)
        }
    }

    /** Opens the enquiry's form to edit it. */
    fun editEnquiry() {
        enquiryViewModel.navigator.navigate(NavigateWithArgs("AddEnquiryScreen", enquiryViewModel.enquiryId.toString()))
    }

    fun back() {
        enquiryViewModel.navigator.navigate(NavigationEvent.Back)
    }

    /** Opens the dialer with the enquiry's number filled in; the user places the call. */
    fun onCall(enquiry: EnquiryEntity) = open(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + enquiry.number)))

    /** Opens the SMS app with a message to the enquiry's number (the helper would send a text SMS without asking). */
    fun onSms(enquiry: EnquiryEntity) = open(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + enquiry.number)))

    /** Opens a WhatsApp message to the enquiry's number through the message helper. */
    fun onWhatsApp(enquiry: EnquiryEntity) = enquiryViewModel.smsHelper.send(SmsMessage(enquiry.number, "", null), true)

    private fun open(intent: Intent) =
        enquiryViewModel.smsHelper.userSession.context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
