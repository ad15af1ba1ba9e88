/*
 * Shows the exam interactor: an effect hands the callback to ExamInteractorEffect and invokes it,
 * and a three-slot column gets a content lambda that draws nothing.
 */
package app.exam.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.attendance.ui2.ThreeSlotColumn
import app.callback.Callback2
import app.ui.screens.ScreenContentLambda2
import app.ui.screens.ScreenLambda

private val previewLambdaOne: ScreenLambda =
{ _ , _ ->
}

private val previewLambdaTwo: ScreenContentLambda2 = { _, _, _, _, _, _,_,_,_,_,_ -> }




@Composable
fun showExamInteractor(
    interActor : Callback2
) {
    // A constant key runs this once when composition is entered, not on each recomposition.
    LaunchedEffect(true) {

            ExamInteractorEffect(interActor).invoke()

    }

    ThreeSlotColumn(
        content = previewLambdaTwo
    )
}
