/*
 * Adds one lazy-list item per exam of the exam list state. The dispatcher's target supplies the
 * exams, its argument supplies the item handler, and both go to the item content.
 */
package app.ui.screens2

import app.state.ListItemLambda
import app.ui.viewmodel.ExamListScreenUiState
import compose.ComposableLambdaHolder
import handlers.ExamItemHandler
import keys.ExamKeyFunction
import lazylist.LazyItemsScope

// TaskDispatcher's default kind, moved here unchanged: compiled-form Compose (GUIDE decision 5),
// out of the build.
internal fun TaskDispatcher.examListItems(p: Any?): Any? {
    // Unchecked casts: p must be the lazy scope and target must be ExamListScreenUiState, or a
    // ClassCastException is thrown.
    val itemsIndexed = p as LazyItemsScope
    val state = target as ExamListScreenUiState
    val count = state.exams.size
    val key = ExamKeyFunction(list =state.exams, 4)
    val callback= ListItemLambda(18, state.exams, argument as ExamItemHandler?)
    itemsIndexed.items(
        count = count,
        key = null,
        contentType = key,
        itemContent = ComposableLambdaHolder(-632812321, callback, true)
    )
    Unit
}
