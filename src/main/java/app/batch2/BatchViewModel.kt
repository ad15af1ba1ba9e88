package app.batch2

import app.navigation2.NavigationEvent

/** The batch shift screen's actions, on its ViewModel. */
class BatchViewModel(val shiftViewModel: BatchShiftViewModel) {
    /** The ViewModel under the names the rows and the selection handler give it. */
    val stateHolder get() = shiftViewModel
    val viewModel get() = shiftViewModel

    fun backPress() {
        shiftViewModel.navigator.navigate(NavigationEvent.Back)
    }
}

/** The batch shift screen's actions under the name the selection handler gives them. */
typealias BatchShiftActions = BatchViewModel
