package app.student.ui

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.navigation2.NavigationEvent
import app.ui.compose.saveBitmapToFile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The form actions of a profile-editing screen; each reads and writes the state of [viewModel]. */
class EditProfileActions(val viewModel: ViewModel) {
    private val student get() = viewModel as AddStudentViewModel

    fun backPress() {
        student.navigator.navigate(NavigationEvent.Back)
    }

    /** Keeps the picked photo in the app's images folder; the student's form takes its path. */
    fun onUpdateProfileImage(image: ImageBitmap) {
        val vm = student
        saveBitmapToFile(vm.sharePrefHelper.context, image, "Student_" + System.currentTimeMillis()) { path ->
            vm.uiState.update { it.copy(profileImageUrl = path) }
        }
    }

    /** Saves the form's student; a new one goes on to batch assignment. */
    fun save() {
        student.viewModelScope.launch { student.saveStudent() }
    }
}
