/*
 * Places the grid measured by FlowRowMeasurePolicy left to right and top to bottom. x steps by
 * itemSize plus spacing, and y steps by each row's height plus spacing.
 */
package app.ui.screens

import androidx.compose.ui.layout.Placeable

class GridPlacer(
    val rows: ArrayList<List<Placeable>>,
    val rowHeights: ArrayList<Int>,
    val spacing: Int,
    val itemSize: Int
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        var y = 0
        rows.forEachIndexed { index, row ->
            val rowHeight = rowHeights[index]
            var x = 0
            for (placeable in row) {
                with(scope) { placeable.place(x, y) }
                x += itemSize + spacing
            }
            y += rowHeight + spacing
        }
    }
}
