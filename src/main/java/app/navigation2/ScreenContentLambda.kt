/*
 * Picks one navigation destination's content by an integer screenId and draws it. invoke casts its
 * untyped arguments to a NavBackStackEntry and a p_2 composer and then branches on screenId. Each
 * branch except 17 builds a factory with ScreenComposables.createHiltViewModelFactory, gets its
 * ViewModel from AppUtils.createViewModel, and passes that ViewModel's state and handler to a
 * screen composable. Thirteen branches, counting else, use the back stack entry as the owner.
 * Twelve use the owner returned by b_2.a and stop when it is null. Branch 17 draws a card with no
 * ViewModel. In every ViewModel branch, two composer.a0 calls come before creation and two
 * composer.r(false) calls come after it, in that order.
 */
package app.navigation2

import A2.b_2
import androidx.datastore.preferences.protobuf.j0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import app.assistant.AiAssistantScreenKt
import app.aiassistant.ui.AiAssistantViewModel
import app.attendance.report.AttendanceReportViewModel
import app.report.ReportKt
import app.attendance.sms.AttendanceSmsViewModel
import app.attendance.ui2.AppUiHelpers
import app.attendance.ui2.ExamComposablesKt
import app.batch.AddBatchViewModel
import app.batch2.BatchShiftViewModel
import app.batch5.BatchStudentRelationState
import app.batch5.EnquiryScreenKt
import app.common.ScreenContent
import app.compose.ComposableKt
import app.editprofile.EditProfileViewModel
import app.enquiry.AddEnquiryViewModel
import app.enquiry.list.EnquiryListViewModel
import app.enquiry2.EnquiryViewModel
import app.enquiry2.ViewEnquiryScreenUiState
import exam.AddViewExamViewModel
import app.exam.ExamBatchScreenKt
import app.exam.ExamBatchViewModel
import app.exam.result.ExamResultScreens
import app.exam.result.ExamResultViewModel
import app.fee.ui.ExamFeeScreens
import app.fee.ui.FeeViewModel
import app.fees.CollectedFeesViewModel
import app.interactor.ActionsScreenKt
import app.interactor.ActionsViewModel
import app.interactor.InterActorScreenKt
import app.attendance.interactor.InterActorViewModel
import app.mainscreen.MainScreenViewModel
import messagesender.MessageSenderViewModel
import app.navigation.ActorBar
import app.navigation.NavigatorViewModel
import app.profile.ProfileScreens
import app.profile.ProfileViewModel
import settings.SettingViewModel
import app.subscription.SubscriptionScreenKt
import app.subscription.SubscriptionViewModel
import app.ui.ScreenComposables
import app.ui.common.UiUtilsKt
import app.ui.compose.ComposeHelpersKt
import app.ui.compose2.ComposeScreensKt
import app.subscription.ui.CommonUtils
import app.ui.enquiry.EnquiryFormScreens
import app.ui.screens2.StudentsViewModel
import app.ui.shared.SharedScreens
import app.util.AppUtils
import c0.p_2
import c0.w_2

/**
 * Content of the navigation destinations; [screenId] selects the screen that is shown.
 * Each screen obtains its ViewModel either from the back stack entry or from the current
 * ViewModelStoreOwner and passes the collected UI state to its composable.
 */
