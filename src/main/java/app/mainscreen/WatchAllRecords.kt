package app.mainscreen

import app.billing.FeeSyncLoader
import app.model.AppVersion
import app.state2.DataState
import kotlinx.coroutines.flow.flow

internal class WatchAllRecords(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val loader = FeeSyncLoader()
        // flow() uses the loader as its block, so the loader runs again for each collect.
        val wm = flow<DataState<AppVersion>> { loader(this) }
        wm.collect(MainScreenCollector(viewModel, 9))
    }
}
