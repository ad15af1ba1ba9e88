/*
 * Renders an add-or-edit exam screen whose form fields read values and errors from AddExamUiState
 * and send each change to an ExamInteractor. It also defines small helpers for packing values into
 * longs, blending a color channel, and wrapping and rethrowing failures as Result.Failure. Save
 * and back go straight to interactor methods, while each field change goes through ExamUpdater,
 * built from the interactor and a selector number.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.attendance.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.R
import app.exam.AddExamUiState
import app.exam.ExamUpdater
import app.ui.screens.DropdownField
import components.ActionButton
import components.ButtonType
import components.DateInputField
import components.ScreenScaffold
import components.TextInputField
import exam.ExamInteractor

@Composable
fun examEditScreen(uiState: AddExamUiState, interActor: ExamInteractor) {
    // A null examContainerId selects the add title, and any id selects the edit title.
    val title = if (uiState.examContainerId == null) 
        stringResource(R.string.add_exam) 
    else 
        stringResource(R.string.edit_exam)
    // The save button is always passed true and calls saveExamContainer, while back calls
    // navigateBack.
    ScreenScaffold(
        title = title,
        actions = listOf(
            ActionButton(
                ButtonType.Primary,
                stringResource(R.string.save),
                true,
                interActor::saveExamContainer
            )
        ),
        onBack = { interActor.navigateBack() }
    ) {
        ExamForm(uiState, interActor)
    }
}
/** The exam form: its batch, topic, date and maximum marks, each written through ExamUpdater. */
@Composable
fun ExamForm(uiState: AddExamUiState, interActor: ExamInteractor) {
    // One modifier is shared so every field spans the width with the same padding.
    val fieldModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)
    Column {
        // An empty error string is passed as null, and the chosen item goes to ExamUpdater with
        // selector 0.
        DropdownField(
            fieldModifier, stringResource(R.string.select_batch), uiState.selectedBatchIndex,
            uiState.batches.map { it.batchName }, uiState.selectedBatchError.ifEmpty { null }
        ) { ExamUpdater(interActor, 0)(it) }
        TextInputField(fieldModifier, stringResource(R.string.exam_topic), uiState.examTopic, uiState.examTopicError.ifEmpty { null }) {
            // Topic edits use selector 2, so the selectors do not follow the on-screen order.
            ExamUpdater(interActor, 2)(it)
        }
        // The date field takes no error text and uses selector 1.
        DateInputField(fieldModifier, stringResource(R.string.exam_date), uiState.examDate) { ExamUpdater(interActor, 1)(it) }
        // Marks use a decimal keyboard and selector 3.
        TextInputField(
            fieldModifier, stringResource(R.string.max_marks), uiState.examMarks, uiState.examMarksError.ifEmpty { null },
            KeyboardOptions(keyboardType = KeyboardType.Decimal)
        ) { ExamUpdater(interActor, 3)(it) }
    }
}
// Packs two ints into one long, the first in the high 32 bits.
fun packInts(first: Int, second: Int): Long = (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
/**
 * A maxAlpha of 0 returns 0 before the division, and alpha 255, overlay 255, background 0 with
 * maxAlpha 255 gives 255*255*255/(255*255) = 255.
 */
fun blendChannel(alpha: Int, overlay: Int, background: Int, overlapAlpha: Int, maxAlpha: Int): Int = if (maxAlpha == 0) 
    0 
else 
    (((255 - overlay) * (background * overlapAlpha) + alpha * 255 * overlay) / (maxAlpha * 255))
/**
 * Wraps the exception in Result.Failure and returns it as Any, so throwIfFailure can recognize it
 * later.
 */
fun failure(exception: Throwable): Any = Result.Failure(exception)
fun areLongsEqual(current: Long, other: Long): Boolean = current == other
// Adds an integer offset to a float offset, both packed into longs.
fun plusOffset(offsetA: Long, offsetB: Long): Long = ((Float.fromBits((offsetA shr 32).toInt()) + (offsetB shr 32).toInt()).toRawBits().toLong() shl 32) or ((Float.fromBits((offsetA and 0xffffffffL).toInt()) + (offsetB and 0xffffffffL).toInt()).toRawBits().toLong() and 0xffffffffL)
// Rounds both packed float halves to ints.
fun roundPackedOffset(offset: Long): Long = (Math.round(Float.fromBits((offset shr 32).toInt())).toLong() shl 32) or (Math.round(Float.fromBits((offset and 0xffffffffL).toInt())).toLong() and 0xffffffffL)
/**
 * Only a Result.Failure makes this throw its stored exception, and any other value, null included,
 * returns normally.
 */
fun throwIfFailure(result: Any?) {
    if (result is Result.Failure) {
        throw result.exception
    }
}
