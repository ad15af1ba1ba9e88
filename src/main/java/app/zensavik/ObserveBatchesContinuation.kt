/*
 * Passes a RepositoryFlowBlock over dueFeeRepository to bb.D_2, then collects the returned flow
 * through StateUpdateCollector kind 1.
 */
package app.zensavik

import app.zensavik.data.RepositoryFlowBlock

internal suspend fun FeeCollectViewModel.observeBatches() {
    val repository = dueFeeRepository
    val flow = bb.D_2(RepositoryFlowBlock(repository, null))
    flow.collect(StateUpdateCollector(this, 1))
}
