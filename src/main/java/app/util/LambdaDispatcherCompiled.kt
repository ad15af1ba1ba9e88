/*
 * Each kind casts p1 to LazyListScope and receiver to one screen's UI state. It then calls items
 * with the list's size as count, a ListIndexLambda over the list as content type and the row
 * content wrapped by k0.c_2, and returns Unit. Kinds 4 and 19 build rows from the list alone,
 * while 23 and 12 also hand ListItemLambda the whole state. An empty list emits no items, and a
 * receiver of another type throws ClassCastException.
 */
package app.util

import androidx.compose.foundation.lazy.LazyListScope
import app.aiassistant.ui.AiAssistantScreenUiState
import app.aiassistant.ui.ComposableItemList
import app.zensavik.DueFeeScreenUiState
import app.fees.CollectedFeeScreenUiState
import app.state.ListItemLambda
import exam.ListIndexLambda
import expense.ui.ExpenseListUIState

// Moved unchanged from LambdaDispatcher's when: kinds 4, 19, 23 and 12, which fill a lazy list with
// compiled-form item lambdas wrapped by hand in ComposableLambdaImpl (k0.c_2); compiled-form Compose
// stays out of the build (GUIDE decision 5).

            4 -> {
                // Emits one lazy item per FAQ; the null key argument leaves items keyed by
                // position.
                val p12 = p1 as LazyListScope
                val faqs = (receiver as AiAssistantScreenUiState).faqs
                val size = faqs.size
                val place = ListIndexLambda(faqs, 1)
                val result = ComposableItemList(faqs, 0)
                p12.items(size, null, place, k0.c_2(-632812321, result, true))
                Unit
            }

            /**
             * Same shape as kind 4, for the collected-fee screen's batch summaries.
             */
            19 -> {
                val p14 = p1 as LazyListScope
                val batchSummery = (receiver as CollectedFeeScreenUiState).batchSummery
                val size3 = batchSummery.size
                val place4 = ListIndexLambda(batchSummery, 18)
                val result5 = ComposableItemList(batchSummery, 1)
                p14.items(
                    size3,
                    null,
                    place4,
                    k0.c_2(-632812321, result5, true)
                )
                Unit
            }

            /**
             * Passes the whole DueFeeScreenUiState to the row lambda along with its list, and
             * wraps it under a different integer than kinds 4 and 19.
             */
            23 -> {
                val p15 = p1 as LazyListScope
                val dueFeeScreenUiState = receiver as DueFeeScreenUiState
                val batchSummery6 = dueFeeScreenUiState.batchSummery
                val size7 = batchSummery6.size
                val place8 = ListIndexLambda(batchSummery6, 24)
                val result9 = ListItemLambda(12, batchSummery6, dueFeeScreenUiState)
                p15.items(
                    size7,
                    null,
                    place8,
                    k0.c_2(-1091073711, result9, true)
                )
                Unit
            }

            /**
             * The expense screen's summaries, built like kind 23.
             */
            12 -> {
                val p112 = p1 as LazyListScope
                val expenseListUIState = receiver as ExpenseListUIState
                val expenseSummery = expenseListUIState.expenseSummery
                val size5 = expenseSummery.size
                val place6 = ListIndexLambda(expenseSummery, 4)
                val result7 = ListItemLambda(2, expenseSummery, expenseListUIState)
                p112.items(
                    size5,
                    null,
                    place6,
                    k0.c_2(-1091073711, result7, true)
                )
                Unit
            }

