/*
 * Collects FeeRepository's student flow for dueFeeRepository's database through
 * StateUpdateCollector kind 0.
 */
package app.zensavik

import app.dao.FeeRepository

internal suspend fun FeeCollectViewModel.loadZensaVik() {
    val flow = FeeRepository.studentFlow(dueFeeRepository.database)
    flow.collect(StateUpdateCollector(this, 0))
}
