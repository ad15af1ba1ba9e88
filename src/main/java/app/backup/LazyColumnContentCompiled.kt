/*
 * Fills lazy lists for several screens, choosing a branch by an integer kind and reading untyped
 * inputs (input, first, second, third) by casting them. Every branch casts input to
 * ListContentScope, adds fixed entries with ListContentScope.addItem and adds each list with one
 * addItems call: the count, null, a ListIndexLambda or ItemTypeLambda over the list, and a
 * KeyedLambda holding the row content. The order of the calls sets the order of the entries, and
 * each branch returns Unit. An argument of the wrong type throws ClassCastException at its cast.
 */
package app.backup

import android.app.Activity
import androidx.lifecycle.viewModelScope
import androidx.sqlite.SQLiteConnection
import app.attendance.ComposableItemLambda
import app.batch5.BatchStudentRelationDisplayUiState
import app.batch5.BatchStudentRelationViewModel
import app.batch5.EnquiryContentLambda
import app.batch5.contentLambda
import app.batch5.contentLambdaAlt
import app.birthday.BirthdayItemContent
import app.birthday.BirthdayListUiState
import app.birthday.BirthdayRowLambda
import app.birthday.EmptyStateLambda
import app.composition.KeyedLambda
import app.db.ErrorState
import app.db.LoadingState
import app.db.PainterState
import app.db.ScreenController
import app.zensavik.DueFeeScreenUiState
import app.zensavik.FeeCollectViewModel
import app.zensavik.ShareReceiptLauncher
import app.effects.ItemHandler
import app.effects.ItemRegistrationEffect
import app.entity.StudentEntity
import app.exam.ui2.CourseListSection
import app.exam.ui2.cachedLambdaFirst
import app.fees.CollectedFeeScreenUiState
import app.fees.FeeActions
import app.fees.FeeReceiptLaunchJob
import app.functions.ConnectionFunction
import app.graphics.ImagePainter
import app.image.dispatch.ActionDispatcher
import app.interaction.ItemInteractor
import app.lazylist.ListContentScope
import app.lists.ItemTypeLambda
import app.request.FallbackError
import app.restore.DispatchTarget
import app.salaryslip.StaffProfileActions
import app.salaryslip.StaffProfileComposables
import app.salaryslip.StaffProfileDisplayScreenUiState
import app.snapshot.ObservableItemList
import app.state.ListItemLambda
import app.subscription.SubscriptionItemLambda
import app.subscription.SubscriptionScreenUiState
import app.subscription.subscriptionLambdaOne
import app.subscription.subscriptionLambdaTwo
import app.tracking.TrackedItem
import app.ui.UiUtils
import app.ui.screens.ComposeContentLambda
import app.ui.screens.ComposeContentRenderer
import app.ui.screens.ScreenSlotContent
import exam.ListIndexLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import java.util.Date

