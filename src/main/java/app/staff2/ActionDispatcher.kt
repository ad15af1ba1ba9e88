package app.staff2

/** The staff attendance screen's actions, bound to its [viewModel]. */
class ActionDispatcher(val viewModel: StaffAttendanceViewModel)
