package app.student.ui

import androidx.lifecycle.ViewModel

/** The form actions of a profile-editing screen; each reads and writes the state of [viewModel]. */
class EditProfileActions(val viewModel: ViewModel)
