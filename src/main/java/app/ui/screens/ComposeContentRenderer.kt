/*
 * Renders many small screen fragments through one three-argument function object: caseId picks the
 * body, and captured supplies that body's data, which each case casts to its own type (a wrong
 * type throws ClassCastException). The composable cases read p2 as a c0.p_2 and p3 as an Int of
 * flags. They run their body only when composer.Q accepts bits taken from those flags, and
 * otherwise call composer.T. Cases that pass a click or change callback on reuse the object
 * returned by composer.N, building a new one and giving it to composer.k0 only when composer.j
 * reports the captured value as changed or N returns c0.l.a. Cases 5 and 8 take no composer and
 * instead rewrite fields of a state flow, and case 15 hands its work to renderPlanCard.
 */
package app.ui.screens

import Z.S1_2
import Z.d2_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.R
import app.attendance.AttendanceNavigator
import app.backup.DateUtils
import app.batch5.BatchStudentRelationDisplayUiState
import app.batch5.CollectedFeesHandler
import app.batch5.ReminderAction
import app.common.ScreenActions
import app.components.BatchComponents
import app.components.FilterControls
import app.exams.ExamReportHeader
import app.fee.ui.FeeFormAction
import app.filters.FilterChangeAction
import app.form.FormSaveHandler
import app.form.actions.SaveAction
import app.image.dispatch.ActionDispatcher
import app.relations.RelationRows
import app.report.ReportScreenModel
import app.students.StudentListViewModel
import app.students.filters.SortBy
import app.students.filter.StudentStatus
import app.subscription.cards.PlanCardModel
import app.subscription.plans.SubscriptionPlan
import app.subscription.status.SubscriptionStatus
import app.subscription.ui.PaymentModeConverters
import app.summary.SummaryUiState
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.TypographyScale
import app.ui.modifiers.ChipModifiers
import app.util.LambdaDispatcher
import exam.model.ExamFilterDataModel
import exam.model.ExamFilterViewModel
import feature.assignbatch.AssignBatchScreenUiState
import kotlinx.coroutines.flow.update
import java.util.Date

