/*
 * Fills the first and third slots of a ThreeSlotColumn with the interactor UI and the screen
 * content.
 */
package app.attendance.interactor

import androidx.compose.runtime.Composable
import app.ui.screens.ThreeSlotColumn

@Composable
fun InterActorContent(
    interActor : InterActor
){
    ThreeSlotColumn(
        first = { InterActorScreenUi(interActor) },
        third = contentLambda
    )
}

private val contentLambda: @Composable () -> Unit = { InterActorScreenContent() }
