/*
 * Maps state with MappedFlow kind 7, passes it through bb.H_2.h, then collects with
 * StateUpdateCollector kind 2.
 */
package app.zensavik

import app.attendance.MappedFlow

internal suspend fun FeeCollectViewModel.observeState() {
    val flow = bb.H_2.h(MappedFlow(state, 7))
    flow.collect(StateUpdateCollector(this, 2))
}
