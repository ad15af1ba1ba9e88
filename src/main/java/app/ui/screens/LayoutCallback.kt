/*
 * Combines two behaviours in one class, chosen by the constructor used. Variant 0 places
 * Placeables during layout, and variant 1 builds an observer for a navigation back-stack entry and
 * registers it.
 */
package app.ui.screens

import androidx.compose.ui.layout.Placeable
import androidx.navigation.NavBackStackEntry

class LayoutCallback : (Any?) -> Any? {
    val variant: Int
    val first: Any?
    val flag: Boolean
    val second: Any?

    constructor(entry: NavBackStackEntry, entries: m0.p_2, flag: Boolean) {
        this.variant = 1
        this.first = entry
        this.flag = flag
        this.second = entries
    }

    /**
     * Builds variant 0, where flag decides whether the first list is placed.
     */
    constructor(flag: Boolean, first: ArrayList<*>, second: ArrayList<*>) {
        this.variant = 0
        this.flag = flag
        this.first = first
        this.second = second
    }

    override fun invoke(input: Any?): Any? =
        if (variant == 0) {
            val scope = input as Placeable.PlacementScope
            // When flag is set, every item in first is placed before any item in second.
            if (flag) {
                for (placeable in first as ArrayList<*>) {
                    // Every item goes to offset 0,0, so all of them stack in the same corner.
                    Placeable.PlacementScope.f(scope, placeable as Placeable, 0, 0)
                }
            }
            for (placeable in second as ArrayList<*>) {
                Placeable.PlacementScope.f(scope, placeable as Placeable, 0, 0)
            }
            Unit
        } else {
            val entry = first as NavBackStackEntry
            // The observer is built from the same entry, entry list and flag that this constructor
            // stored.
            val observer = H2.k_2(entry, second as m0.p_2, flag)
            entry.Y.j.a(observer)
            // This variant returns the value of A.Q_2, not Unit.
            A.Q_2(6, entry, observer)
        }
}
