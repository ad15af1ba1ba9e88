/*
 * Fills a ThreeSlotColumn with ScreenContent1 for the given actor first, then ViewHolder1 as
 * trailing content.
 */
package app.interactor

import androidx.compose.runtime.Composable
import app.ui.components.ThreeSlotColumn

@Composable
fun InterActorScreen(interActor: ActionsActor){
    ThreeSlotColumn(
            { ScreenContent1(interActor) }
    ){
        ViewHolder1()
    }
}
