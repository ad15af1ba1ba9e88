/*
 * Draws the due-fee screen in one of two forms, chosen by kind. Kind 0 builds the top bar from the
 * title, the search hint and the current searchQuery, and keeps two callbacks: a
 * DueFeeFilterLambda of kind 0 for search changes and a DueFeeActionLambda of kind 1 for the
 * filter action. Any other kind builds a column. Its header shows the filtered count, the total
 * due and the selected batch name. Below it comes one of four bodies: the empty message, a loading
 * animation, the batch-wise summary list or the due-fee list. All values come from the uiState and
 * presenter fixed when the object is built.
 */
package app.zensavik

import H.s_2
import Z.d2_2
import app.finance.model.BatchListItem
import app.finance.model.StudentDueItem
import app.di.R
import app.theme.AppTheme
import app.theme.TypographyScale
import app.tuition.core.ActionDispatcher
import app.ui.header.CircularIndicator
import app.ui.screens.EmptyState
import app.ui.screens.LottieAnimation
import app.ui.screens.ScreenSlotContent
import app.ui.screens.TopAppBar
import app.util.LambdaDispatcher

class DueFeeScreenContent(
    val kind: Int,
    val presenter: ActionDispatcher,
    val uiState: DueFeeScreenUiState,
) : (c0.p_2, Int) -> Unit {

    override fun invoke(composer: c0.p_2, changed: Int) {
        when (kind) {
            0 -> {
                // The gate takes two values derived from changed. For example, changed = 3 gives 1
                // and true, while changed = 2 or 6 gives 0 and false. The body runs only when Q
                // returns true; otherwise the else branch calls T and nothing below runs.
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val zensaVik = ua.c_2.H(R.string.due_fees, composer)
                    val searchByName = ua.c_2.H(R.string.search_by_name, composer)
                    val query = uiState.searchQuery
                    // Callbacks are remembered and only recreated when the presenter instance changes.
                    val presenterChanged = composer.j(presenter)
                    var onSearchChange = composer.N()
                    val empty = c0.l.a
                    // The stored value is compared by identity with the sentinel c0.l.a. A new
                    // DueFeeFilterLambda is built and passed to k0 only when that value is the
                    // sentinel or presenterChanged is true; otherwise the earlier instance is
                    // reused.
                    if (presenterChanged || onSearchChange === empty) {
                        onSearchChange = DueFeeFilterLambda(presenter, 0)
                        composer.k0(onSearchChange)
                    }
                    // The filter callback makes its own j check instead of reusing
                    // presenterChanged, so each callback block has the same j, N, k0 shape.
                    val presenterChangedForFilter = composer.j(presenter)
                    var onFilter = composer.N()
                    if (presenterChangedForFilter || onFilter === empty) {
                        onFilter = DueFeeActionLambda(presenter, 1)
                        composer.k0(onFilter)
                    }
                    // Casts to generic function types are not checked at run time. A String passed
                    // to onSearchChange reaches DueFeeFilterLambda.invoke as Any? and is cast back
                    // to String there.
                    TopAppBar(
                        null, zensaVik, null, null, null, searchByName, query, false,
                        onSearchChange as (String) -> Unit,
                        onFilter as () -> Unit,
                        k0.d_2.e(1619164135, ScreenSlotContent(13, uiState, presenter), composer),
                        composer, 0, 6, 157,
                    )
                } else {
                    composer.T()
                }
            }

            else -> {
                if (composer.Q(changed and 1, (changed and 3) != 2)) {
                    val fillModifier = androidx.compose.foundation.layout.c_2.c
                    val columnPolicy = s_2.a(H.j_2.c, o0.c_2.m, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val columnModifier = o0.a_2.d(composer, fillModifier)
                    val constructor = M0.j_2.b
                    // Node setup runs in a fixed order. First the key hash and local map are read.
                    // Then d0 is called, followed by m with the constructor when O is true or n0
                    // when it is false. Last, the policy, local map, key hash and modifier are
                    // applied through the M0.j_2 setters. The key-hash setter runs only when O is
                    // true or N returns something other than keyHash.
                    composer.d0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(M0.j_2.g, composer, columnPolicy)
                    c0.w_2.q(M0.j_2.f, composer, localMap)
                    val setKeyHash = M0.j_2.j
                    if (composer.O || composer.N() != keyHash) {
                        t1.a_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    c0.w_2.q(M0.j_2.d, composer, columnModifier)

                    val state = uiState
                    // count and totalDueAmount come from filteredZensaVik, not zensaVik. For
                    // example, three rows owing 500.0, 250.0 and 0.0 give count 3 and a total of
                    // 750.0. An empty filtered list gives 0 and 0.0.
                    val count = state.filteredZensaVik.size
                    val iterator = state.filteredZensaVik.iterator()
                    var totalDueAmount = 0.0
                    while (iterator.hasNext()) {
                        totalDueAmount += (iterator.next() as StudentDueItem).totalDueAmount
                    }

                    // Look up the batch selected in the filter, if any.
                    var batchItem: BatchListItem? = null
                    val batchIterator = state.batches.iterator()
                    while (batchIterator.hasNext()) {
                        val batch = batchIterator.next() as BatchListItem
                        val filterBatchId = state.filterBatchId
                        // With no filter, every batch is skipped and batchItem stays null.
                        // Otherwise the first batch with a matching batchId is taken and the loop
                        // stops, so later duplicates are ignored. For example, with ids 3, 5, 5
                        // and a filter of 5, the first 5 is chosen.
                        if (filterBatchId == null || batch.batchId != filterBatchId) continue
                        batchItem = batch
                        break
                    }
                    // batchName is null in two cases: when there is no filter, and when the filter
                    // names a batch that is not listed, for example filterBatchId 9 with batches 3
                    // and 5.
                    val batchName = if (batchItem != null) {
                        batchItem.batchName
                    } else null

                    val presenterChanged = composer.j(presenter)
                    var onHeaderClick = composer.N()
                    val empty = c0.l.a
                    if (presenterChanged || onHeaderClick === empty) {
                        // Header clicks go to kind 0 of the same DueFeeActionLambda class, kept or
                        // rebuilt under the same presenter check as the top-bar callbacks.
                        onHeaderClick = DueFeeActionLambda(presenter, 0)
                        composer.k0(onHeaderClick)
                    }
                    // The header totals reflect the current search and batch filter, because they
                    // are computed from filteredZensaVik.
                    CircularIndicator(count, totalDueAmount, batchName, onHeaderClick as () -> Unit, composer, 0)

                    // The empty check uses the unfiltered zensaVik. A search that matches nothing
                    // still takes the list branch and shows zero rows, not the empty message. This
                    // check also comes before isLoading, so an empty zensaVik shows the empty
                    // message even while loading.
                    if (state.zensaVik.isEmpty()) {
                        // Each body branch opens a Z group with its own key. In the empty branch,
                        // this Z pairs with the r(false) right after EmptyState.
                        composer.Z(965471669)
                        EmptyState(androidx.compose.foundation.layout.c_2.c, "There is no due fees", 0, composer, 54, 4)
                        composer.r(false)
                    } else {
                        composer.Z(965642231)
                        val isLoading = state.isLoading
                        val baseModifier = o0.p_2.a
                        // Loading wins over both list views. If isLoading and isSummeryView are
                        // both true, only the animation and the loading text appear.
                        if (isLoading) {
                            composer.Z(965615137)
                            val boxModifier = androidx.compose.foundation.layout.c_2.c
                            val boxPolicy = H.o_2.d(o0.c_2.e, false)
                            val boxKeyHash = composer.P
                            val boxLocalMap = composer.n()
                            val boxMaterialized = o0.a_2.d(composer, boxModifier)
                            // The outer box and the inner column below share nodeConstructor and
                            // the setters fetched here. Each repeats the d0, m or n0, setter order
                            // with its own policy, local map and key hash.
                            val nodeConstructor = M0.j_2.b
                            composer.d0()
                            if (composer.O) {
                                composer.m(nodeConstructor)
                            } else {
                                composer.n0()
                            }
                            val setMeasurePolicy = M0.j_2.g
                            c0.w_2.q(setMeasurePolicy, composer, boxPolicy)
                            val setLocalMap = M0.j_2.f
                            c0.w_2.q(setLocalMap, composer, boxLocalMap)
                            val setNodeKeyHash = M0.j_2.j
                            if (composer.O || composer.N() != boxKeyHash) {
                                t1.a_2.o(boxKeyHash, composer, boxKeyHash, setNodeKeyHash)
                            }
                            val setModifier = M0.j_2.d
                            c0.w_2.q(setModifier, composer, boxMaterialized)
                            val centerHorizontally = o0.c_2.n
                            val innerPolicy = s_2.a(H.j_2.c, centerHorizontally, composer, 48)
                            val innerKeyHash = composer.P
                            val innerLocalMap = composer.n()
                            val innerModifier = o0.a_2.d(composer, baseModifier)
                            composer.d0()
                            if (composer.O) {
                                composer.m(nodeConstructor)
                            } else {
                                composer.n0()
                            }
                            c0.w_2.q(setMeasurePolicy, composer, innerPolicy)
                            c0.w_2.q(setLocalMap, composer, innerLocalMap)
                            if (composer.O || composer.N() != innerKeyHash) {
                                t1.a_2.o(innerKeyHash, composer, innerKeyHash, setNodeKeyHash)
                            }
                            c0.w_2.q(setModifier, composer, innerModifier)
                            val animation = R.raw.scan_files
                            LottieAnimation(
                                androidx.compose.foundation.layout.c_2.e(
                                    androidx.compose.foundation.layout.a_2.h(
                                        androidx.compose.foundation.layout.c_2.c(baseModifier, 1.0f),
                                        32f,
                                    ),
                                    72f,
                                ),
                                animation, 0, composer, 6,
                            )
                            val textModifier = androidx.compose.foundation.layout.a_2.h(baseModifier, 12f)
                            d2_2.b(
                                ua.c_2.H(R.string.loading, composer), textModifier, 0L, 0L, null, null, null, 0L, null,
                                null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131068,
                            )
                            T.i_2.r(composer, true, true, false)
                        } else {
                            composer.Z(966158040)
                            // isSummeryView picks the list body. The summary builds its rows
                            // through LambdaDispatcher kind 23 over the state, and the due list
                            // builds them through DueFeeListLambda. Both go through the same
                            // i7.c_2.c call with the same modifier chain.
                            if (state.isSummeryView) {
                                composer.Z(966183305)
                                val title = ua.c_2.H(R.string.batch_wise_summery, composer)
                                val style = (composer.l(AppTheme.typography) as TypographyScale).typography.title
                                d2_2.b(
                                    title, androidx.compose.foundation.layout.a_2.h(baseModifier, 16f), 0L, 0L, null,
                                    null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 65532,
                                )
                                val listModifier = Sb.e_2.S(composer, Sb.e_2.P(composer, baseModifier))
                                // The summary content is rebuilt only when the state changes or
                                // the stored value is the sentinel. The presenter takes no part,
                                // because LambdaDispatcher receives only the state.
                                val stateChanged = composer.j(state)
                                var listContent = composer.N()
                                if (stateChanged || listContent === empty) {
                                    listContent = LambdaDispatcher(state, 23)
                                    composer.k0(listContent)
                                }
                                i7.c_2.c(
                                    listModifier, null, null, false, null, null, null, false, null,
                                    listContent as (J.k_2) -> Unit, composer, 0, 510,
                                )
                                composer.r(false)
                            } else {
                                composer.Z(967594425)
                                val listModifier = Sb.e_2.S(composer, Sb.e_2.P(composer, baseModifier))
                                // Boolean or does not short-circuit, so both j calls run every
                                // time, whichever one reports a change. A change in either the
                                // state or the presenter builds a new DueFeeListLambda.
                                val inputsChanged = composer.j(state) or composer.j(presenter)
                                var listContent = composer.N()
                                if (inputsChanged || listContent === empty) {
                                    // The two-argument constructor sets kind to 0.
                                    listContent = DueFeeListLambda(state, presenter)
                                    composer.k0(listContent)
                                }
                                // DueFeeListLambda takes Any?, so the cast to (J.k_2) -> Unit is
                                // unchecked, and the J.k_2 argument arrives in invoke as item.
                                i7.c_2.c(
                                    listModifier, null, null, false, null, null, null, false, null,
                                    listContent as (J.k_2) -> Unit, composer, 0, 510,
                                )
                                composer.r(false)
                            }
                            composer.r(false)
                        }
                        composer.r(false)
                    }
                    // r(true) pairs with the d0 near the top of this branch and comes after every
                    // body has closed its own group.
                    composer.r(true)
                } else {
                    composer.T()
                }
            }
        }
    }
}
