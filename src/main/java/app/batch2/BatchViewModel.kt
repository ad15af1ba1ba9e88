package app.batch2

import app.navigation2.NavigationEvent

/** The batch shift screen's actions, on its ViewModel. */
internal class BatchViewModel(val shiftViewModel: BatchShiftViewModel) {
    fun backPress() {
        shiftViewModel.navigator.navigate(NavigationEvent.Back)
    }
}