class ScreenContentLambda(
    private val screenId: Int
) : ScreenContent {

    /**
     * screenId is fixed when the object is built, so one instance always draws the same
     * destination. The result is always Unit. Because of the else branch, every id outside 0 to 24
     * still draws something: screenId 25 and screenId -1 both show the exam result screen instead
     * of failing.
     */
    override fun invoke(entryArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Both casts are unchecked and their target types are non-null. An argument of the wrong
        // type, or null, therefore throws here before any branch runs.
        val entry = entryArg as NavBackStackEntry
        // This one composer is passed on unchanged to every factory, owner lookup, ViewModel,
        // w_2.f and screen call below.
        val composer = composerArg as p_2
        when (screenId) {
            // Entry-scoped branch. The back stack entry is both the owner given to the factory and
            // the owner given to createViewModel. The ViewModel therefore belongs to this
            // destination's entry and not to the owner that b_2.a returns in the other branches.
            0 -> {
                // Every ViewModel branch uses these same two constants, 1890788296 here and
                // 1729797275 just before creation. When copying a branch, keep both calls, their
                // values and their order.
                composer.a0(1890788296)
                // In every branch, the factory is built from the same owner that createViewModel
                // then receives. Keep the two owners identical when adding a screen.
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                // The returned value is cast to the class that was requested, so the class literal
                // and the cast must name the same type, or the cast throws ClassCastException.
                // NavBackStackEntry implements HasDefaultViewModelProviderFactory, so its
                // defaultViewModelCreationExtras can be read directly, without the type check that
                // the owner-scoped branches need.
                val viewModel = AppUtils.createViewModel(
                    AddBatchViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as AddBatchViewModel
                // There is one r(false) here for each a0 call above. Both r(false) calls come
                // before the screen composable runs, and every ViewModel branch keeps this order.
                composer.r(false)
                composer.r(false)
                // InteractionPanel gets the value read through w_2.f from uiStateFlow, plus the
                // actions handler. Every screen call passes a literal 0 after the composer, except
                // UpdateAvailableCard in branch 17, which takes the 0 first.
                AppUiHelpers.InteractionPanel(
                    w_2.f(viewModel.uiStateFlow, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
            // Same entry-scoped steps as branch 0, but for AddEnquiryViewModel. Its handler is
            // taken from holder instead of actions.
            1 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    AddEnquiryViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as AddEnquiryViewModel
                composer.r(false)
                composer.r(false)
                EnquiryFormScreens.ShowUiScreen(
                    w_2.f(viewModel.uiStateFlow, composer).value,
                    viewModel.holder,
                    composer,
                    0
                )
            }
            // Owner-scoped branch. The owner comes from b_2.a and not from the navigation entry,
            // so entry is not used anywhere in this branch. The same holds for every branch that
            // starts this way.
            2 -> {
                composer.a0(1890788296)
                // b_2.a is called with the composer and may return null, which the check below
                // handles.
                val localViewModelStoreOwner = b_2.a(composer)
                // A null owner throws IllegalStateException before any factory or ViewModel is
                // created. Each owner-scoped branch repeats this guard with the same message.
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                // This factory is built from the local owner, matching the owner passed to
                // createViewModel just below.
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    EnquiryListViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        // An arbitrary owner need not implement
                        // HasDefaultViewModelProviderFactory, so its default extras are used only
                        // when the type check passes.
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        // If the owner does not implement HasDefaultViewModelProviderFactory,
                        // creation still goes ahead, but with CreationExtras.Empty and no default
                        // extras.
                        CreationExtras.Empty
                    },
                    composer
                ) as EnquiryListViewModel
                composer.r(false)
                composer.r(false)
                // Draws with EnquiryListViewModel's uiStateFlow value and its actions handler.
                ExamFeeScreens.ExamStatusContent(
                    w_2.f(viewModel.uiStateFlow, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
            // Owner-scoped EditProfileViewModel. Its state property is uiState, not uiStateFlow,
            // and renderProfileContent receives that value with actions.
            3 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    EditProfileViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as EditProfileViewModel
                composer.r(false)
                composer.r(false)
                ScreenComposables.renderProfileContent(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
            // Entry-scoped EnquiryViewModel, whose observed property is named state.
            // CommonUtils.EnquiryContent gets that value and actions.
            4 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    EnquiryViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as EnquiryViewModel
                composer.r(false)
                composer.r(false)
                CommonUtils.EnquiryContent(
                    w_2.f(viewModel.state, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
            // Entry-scoped AttendanceReportViewModel. The handler passed on is reportActions, not
            // actions.
            5 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    AttendanceReportViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as AttendanceReportViewModel
                composer.r(false)
                composer.r(false)
                ReportKt.BatchActionsScreen(
                    w_2.f(viewModel.uiStateFlow, composer).value,
                    viewModel.reportActions,
                    composer,
                    0
                )
            }
            // Entry-scoped BatchShiftViewModel. BatchShiftScreen gets the uiState value and
            // batchActions.
            6 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    BatchShiftViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as BatchShiftViewModel
                composer.r(false)
                composer.r(false)
                SharedScreens.BatchShiftScreen(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.batchActions,
                    composer,
                    0
                )
            }
            // Entry-scoped AddViewExamViewModel. The screen call goes through j0_2.c, with the
            // uiState value and refreshListener in the handler position.
            7 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    AddViewExamViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as AddViewExamViewModel
                composer.r(false)
                composer.r(false)
                j0_2.c(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.refreshListener,
                    composer,
                    0
                )
            }
            // Owner-scoped ProfileViewModel. Unlike most branches, screenState is passed to
            // ProfileScreen as is, without w_2.f, and no separate handler is passed.
            8 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    ProfileViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as ProfileViewModel
                composer.r(false)
                composer.r(false)
                ProfileScreens.ProfileScreen(viewModel.screenState, composer, 0)
            }
            // Entry-scoped BatchStudentRelationState, obtained through the same createViewModel
            // path as the other branches. EnquiryScreen gets its uiState value and actions.
            9 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    BatchStudentRelationState::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as BatchStudentRelationState
                composer.r(false)
                composer.r(false)
                EnquiryScreenKt.EnquiryScreen(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
            // Entry-scoped AttendanceSmsViewModel. The handler position takes actionHandler.
            10 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    AttendanceSmsViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as AttendanceSmsViewModel
                composer.r(false)
                composer.r(false)
                ReportKt.AttendanceSmsScreen(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.actionHandler,
                    composer,
                    0
                )
            }
            // Entry-scoped MessageSenderViewModel. Its observed property is mutableState and its
            // handler is listener.
            11 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    MessageSenderViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as MessageSenderViewModel
                composer.r(false)
                composer.r(false)
                ComposableKt.MessageSenderScreen(
                    w_2.f(viewModel.mutableState, composer).value,
                    viewModel.listener,
                    composer,
                    0
                )
            }
            // Owner-scoped AiAssistantViewModel. AiAssistantScreen gets the uiState value and
            // actionHandler.
            12 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    AiAssistantViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as AiAssistantViewModel
                composer.r(false)
                composer.r(false)
                AiAssistantScreenKt.AiAssistantScreen(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.actionHandler,
                    composer,
                    0
                )
            }
            // Owner-scoped InterActorViewModel. interActor is passed to the screen as is, with no
            // w_2.f call and no separate handler.
            13 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    InterActorViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as InterActorViewModel
                composer.r(false)
                composer.r(false)
                InterActorScreenKt.InterActorScreen(viewModel.interActor, composer, 0)
            }
            // Owner-scoped SubscriptionViewModel. The handler position takes eventHandler.
            14 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    SubscriptionViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as SubscriptionViewModel
                composer.r(false)
                composer.r(false)
                SubscriptionScreenKt.SubscriptionScreen(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.eventHandler,
                    composer,
                    0
                )
            }
            // Owner-scoped NavigatorViewModel. ActorContent takes screenState directly, as in
            // branches 8, 16 and 20.
            15 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    NavigatorViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as NavigatorViewModel
                composer.r(false)
                composer.r(false)
                ActorBar.ActorContent(viewModel.screenState, composer, 0)
            }
            // Owner-scoped ActionsViewModel. screenState goes to ActionsScreen directly, with no
            // w_2.f call.
            16 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    ActionsViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as ActionsViewModel
                composer.r(false)
                composer.r(false)
                ActionsScreenKt.ActionsScreen(viewModel.screenState, composer, 0)
            }
            // This is the only branch with no owner lookup, no ViewModel and no a0 or r calls. Its
            // argument order is the reverse of every other screen call: 0 comes first and the
            // composer second.
            17 -> {
                ComposeHelpersKt.UpdateAvailableCard(0, composer)
            }
            // Owner-scoped MainScreenViewModel. Drawing goes through j0_2.j with the uiState value
            // and actions.
            18 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    MainScreenViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as MainScreenViewModel
                composer.r(false)
                composer.r(false)
                j0_2.j(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
            // Owner-scoped SettingViewModel. BackupDialogs gets the uiState value first. In second
            // place it gets the uiStateFlow property itself, where other branches pass a handler.
            19 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    SettingViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as SettingViewModel
                composer.r(false)
                composer.r(false)
                ComposeScreensKt.BackupDialogs(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.uiStateFlow,
                    composer,
                    0
                )
            }
            // Entry-scoped CollectedFeesViewModel. screenState is passed to
            // ReportKt.AttendanceSummary directly, without w_2.f.
            20 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    CollectedFeesViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as CollectedFeesViewModel
                composer.r(false)
                composer.r(false)
                ReportKt.AttendanceSummary(viewModel.screenState, composer, 0)
            }
            // Entry-scoped ViewEnquiryScreenUiState, created like the ViewModels above. ChartView
            // gets its uiState value and actions.
            21 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    ViewEnquiryScreenUiState::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as ViewEnquiryScreenUiState
                composer.r(false)
                composer.r(false)
                SharedScreens.ChartView(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
            // Entry-scoped StudentsViewModel. ExamComposablesKt.mainScreen gets its uiState value
            // and actions.
            22 -> {
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    StudentsViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as StudentsViewModel
                composer.r(false)
                composer.r(false)
                ExamComposablesKt.mainScreen(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
            // Owner-scoped ExamBatchViewModel. ExamBatchScreen gets its uiState value and actions.
            23 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    ExamBatchViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as ExamBatchViewModel
                composer.r(false)
                composer.r(false)
                ExamBatchScreenKt.ExamBatchScreen(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
            // Owner-scoped FeeViewModel. UiUtilsKt.expenseSummary gets its uiState value and
            // actions.
            24 -> {
                composer.a0(1890788296)
                val localViewModelStoreOwner = b_2.a(composer)
                if (localViewModelStoreOwner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = ScreenComposables.createHiltViewModelFactory(localViewModelStoreOwner, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    FeeViewModel::class.java,
                    localViewModelStoreOwner,
                    factory,
                    if (localViewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                        localViewModelStoreOwner.defaultViewModelCreationExtras
                    } else {
                        CreationExtras.Empty
                    },
                    composer
                ) as FeeViewModel
                composer.r(false)
                composer.r(false)
                UiUtilsKt.expenseSummary(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
            else -> {
                // Default branch for every screenId not matched above, such as 25, 100 or -3. It
                // draws an entry-scoped ExamResultViewModel. A new id needs its own branch, or it
                // falls through to this exam result screen.
                composer.a0(1890788296)
                val factory = ScreenComposables.createHiltViewModelFactory(entry, composer)
                composer.a0(1729797275)
                val viewModel = AppUtils.createViewModel(
                    ExamResultViewModel::class.java,
                    entry,
                    factory,
                    entry.defaultViewModelCreationExtras,
                    composer
                ) as ExamResultViewModel
                composer.r(false)
                composer.r(false)
                // ExamResultContent gets the uiState value and actions, like most entry-scoped
                // screens.
                ExamResultScreens.ExamResultContent(
                    w_2.f(viewModel.uiState, composer).value,
                    viewModel.actions,
                    composer,
                    0
                )
            }
        }
        // All branches reach this line. Nothing the screen composables produce is returned to the
        // caller.
        return Unit
    }
}
