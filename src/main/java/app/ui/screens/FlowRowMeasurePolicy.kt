/*
 * Measures children into a grid with a fixed number of equal-width columns and spacing between
 * cells. The rows and per-row heights computed here are handed to GridPlacer, which positions the
 * children.
 */
package app.ui.screens

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class FlowRowMeasurePolicy(
    val columns: Int,
    val spacing: Int
) : MeasurePolicy {

    // Splits the width into equal columns; each row is as tall as its tallest item.
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        // Example: maxWidth 330, columns 3 and spacing 15 give (330 - 30) / 3 = 100. Integer
        // division drops any remainder, and columns of 0 throws ArithmeticException.
        val itemSize = (constraints.maxWidth - (columns - 1) * spacing) / columns
        val itemConstraints = constraints.copy(minWidth = itemSize, maxWidth = itemSize)
        val placeables = measurables.map { it.measure(itemConstraints) }
        // partialWindows true keeps a short last row, so 7 items in 3 columns give rows of 3, 3
        // and 1.
        val rows: ArrayList<List<Placeable>> = ArrayList(placeables.windowed(columns, columns, true))
        val rowHeights = ArrayList<Int>(rows.size)
        for (row in rows) {
            rowHeights.add(row.maxOfOrNull { it.height } ?: 0)
        }
        // Spacing only goes between rows. Heights 40, 50 and 30 with spacing 15 give 2 * 15 + 120
        // = 150, and no children give 0.
        val height = (rows.size - 1).coerceAtLeast(0) * spacing + rowHeights.sum()
        // The width is always the full maxWidth, even when a row is only partly filled.
        return layout(constraints.maxWidth, height, emptyMap(), GridPlacer(rows, rowHeights, spacing, itemSize))
    }
}