// LazyColumnContent's list contents in compiled-form Compose (GUIDE decision 5: keyed composable
// lambdas added to a lazy list scope), moved out unchanged. Not built.
            2 -> {
                // Birthday list: today's section, then the upcoming one.
                val listScope = input as ListContentScope
                val uiState = first as BirthdayListUiState
                val isEmpty = uiState.todayBirthdays.isEmpty()
                val activity = second as Activity
                val interActor = third as ItemInteractor
                // The today header and rows appear only when there are birthdays today, and the
                // header goes in first so it sits above its rows.
                if (!isEmpty) {
                    ListContentScope.addItem(listScope, EmptyStateLambda)
                    val todayBirthdays = uiState.todayBirthdays
                    // Matches the upcoming call below except for the list and the trailing
                    // integers: 16 and 0 here, 17 and 1 there.
                    listScope.addItems(
                        todayBirthdays.size,
                        null,
                        ListIndexLambda(todayBirthdays, 16),
                        KeyedLambda(-1091073711, BirthdayItemContent(todayBirthdays, activity, interActor, 0), true),
                    )
                }
                // The upcoming section does not depend on the today section. If both lists are
                // empty, nothing is added.
                val upcomingBirthdays = uiState.upcomingBirthdays
                if (!upcomingBirthdays.isEmpty()) {
                    // This header goes before the upcoming rows. For example, no birthdays today
                    // and three upcoming gives four entries: this header plus three rows.
                    ListContentScope.addItem(listScope, BirthdayRowLambda)
                    listScope.addItems(
                        upcomingBirthdays.size,
                        null,
                        ListIndexLambda(upcomingBirthdays, 17),
                        KeyedLambda(-1091073711, BirthdayItemContent(upcomingBirthdays, activity, interActor, 1), true),
                    )
                }
                Unit
            }

            /**
             * Staff profile: three fixed entries, then one row for each salary.
             */
            4 -> {
                val listScope = input as ListContentScope
                val uiState = first as StaffProfileDisplayScreenUiState
                // With no staff profile loaded, the list stays empty.
                if (uiState.staffProfile != null) {
                    ListContentScope.addItem(listScope, KeyedLambda(176747442, ComposeContentRenderer(uiState, 6), true))
                    // second and third are cast only inside this check, so with no profile they
                    // are never read. A profile with two salaries gives five entries.
                    val actions = second as StaffProfileActions
                    ListContentScope.addItem(listScope, KeyedLambda(487761563, ScreenSlotContent(11, uiState, actions), true))
                    ListContentScope.addItem(listScope, KeyedLambda(900667770, StaffProfileComposables(actions, 1), true))
                    val salaries = uiState.salaries
                    listScope.addItems(
                        salaries.size,
                        null,
                        ListIndexLambda(salaries, 21),
                        KeyedLambda(-632812321, ComposableItemLambda(salaries, actions, third as Activity, 3), true),
                    )
                }
                Unit
            }

            /**
             * Batch-student relation screen: optional header entries, then fixed entries, then fee
             * rows.
             */
            7 -> {
                val listScope = input as ListContentScope
                val uiState = first as BatchStudentRelationDisplayUiState
                // The header items need both the batch and the relation. The items after it are
                // always added.
                if (uiState.batch != null && uiState.batchStudentRelation != null) {
                    ListContentScope.addItem(listScope, KeyedLambda(-1880294956, ComposeContentRenderer(uiState, 10), true))
                    ListContentScope.addItem(listScope, contentLambda)
                }
                // Cast outside the header check, because the entries below always need the view
                // model.
                val viewModel = second as BatchStudentRelationViewModel
                // These four entries are added whatever the header check found, so a missing batch
                // and no fees still leaves exactly four entries.
                ListContentScope.addItem(listScope, KeyedLambda(271501455, EnquiryContentLambda(uiState, viewModel), true))
                ListContentScope.addItem(
                    listScope,
                    KeyedLambda(1027117176, ComposeContentLambda(4, uiState, third as Activity, viewModel), true),
                )
                ListContentScope.addItem(listScope, contentLambdaAlt)
                ListContentScope.addItem(listScope, KeyedLambda(-1758749642, ComposeContentRenderer(viewModel, 11), true))
                val collectedFees = uiState.collectedFees
                // For example, batch and relation present with three collected fees gives 2 + 4 +
                // 3 = 9 entries.
                if (!collectedFees.isEmpty()) {
                    listScope.addItems(
                        collectedFees.size,
                        null,
                        ListIndexLambda(collectedFees, 27),
                        KeyedLambda(-632812321, ComposableItemLambda(collectedFees, viewModel, third as Activity, 6), true),
                    )
                }
                Unit
            }

            /**
             * Generic list with no empty check: an empty list reaches addItems with a count of 0.
             */
            9 -> {
                val listScope = input as ListContentScope
                val items = first as List<*>
                val itemLambda = ItemTypeLambda(items, 0)
                // second and third are passed on in that order into ComposableItemLambda, as
                // onDelete and then onEdit.
                val onDelete = second as ConnectionFunction
                val onEdit = third as ConnectionFunction
                listScope.addItems(
                    items.size,
                    null,
                    itemLambda,
                    KeyedLambda(-632812321, ComposableItemLambda(items, onDelete, onEdit, 7), true),
                )
                Unit
            }

            10 -> {
                val listScope = input as ListContentScope
                val model = second as ScreenController
                // CourseListSection with 0 is always the first entry; the same class with 1 is the
                // empty-list placeholder further down.
                ListContentScope.addItem(listScope, KeyedLambda(-1947938065, CourseListSection(model, 0), true))
                val courses = first as List<*>
                // An empty course list shows a placeholder section instead of rows.
                if (!courses.isEmpty()) {
                    val itemLambda = ItemTypeLambda(courses, 1)
                    listScope.addItems(
                        courses.size,
                        null,
                        itemLambda,
                        KeyedLambda(-632812321, ListItemLambda(17, courses, model), true),
                    )
                } else {
                    ListContentScope.addItem(listScope, KeyedLambda(2146661579, CourseListSection(model, 1), true))
                }
                // These two entries follow either the course rows or the placeholder. Zero courses
                // gives 1 + 1 + 2 = 4 entries, and five courses gives 1 + 5 + 2 = 8.
                ListContentScope.addItem(listScope, cachedLambdaFirst)
                ListContentScope.addItem(
                    listScope,
                    KeyedLambda(562788023, ScreenSlotContent(21, third as StudentEntity, model), true),
                )
                Unit
            }

            else -> {
                // Every kind not matched above lands here and builds the subscription screen.
                val listScope = input as ListContentScope
                ListContentScope.addItem(listScope, subscriptionLambdaOne)
                ListContentScope.addItem(listScope, subscriptionLambdaTwo)
                val uiState = first as SubscriptionScreenUiState
                ListContentScope.addItem(listScope, KeyedLambda(-1970311282, ComposeContentRenderer(uiState, 13), true))
                val model = second as ScreenController
                // Without products, the empty-state slot is shown. Otherwise the product content
                // also needs the Activity from third.
                if (uiState.googleProducts.isEmpty()) {
                    // Only this branch leaves third unread; the product branch casts it to
                    // Activity.
                    ListContentScope.addItem(listScope, KeyedLambda(-6577743, ScreenSlotContent(22, uiState, model), true))
                } else {
                    ListContentScope.addItem(
                        listScope,
                        KeyedLambda(-1340638470, ComposeContentLambda(5, uiState, third as Activity, model), true),
                    )
                }
                // Always the last two entries, so this branch always adds six entries whether or
                // not there are products.
                ListContentScope.addItem(listScope, KeyedLambda(-506673265, SubscriptionItemLambda(model, 0), true))
                ListContentScope.addItem(listScope, KeyedLambda(956964752, SubscriptionItemLambda(model, 1), true))
                Unit
            }
