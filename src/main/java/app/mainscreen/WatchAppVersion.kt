/*
 * Wraps the app version loader in a cold flow that the loader emits DataState values into, then
 * collects those values into a main-screen collector.
 */
package app.mainscreen

import app.billing.AppVersionLoader
import app.model.AppVersion
import app.state2.DataState
import kotlinx.coroutines.flow.flow

internal class WatchAppVersion(private val viewModel: MainScreenViewModel) {

    suspend operator fun invoke() {
        val loader = AppVersionLoader()
        val wm = flow<DataState<AppVersion>> { loader(this) }
        wm.collect(MainScreenCollector(viewModel, 9))
    }
}
