/*
 * Lays out the actor bar as a three-slot column, with the title in the first slot and the menu in
 * the third; no middle slot is given.
 */
package app.navigation

import androidx.compose.runtime.Composable
import app.ui.screens.ThreeSlotColumn
import app.ui.support.InterActorItem

@Composable
fun ActorContent(interActor: InterActorItem) {
    ThreeSlotColumn(
        first = { ActorTitle(interActor) },
        third = { ActorMenu() }
    )
}
