package app.studentprofile

/** Handles the student profile screen's dialog results, on its ViewModel. */
class ProfileEventHandler(val viewModel: StudentProfileViewModel)
