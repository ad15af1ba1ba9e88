/*
 * Two kind-numbered branches over the untyped slots first, second, third and input. Kind 1 adds a
 * tracked item to an observable list, then builds a registration effect over the handler, item and
 * list. Kind 6 chooses the painter an image load state shows. A loading state takes first, a
 * fallback error takes second and any other error takes third. Whenever the chosen painter is
 * null, the state is left as it came.
 */
package app.backup

import android.app.Activity
import androidx.lifecycle.viewModelScope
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
import app.interaction.ItemInteractor
import app.lazylist.ListContentScope
import app.lists.ItemTypeLambda
import app.request.FallbackError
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
import app.ui.screens.ComposeContentLambda
import app.ui.screens.ComposeContentRenderer
import app.ui.screens.ScreenSlotContent
import exam.ListIndexLambda
import kotlinx.coroutines.flow.update

// LazyColumnContent's branches that wait on other areas' classes (ObservableItemList, TrackedItem,
// ItemHandler, ImagePainter, FallbackError), moved out
// unchanged. Not built.
            1 -> {
                val item = second as TrackedItem
                val list = first as ObservableItemList
                // The item is added before the effect is built, so the effect receives a list that
                // already holds it.
                list.add(item)
                val handler = third as ItemHandler
                ItemRegistrationEffect(0, handler, item, list)
            }

            6 -> {
                // The state is a var so each case below can swap in a rebuilt state. Cases that
                // change nothing leave input as it came.
                var painterState = input as PainterState
                if (painterState is LoadingState) {
                    // first is the painter for the loading state and may be null.
                    val painter = first as ImagePainter?
                    painterState =
                        if (painter != null) {
                            LoadingState(painter)
                        } else {
                            // This cast always succeeds here, since the branch already checked
                            // LoadingState. The state therefore comes back unchanged.
                            painterState as LoadingState
                        }
                } else if (painterState is ErrorState) {
                    // The error's type picks the slot: a FallbackError uses second, and any other
                    // error uses third.
                    if (painterState.result.error is FallbackError) {
                        val secondPainter = second as ImagePainter?
                        if (secondPainter != null) {
                            // Only the painter is replaced; the original result is carried into
                            // the new ErrorState.
                            painterState = ErrorState(secondPainter, painterState.result)
                        }
                    } else {
                        val thirdPainter = third as ImagePainter?
                        if (thirdPainter != null) {
                            painterState = ErrorState(thirdPainter, painterState.result)
                        }
                    }
                }
                // For example, an ErrorState whose error is a FallbackError, with second null, is
                // returned as the same input object. States that are neither loading nor error
                // also return untouched.
                painterState
            }