// One content lambda per caseId; p2 is the composer and p3 the changed flags for the composable cases.
class ComposeContentRenderer(@JvmField val captured: Any?, @JvmField val caseId: Int) :
    (Any?, Any?, Any?) -> Any? {

    /**
     * Only cases 0, 5 and 8 cast and use p1, and case 15 forwards it unchanged. Case 0 never reads
     * p3, so its body runs on every call without the composer.Q test that guards the other
     * composable cases.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Cases 0 to 15 are matched explicitly. Any other caseId, negative values included,
        // reaches the else branch, which expects captured to be an ExamReportHeader and throws
        // ClassCastException for anything else.
        when (caseId) {
            0 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as c0.p_2

                val modifier = o0.p_2.a
                // The index comes from (captured as c0.h0_2).i(). List.get throws
                // IndexOutOfBoundsException when that index is negative or not below
                // tabPositions.size, and the element found there must be an S1_2 or the cast
                // throws.
                val currentTab = tabPositions[(captured as c0.h0_2).i()] as S1_2

                val indicatorModifier = o0.a_2.b(modifier, LambdaDispatcher(currentTab, 6))
                // The same 4f value goes to layout.c_2.e and twice to P.f_2.d, so changing it here
                // keeps all three uses in step instead of letting them drift apart.
                val indicatorHeight = 4f
                // The fill color is read through composer.l(AppTheme.LocalColors) on each call, so
                // it is whatever AppColors value that lookup yields at that moment; a value of
                // another type there throws ClassCastException.
                H.o_2.a(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.a_2.j(
                            androidx.compose.foundation.layout.c_2.e(indicatorModifier, indicatorHeight), 28f, 0f, 2
                        ),
                        (composer.l(AppTheme.LocalColors) as AppColors).primary,
                        P.f_2.d(indicatorHeight, indicatorHeight, 0f, 0f, 12)
                    ),
                    composer,
                    0
                )

                return Unit
            }
            1 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                // composer.Q gets bit 0 of changed and whether bits 0 and 4 together differ from
                // 16. For example, changed = 16 gives (0, false), changed = 17 gives (1, true) and
                // changed = 0 gives (0, true). The same test guards every composable case below
                // and renderPlanCard.
                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {

                    val modifier = androidx.compose.foundation.layout.c_2.c(o0.p_2.a, 1.0f)

                    val label = ua.c_2.H(R.string.save, composer)

                    val handler = captured as FormSaveHandler

                    val handlerChanged = composer.j(handler)
                    // onClick starts as whatever composer.N() returns. A new SaveAction is made
                    // only when composer.j(handler) is true or that value is identical to c0.l.a,
                    // and only then is it handed to composer.k0. Otherwise the returned object is
                    // passed on as is.
                    var onClick = composer.N()

                    if (handlerChanged || onClick === c0.l.a) {
                        onClick = SaveAction(handler, 0)

                        composer.k0(onClick)
                    }

                    // The button is full width through layout.c_2.c with 1.0f and shows the
                    // localized save label. The trailing 6 and 12 are passed unchanged, like the
                    // Int arguments of every other call here.
                    CommonComposables.PrimaryButton(modifier, label, 0L, false, onClick as () -> Unit, composer, 6, 12)
                } else {
                    // When composer.Q returns false nothing is drawn and no callback is built;
                    // composer.T is the only call made. The same holds for every else branch of
                    // this shape below.
                    composer.T()
                }

                return Unit
            }
            2 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val icSmsReminder = R.drawable.ic_sms_reminder

                    val navigator = captured as AttendanceNavigator

                    val navigatorChanged = composer.j(navigator)
                    var onClick = composer.N()

                    if (navigatorChanged || onClick === c0.l.a) {
                        // The bound reference captures this navigator instance. It is rebuilt
                        // under the same condition as in case 1, so a different navigator, as
                        // judged by composer.j, yields a callback bound to that new instance.
                        onClick = navigator::navigateToAttendanceSmsScreen

                        composer.k0(onClick)
                    }

                    CommonComposables.ToolbarIconButton(icSmsReminder, onClick as () -> Unit, composer, 0)
                } else {
                    composer.T()
                }

                return Unit
            }
            3 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    // One chip is emitted per string, in list order, and an empty list draws
                    // nothing. The unchecked cast only checks for ArrayList, so an element that is
                    // not a String throws when the loop reads it.
                    for (text in captured as ArrayList<String>) {
                        val modifier = o0.p_2.a
                        val colorsLocal = AppTheme.LocalColors
                        // The chip modifier is built from the inside out: chipBorder with the
                        // primary color on the bare modifier, then chipBackground on that, then
                        // chipPadding on the result.
                        val chipModifier = ChipModifiers.chipPadding(
                            composer,
                            ChipModifiers.chipBackground(
                                composer,
                                ChipModifiers.chipBorder(modifier, (composer.l(colorsLocal) as AppColors).primary, composer, 0)
                            )
                        )
                        val measurePolicy = H.o_2.d(o0.c_2.a, false)
                        // The steps from reading composer.P up to the matching composer.r(true)
                        // recur for every layout node in this file, always in the same order. The
                        // key hash read before composer.d0() is applied through t1.a_2.o only when
                        // composer.O is set or composer.N() differs from it.
                        val keyHash = composer.P
                        val localMap = composer.n()
                        val materialized = o0.a_2.d(composer, chipModifier)
                        val constructor = M0.j_2.b
                        composer.d0()
                        // composer.O chooses between composer.m with M0.j_2.b and composer.n0, and
                        // the same flag is tested again before the key-hash step.
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.n0()
                        }
                        // The measure policy, the local map and the materialized modifier go to
                        // the M0.j_2 setters g, f and d in that order, with the key-hash step
                        // between the second and the third.
                        c0.w_2.q(M0.j_2.g, composer, measurePolicy)
                        c0.w_2.q(M0.j_2.f, composer, localMap)
                        val setKeyHash = M0.j_2.j
                        if (composer.O || composer.N() != keyHash) {
                            t1.a_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        c0.w_2.q(M0.j_2.d, composer, materialized)
                        val style = (composer.l(AppTheme.LocalTypography) as TypographyScale).body.small
                        d2_2.b(
                            text, null, (composer.l(colorsLocal) as AppColors).primary, 0L, null, null, null, 0L, null,
                            null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530
                        )
                        // This composer.r(true) pairs with the composer.d0() of the same
                        // iteration, so each pass through the loop calls them exactly once each.
                        composer.r(true)
                    }
                } else {
                    composer.T()
                }

                return Unit
            }
            4 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val filterState = captured as ExamFilterDataModel

                    val stateChanged = composer.j(filterState)
                    var onChange = composer.N()

                    if (stateChanged || onChange === c0.l.a) {
                        onChange = FilterChangeAction(filterState, 19)

                        composer.k0(onChange)
                    }

                    // FilterPanel gets nulls, false values and 511 for everything except the
                    // change callback, which is a FilterChangeAction over filterState with 19.
                    // That callback is rebuilt on the same condition as the click callbacks in the
                    // other cases.
                    FilterControls.FilterPanel(
                        null, null, null, false, null, null, null, false, null,
                        onChange as (Any?, Any?) -> Unit, composer, 0, 511
                    )
                } else {
                    composer.T()
                }

                return Unit
            }
            5 -> {
                // Case 5 is a plain callback, not a composable. p1 and p2 must be non-null Dates,
                // because casting null to Date throws NullPointerException. p3 may be null, and a
                // null there clears selectedId.
                val startDate = p1 as Date
                val endDate = p2 as Date
                val selection = p3 as Int?

                val viewModel = captured as ExamFilterViewModel

                // update from kotlinx.coroutines applies the lambda to the current value and
                // retries if another writer changed it in between, so the three fields change
                // together. Every other field of the filter state is carried over by copy.
                viewModel.store.filterState.update {
                    it.copy(startDate = startDate, endDate = endDate, selectedId = selection)
                }

                return Unit
            }
            6 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    // Only the content field of the summary state is passed on, with 0 as the last
                    // argument. Nothing is cached in this case, so there is no composer.j or
                    // composer.k0 step.
                    android.support.v4.media.session.f_2.f((captured as SummaryUiState).content, composer, 0)
                } else {
                    composer.T()
                }

                return Unit
            }
            7 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    // The 12f and 30f padding goes to layout.a_2.i on the bare modifier first, and
                    // layout.c_2.c with 1.0f is applied to that padded result.
                    val modifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.i(o0.p_2.a, 12f, 30f), 1.0f
                    )
                    val label = ua.c_2.H(R.string.add_new_fee_collection_entry, composer)

                    val actions = captured as ScreenActions

                    val actionsChanged = composer.j(actions)
                    var onClick = composer.N()

                    if (actionsChanged || onClick === c0.l.a) {
                        // The callback wraps the ScreenActions with 2. A different ScreenActions
                        // instance, as judged by composer.j, forces a new FeeFormAction; otherwise
                        // the object from composer.N is reused.
                        onClick = FeeFormAction(actions, 2)

                        composer.k0(onClick)
                    }

                    CommonComposables.SecondaryButton(modifier, label, 0L, onClick as () -> Unit, composer, 6, 4)
                } else {
                    composer.T()
                }

                return Unit
            }
            8 -> {
                // The argument order here is selection, sort order and then status, unlike case 5,
                // which takes two dates and then the selection. p2 and p3 must be non-null; only
                // p1 may be null.
                val selection = p1 as Int?
                val sortBy = p2 as SortBy
                val studentStatus = p3 as StudentStatus

                // actions.target must be a StudentListViewModel, or the cast throws before any
                // state changes. The whole copy runs inside update, so a concurrent update cannot
                // interleave between the three field changes.
                val actions = captured as ScreenActions

                (actions.target as StudentListViewModel).uiState.update {
                    it.copy(studentStatus = studentStatus, sortBy = sortBy, selectedId = selection)
                }

                return Unit
            }
            9 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    // Only the items list of the assign-batch state is passed on; no other field
                    // of that state is read here.
                    BatchComponents.BatchSelection((captured as AssignBatchScreenUiState).items, composer, 0)
                } else {
                    composer.T()
                }

                return Unit
            }
            10 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val state = captured as BatchStudentRelationDisplayUiState

                    // batch, student and relation are read from the same state object on each run
                    // and passed by position in that order, so swapping them in RelationRow would
                    // need the call order changed here too.
                    RelationRows.RelationRow(state.batch, state.student, state.relation, composer, 0)
                } else {
                    composer.T()
                }

                return Unit
            }
            11 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = o0.p_2.a
                    // The row has 12f and 16f padding and a measure policy from H.g0_2.a with
                    // H.j_2.a and o0.c_2.k, passed with 48.
                    val rowModifier = androidx.compose.foundation.layout.a_2.i(modifier, 12f, 16f)
                    val centerVertically = o0.c_2.k
                    val measurePolicy = H.g0_2.a(H.j_2.a, centerVertically, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = o0.a_2.d(composer, rowModifier)
                    val constructor = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(M0.j_2.g, composer, measurePolicy)
                    c0.w_2.q(M0.j_2.f, composer, localMap)
                    val setKeyHash = M0.j_2.j
                    if (composer.O || composer.N() != keyHash) {
                        t1.a_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    c0.w_2.q(M0.j_2.d, composer, materialized)
                    val title = ua.c_2.H(R.string.collected_fees, composer)
                    val titleStyle = (composer.l(AppTheme.LocalTypography) as TypographyScale).title.medium
                    val colorsLocal = AppTheme.LocalColors
                    val titleColor = (composer.l(colorsLocal) as AppColors).primary
                    // With the weight fixed at 1.0f this comparison is false, so I.a_2.a is not
                    // reached. The same 1.0f, capped at Float.MAX_VALUE by coerceAtMost, becomes
                    // the title's LayoutWeightElement with its boolean set to true.
                    if (!(1.0f > 0.0)) {
                        I.a_2.a("invalid weight; must be greater than zero")
                    }
                    d2_2.b(
                        title, LayoutWeightElement(1.0f.coerceAtMost(Float.MAX_VALUE), true), titleColor, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65528
                    )
                    val addIcon = a.a_2.x()
                    // The 30f size from layout.c_2.j is applied first. ha.h_2.h and the primary
                    // background then each receive their own P.f_2.a(100) result.
                    val iconModifier = androidx.compose.foundation.a_2.b(
                        ha.h_2.h(androidx.compose.foundation.layout.c_2.j(modifier, 30f), P.f_2.a(100)),
                        (composer.l(colorsLocal) as AppColors).primary,
                        P.f_2.a(100)
                    )
                    val handler = captured as CollectedFeesHandler

                    val handlerChanged = composer.j(handler)
                    var onClick = composer.N()

                    if (handlerChanged || onClick === c0.l.a) {
                        // ReminderAction wraps the handler with 0 and is rebuilt only on the
                        // condition used in the earlier cases.
                        onClick = ReminderAction(handler, 0)

                        composer.k0(onClick)
                    }

                    // The clickable modifier from foundation.a_2.e wraps the colored icon modifier
                    // before the 4f padding from layout.a_2.h is added, and the icon is tinted
                    // onPrimary against the primary background.
                    Z.l0_2.a(
                        addIcon, "",
                        androidx.compose.foundation.layout.a_2.h(
                            androidx.compose.foundation.a_2.e(iconModifier, false, null, onClick as () -> Unit, 7), 4f
                        ),
                        (composer.l(colorsLocal) as AppColors).onPrimary, composer, 48, 0
                    )
                    // This composer.r(true) pairs with the composer.d0() that began the row, and
                    // it comes after both the weighted title and the icon.
                    composer.r(true)
                } else {
                    composer.T()
                }

                return Unit
            }
            12 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val icDownload = R.drawable.ic_download
                    val model = captured as ReportScreenModel

                    val modelChanged = composer.j(model)
                    var onClick = composer.N()

                    if (modelChanged || onClick === c0.l.a) {
                        // The download button's callback is an ActionDispatcher over the report
                        // model with 25. It is rebuilt only when composer.j flags the model or
                        // composer.N returns c0.l.a.
                        onClick = ActionDispatcher(model, 25)

                        composer.k0(onClick)
                    }

                    CommonComposables.ToolbarIconButton(icDownload, onClick as () -> Unit, composer, 0)
                } else {
                    composer.T()
                }

                return Unit
            }
            13 -> {
                val status = captured as SubscriptionStatus

                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    // composer.Z with this fixed key and the composer.r(false) below bracket all
                    // the builder work, so any step added to the text must stay between that pair.
                    composer.Z(611437009)

                    val builder = X0.d_2()
                    builder.b("Subscription expires on ")
                    val weight = b1.z_2.V2
                    val highlight = (composer.l(AppTheme.LocalColors) as AppColors).primary
                    // Only the expiry date receives the highlight style. builder.e takes the
                    // style, built from the primary color and weight, before the date is appended.
                    // builder.d later gets the index that builder.e returned, inside a finally
                    // block, so it runs even if appending the date throws.
                    val styleIndex = builder.e(
                        X0.C_2(
                            highlight, 0L, weight, null, null, null, null, 0L, null, null, null, 0L, null, null, 65530
                        )
                    )
                    try {
                        builder.b(status.expiryDate)
                    } finally {
                        builder.d(styleIndex)
                    }
                    builder.f()
                    val text = builder.f()

                    composer.r(false)

                    val style = (composer.l(AppTheme.LocalTypography) as TypographyScale).body.medium
                    // This styled text goes to d2_2.c rather than d2_2.b as in the other cases. It
                    // is full width, padded by 24f and 12f, and uses i1.m_2(3) with the
                    // body.medium style.
                    d2_2.c(
                        text,
                        androidx.compose.foundation.layout.a_2.i(
                            androidx.compose.foundation.layout.c_2.c(o0.p_2.a, 1.0f), 24f, 12f
                        ),
                        0L, 0L, null, null, null, 0L, null, i1.m_2(3), 0L, 0, false, 0, 0, null, null, style,
                        composer, 0, 0, 130556
                    )
                } else {
                    composer.T()
                }

                return Unit
            }
            14 -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = o0.p_2.a
                    val paddedModifier = androidx.compose.foundation.layout.a_2.h(modifier, 16f)
                    val centerHorizontally = o0.c_2.n
                    val top = H.j_2.c
                    // The outer column is padded by 16f and uses o0.c_2.n with H.j_2.c. Everything
                    // up to the second composer.r(true) below is laid out inside it.
                    val columnPolicy = H.s_2.a(top, centerHorizontally, composer, 48)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = o0.a_2.d(composer, paddedModifier)
                    val constructor = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = M0.j_2.g
                    c0.w_2.q(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = M0.j_2.f
                    c0.w_2.q(setLocals, composer, columnLocals)
                    val setKeyHash = M0.j_2.j
                    if (composer.O || composer.N() != columnKeyHash) {
                        t1.a_2.o(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = M0.j_2.d
                    c0.w_2.q(setModifier, composer, columnModifier)
                    // Only the title and price come from the PlanCardModel. The cast happens after
                    // the column's composer.d0(), so it throws partway through this body when
                    // captured has another type.
                    val card = captured as PlanCardModel
                    val title = card.title
                    val typographyLocal = AppTheme.LocalTypography
                    val titleStyle = (composer.l(typographyLocal) as TypographyScale).title.large
                    val titleModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val colorsLocal = AppTheme.LocalColors
                    d2_2.b(
                        title, titleModifier, (composer.l(colorsLocal) as AppColors).primary, 0L, null, null, null, 0L,
                        null, i1.m_2(3), 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65016
                    )
                    val featuresModifier = androidx.compose.foundation.layout.a_2.j(modifier, 0f, 24f, 1)
                    val featuresPolicy = H.s_2.a(top, o0.c_2.m, composer, 0)
                    val featuresKeyHash = composer.P
                    val featuresLocals = composer.n()
                    val featuresMaterialized = o0.a_2.d(composer, featuresModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(setMeasurePolicy, composer, featuresPolicy)
                    c0.w_2.q(setLocals, composer, featuresLocals)
                    if (composer.O || composer.N() != featuresKeyHash) {
                        t1.a_2.o(featuresKeyHash, composer, featuresKeyHash, setKeyHash)
                    }
                    c0.w_2.q(setModifier, composer, featuresMaterialized)
                    // The four feature lines are fixed text, the same for every card and in this
                    // order. They appear identically in renderPlanCard, so changing one list means
                    // changing both.
                    PaymentModeConverters.FeatureRow("Unlimited Students", composer, 6)
                    PaymentModeConverters.FeatureRow("Unlimited Staff", composer, 6)
                    PaymentModeConverters.FeatureRow("Full Access of App", composer, 6)
                    PaymentModeConverters.FeatureRow("24*7 Support", composer, 6)
                    // This composer.r(true) pairs with the features column's composer.d0(). The
                    // one after the price pairs with the outer column's composer.d0().
                    composer.r(true)
                    val priceStyle = (composer.l(typographyLocal) as TypographyScale).title.medium
                    val priceModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.j(modifier, 0f, 8f, 1), 1.0f
                    )
                    val centerAlign = i1.m_2(3)
                    // The price is drawn with title.medium and i1.m_2(3) but with no color
                    // argument, unlike the primary-colored title above it.
                    d2_2.b(
                        card.price, priceModifier, 0L, 0L, null, null, null, 0L, null, centerAlign, 0L, 0, false, 0, 0,
                        null, priceStyle, composer, 48, 0, 65020
                    )
                    composer.r(true)
                    // The strip is full width with a primary background that uses v0.H_2.a, and
                    // the 12f padding is applied after that background.
                    val buttonModifier = androidx.compose.foundation.layout.a_2.j(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f),
                            (composer.l(colorsLocal) as AppColors).primary,
                            v0.H_2.a
                        ),
                        0f, 12f, 1
                    )
                    // This box has its own composer.d0() and composer.r(true) pair. In call order,
                    // it begins after the outer column's pair has ended.
                    val boxPolicy = H.o_2.d(o0.c_2.e, false)
                    val boxKeyHash = composer.P
                    val boxLocals = composer.n()
                    val boxMaterialized = o0.a_2.d(composer, buttonModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(setMeasurePolicy, composer, boxPolicy)
                    c0.w_2.q(setLocals, composer, boxLocals)
                    if (composer.O || composer.N() != boxKeyHash) {
                        t1.a_2.o(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    c0.w_2.q(setModifier, composer, boxMaterialized)
                    val buttonStyle = (composer.l(typographyLocal) as TypographyScale).label.medium
                    // The label is onPrimary over the primary strip, so those two theme colors
                    // must stay readable against each other.
                    d2_2.b(
                        "Buy Now", null, (composer.l(colorsLocal) as AppColors).onPrimary, 0L, null, null, null, 0L,
                        null, i1.m_2(3), 0L, 0, false, 0, 0, null, buttonStyle, composer, 6, 0, 65018
                    )
                    composer.r(true)
                } else {
                    composer.T()
                }

                return Unit
            }
            15 -> {
                // Case 15 draws the same card layout as case 14, but from a SubscriptionPlan; the
                // title and price are derived inside renderPlanCard.
                return renderPlanCard(p1, p2, p3)
            }
            else -> {
                val composer = p2 as c0.p_2

                val changed = p3 as Int

                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = o0.p_2.a
                    val horizontalArrangement = H.j_2.a
                    val top = o0.c_2.j
                    // The header row uses H.j_2.a with o0.c_2.j. That alignment, named top here,
                    // is used again for the stats row below.
                    val headerPolicy = H.g0_2.a(horizontalArrangement, top, composer, 0)
                    val headerKeyHash = composer.P
                    val headerLocals = composer.n()
                    val headerModifier = o0.a_2.d(composer, modifier)
                    val constructor = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.n0()
                    }
                    val setMeasurePolicy = M0.j_2.g
                    c0.w_2.q(setMeasurePolicy, composer, headerPolicy)
                    val setLocals = M0.j_2.f
                    c0.w_2.q(setLocals, composer, headerLocals)
                    val setKeyHash = M0.j_2.j
                    if (composer.O || composer.N() != headerKeyHash) {
                        t1.a_2.o(headerKeyHash, composer, headerKeyHash, setKeyHash)
                    }
                    val setModifier = M0.j_2.d
                    c0.w_2.q(setModifier, composer, headerModifier)
                    // rowScope is H.k0_2.a_3. Its b call with 1.0f and true gives both the date
                    // text and the later count column their weighted modifiers.
                    val rowScope = H.k0_2.a_3
                    val header = captured as ExamReportHeader
                    // The dates come straight from the header, and null and 12 are passed as the
                    // last two arguments. The resulting string is the only text in the first row,
                    // beside the filter icon.
                    val dateRange = DateUtils.formatRange(header.startDate, header.endDate, null, 12)
                    val typographyLocal = AppTheme.LocalTypography
                    val dateStyle = (composer.l(typographyLocal) as TypographyScale).title.medium
                    d2_2.b(
                        dateRange, rowScope.b(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, dateStyle, composer, 0, 0, 65532
                    )
                    val filterIcon = r7.a_2.S(R.drawable.ic_filter, composer, 0)
                    val colorsLocal = AppTheme.LocalColors
                    // The filter icon uses the ic_filter drawable, the primary tint, and 48 and 4
                    // as its trailing arguments. No click modifier is passed to it.
                    Z.l0_2.b(filterIcon, "date filter", null, (composer.l(colorsLocal) as AppColors).primary, composer, 48, 4)
                    composer.r(true)
                    val batch = header.batch
                    // The batch row is drawn only when header.batch is non-null. Each branch calls
                    // composer.Z with its own fixed key, and the single composer.r(false) after
                    // the if pairs with whichever branch ran.
                    if (batch != null) {
                        composer.Z(-1008535053)
                        val centerVertically = o0.c_2.k
                        val batchRowModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0f, 4f, 0f, 0f, 13)
                        val batchPolicy = H.g0_2.a(horizontalArrangement, centerVertically, composer, 48)
                        val batchKeyHash = composer.P
                        val batchLocals = composer.n()
                        val batchMaterialized = o0.a_2.d(composer, batchRowModifier)
                        composer.d0()
                        if (composer.O) {
                            composer.m(constructor)
                        } else {
                            composer.n0()
                        }
                        c0.w_2.q(setMeasurePolicy, composer, batchPolicy)
                        c0.w_2.q(setLocals, composer, batchLocals)
                        if (composer.O || composer.N() != batchKeyHash) {
                            t1.a_2.o(batchKeyHash, composer, batchKeyHash, setKeyHash)
                        }
                        c0.w_2.q(setModifier, composer, batchMaterialized)
                        val batchIcon = r7.a_2.S(R.drawable.ic_batch, composer, 0)
                        val iconColor = (composer.l(colorsLocal) as AppColors).primary
                        // The batch icon is 16f square through layout.c_2.j and tinted with the
                        // same primary color as the filter icon above.
                        Z.l0_2.b(
                            batchIcon, "batch icon", androidx.compose.foundation.layout.c_2.j(modifier, 16f),
                            iconColor, composer, 432, 0
                        )
                        val batchStyle = (composer.l(typographyLocal) as TypographyScale).body.small
                        // The 8f start offset on the name separates it from the 16f batch icon,
                        // and the 13 and 14 values passed to layout.a_2.l differ between the row
                        // and the name.
                        val nameModifier = androidx.compose.foundation.layout.a_2.l(modifier, 8f, 0f, 0f, 0f, 14)
                        val batchName = batch.name
                        d2_2.b(
                            batchName, nameModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                            null, batchStyle, composer, 48, 0, 65532
                        )
                        composer.r(true)
                    } else {
                        composer.Z(-1010028757)
                    }
                    composer.r(false)
                    // The stats row is full width, with 4f added through layout.a_2.l. It is laid
                    // out after the optional batch row, so it appears whether or not a batch
                    // exists.
                    val statsRowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0f, 4f, 0f, 0f, 13
                    )
                    val statsPolicy = H.g0_2.a(horizontalArrangement, top, composer, 0)
                    val statsKeyHash = composer.P
                    val statsLocals = composer.n()
                    val statsMaterialized = o0.a_2.d(composer, statsRowModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(setMeasurePolicy, composer, statsPolicy)
                    c0.w_2.q(setLocals, composer, statsLocals)
                    if (composer.O || composer.N() != statsKeyHash) {
                        t1.a_2.o(statsKeyHash, composer, statsKeyHash, setKeyHash)
                    }
                    c0.w_2.q(setModifier, composer, statsMaterialized)
                    val countColumnModifier = rowScope.b(modifier, 1.0f, true)
                    val countPolicy = H.s_2.a(H.j_2.c, o0.c_2.m, composer, 0)
                    val countKeyHash = composer.P
                    val countLocals = composer.n()
                    val countMaterialized = o0.a_2.d(composer, countColumnModifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(constructor)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(setMeasurePolicy, composer, countPolicy)
                    c0.w_2.q(setLocals, composer, countLocals)
                    if (composer.O || composer.N() != countKeyHash) {
                        t1.a_2.o(countKeyHash, composer, countKeyHash, setKeyHash)
                    }
                    c0.w_2.q(setModifier, composer, countMaterialized)
                    // The localized no_of_exams label comes first, then examCount.toString(); for
                    // an examCount of 7 the second text is "7".
                    d2_2.b(
                        ua.c_2.H(R.string.no_of_exams, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, (composer.l(typographyLocal) as TypographyScale).body.tiny, composer,
                        0, 0, 65534
                    )
                    d2_2.b(
                        header.examCount.toString(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, (composer.l(typographyLocal) as TypographyScale).label.small, composer, 0, 0, 65534
                    )
                    // The first composer.r(true) pairs with the count column's composer.d0() and
                    // the second with the stats row's, so this case ends with as many r(true)
                    // calls as d0 calls.
                    composer.r(true)
                    composer.r(true)
                } else {
                    composer.T()
                }

                return Unit
            }
        }
    }

    /**
     * Draws the case 15 plan card from captured as a SubscriptionPlan, with the same composer.Q
     * test on flags as invoke and composer.T when that test fails. It makes three composer.d0()
     * and composer.r(true) pairs in the same order as case 14.
     */
    private fun renderPlanCard(
        card: Any?, composer: Any?, flags: Any?
    ): Any? {
        val currentComposer = composer as c0.p_2
        val intValue = flags as Int
        if (currentComposer.Q(intValue and 1, (intValue and 0x11) != 16)) {
            val mod = o0.p_2.a
            val paddedModifier = androidx.compose.foundation.layout.a_2.h(mod, 16f)
            val centerHorizontally = o0.c_2.n
            val top = H.j_2.c
            val columnPolicy = H.s_2.a(top, centerHorizontally, currentComposer, 48)
            val columnKeyHash = currentComposer.P
            val columnLocals = currentComposer.n()
            val columnModifier = o0.a_2.d(currentComposer, paddedModifier)
            val constructor = M0.j_2.b
            currentComposer.d0()
            if (currentComposer.O) {
                currentComposer.m(constructor)
            } else {
                currentComposer.n0()
            }
            val setMeasurePolicy = M0.j_2.g
            c0.w_2.q(setMeasurePolicy, currentComposer, columnPolicy)
            val setLocals = M0.j_2.f
            c0.w_2.q(setLocals, currentComposer, columnLocals)
            val setKeyHash = M0.j_2.j
            if (currentComposer.O || currentComposer.N() != columnKeyHash) {
                t1.a_2.o(columnKeyHash, currentComposer, columnKeyHash, setKeyHash)
            }
            val setModifier = M0.j_2.d
            c0.w_2.q(setModifier, currentComposer, columnModifier)
            val plan = captured as SubscriptionPlan
            // Only these six productId values get a label; for example, "6_month_ot" gives "6
            // Months". The match is an exact string comparison, so any other id, including one
            // with different letter case, yields an empty title while the rest of the card still
            // draws.
            val label = when (plan.productId) {
                "1_month_ot" -> "1 Months"
                "3_month_ot" -> "3 Months"
                "6_month_ot" -> "6 Months"
                "1_year_ot" -> "1 Year"
                "3_year_ot" -> "3 Year"
                "lifetime_ot" -> "Lifetime"
                else -> ""
            }
            val typographyLocal = AppTheme.LocalTypography
            val titleStyle = (currentComposer.l(typographyLocal) as TypographyScale).title.large
            val titleModifier = androidx.compose.foundation.layout.c_2.c(mod, 1.0f)
            val colorsLocal = AppTheme.LocalColors
            d2_2.b(
                label, titleModifier, (currentComposer.l(colorsLocal) as AppColors).primary, 0L, null, null, null, 0L,
                null, i1.m_2(3), 0L, 0, false, 0, 0, null, titleStyle, currentComposer, 48, 0, 65016
            )
            val featuresModifier = androidx.compose.foundation.layout.a_2.j(mod, 0f, 24f, 1)
            val featuresPolicy = H.s_2.a(top, o0.c_2.m, currentComposer, 0)
            val featuresKeyHash = currentComposer.P
            val featuresLocals = currentComposer.n()
            val featuresMaterialized = o0.a_2.d(currentComposer, featuresModifier)
            currentComposer.d0()
            if (currentComposer.O) {
                currentComposer.m(constructor)
            } else {
                currentComposer.n0()
            }
            c0.w_2.q(setMeasurePolicy, currentComposer, featuresPolicy)
            c0.w_2.q(setLocals, currentComposer, featuresLocals)
            if (currentComposer.O || currentComposer.N() != featuresKeyHash) {
                t1.a_2.o(featuresKeyHash, currentComposer, featuresKeyHash, setKeyHash)
            }
            c0.w_2.q(setModifier, currentComposer, featuresMaterialized)
            // These rows repeat case 14's fixed feature lines word for word and in the same order.
            PaymentModeConverters.FeatureRow("Unlimited Students", currentComposer, 6)
            PaymentModeConverters.FeatureRow("Unlimited Staff", currentComposer, 6)
            PaymentModeConverters.FeatureRow("Full Access of App", currentComposer, 6)
            PaymentModeConverters.FeatureRow("24*7 Support", currentComposer, 6)
            currentComposer.r(true)
            // The price comes from PaymentModeConverters.priceText for this plan, whereas case 14
            // reads a stored price from PlanCardModel.
            val price = PaymentModeConverters.priceText(plan)
            val priceStyle = (currentComposer.l(typographyLocal) as TypographyScale).title.medium
            d2_2.b(
                price,
                androidx.compose.foundation.layout.c_2.c(
                    androidx.compose.foundation.layout.a_2.j(mod, 0f, 8f, 1), 1.0f
                ),
                0L, 0L, null, null, null, 0L, null, i1.m_2(3), 0L, 0, false, 0, 0, null, priceStyle, currentComposer,
                48, 0, 65020
            )
            // This pairs with the outer column's composer.d0(). The button box that follows starts
            // its own pair after this point.
            currentComposer.r(true)
            val buttonModifier = androidx.compose.foundation.layout.a_2.j(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.c(mod, 1.0f),
                    (currentComposer.l(colorsLocal) as AppColors).primary,
                    v0.H_2.a
                ),
                0f, 12f, 1
            )
            val boxPolicy = H.o_2.d(o0.c_2.e, false)
            val boxKeyHash = currentComposer.P
            val boxLocals = currentComposer.n()
            val boxMaterialized = o0.a_2.d(currentComposer, buttonModifier)
            currentComposer.d0()
            if (currentComposer.O) {
                currentComposer.m(constructor)
            } else {
                currentComposer.n0()
            }
            c0.w_2.q(setMeasurePolicy, currentComposer, boxPolicy)
            c0.w_2.q(setLocals, currentComposer, boxLocals)
            if (currentComposer.O || currentComposer.N() != boxKeyHash) {
                t1.a_2.o(boxKeyHash, currentComposer, boxKeyHash, setKeyHash)
            }
            c0.w_2.q(setModifier, currentComposer, boxMaterialized)
            val buttonStyle = (currentComposer.l(typographyLocal) as TypographyScale).label.medium
            // The label is the same fixed "Buy Now" text as in case 14, in onPrimary over the
            // primary strip.
            d2_2.b(
                "Buy Now", null, (currentComposer.l(colorsLocal) as AppColors).onPrimary, 0L, null, null, null, 0L,
                null, i1.m_2(3), 0L, 0, false, 0, 0, null, buttonStyle, currentComposer, 6, 0, 65018
            )
            currentComposer.r(true)
        } else {
            // A false result from composer.Q skips the whole card, including the productId lookup
            // and the priceText call.
            currentComposer.T()
        }
        return Unit
    }
}
