package app.ui.screens2

/** The student list screen's actions, on its ViewModel. */
class RelationController(val holder: StudentsViewModel)
