package app.student.ui

/** The actions object the edit-profile screen is handed; FieldUpdater reaches the ViewModel through it. */
class EditProfileActions(val viewModel: Any)
