/*
 * Packs thirty composable content bodies into one Action3: one for each constant from 0 to 28,
 * plus a fallback for every other index. invoke picks the body by the screenIndex given at
 * construction. Bodies 0 to 11 draw fixed pieces (an image, subtitles, headings, dividers, a
 * spacer and two argument-free screens) behind a shouldExecute check, and skip to the group end
 * when it fails. Bodies from 12 up fetch a view model, either from the current ViewModelStoreOwner
 * or from a NavBackStackEntry, and pass its collected state and onEvent handler to a single
 * screen. Every branch casts p2 to ComposerState, and invoke returns Unit once the chosen body
 * finishes.
 */
package app.ui.screens

import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import app.attendance.AttendanceViewModel
import app.attendance3.BatchListForAttendanceViewModel
import app.auth.LoginScreenViewModel
import app.core.Action3
import app.di.R
import app.zensavik.DueFeeViewModel
import app.exam.ExamListScreen
import app.ui.viewmodel.ExamListViewModel
import app.examfee.ExamFeeViewModel
import expense.ui.ExpenseViewModel
import app.expenseitem.ExpenseItemViewModel
import app.fee.ui.AddFeeScreen
import app.fee.AddFeeViewModel
import app.fee.DueFeeScreen
import app.feecategory.FeeCategorySettingsViewModel
import app.login.LoginHelper
import app.login.LoginViewModel
import app.profile.ProfileViewModel
import app.salary.AddSalaryViewModel
import app.settings.SettingsViewModel
import app.staff.StaffListViewModel
import app.student.ui.AddStudentViewModel
import app.student.ui.AddStudentScreen
import app.student.ui.StudentProfileScreen
import app.studentprofile.StudentProfileViewModel
import app.ui.attendance.AttendanceMonthList
import app.ui.common.AssignBatchScreen
import app.ui.common.createViewModelFactory
import app.theme.AppColors
import app.theme.AppFonts
import app.ui.components.AppTypography
import app.ui.components.Divider
import app.ui.components.LocalAppColors
import app.ui.components.LocalTypography
import app.ui.components.Text
import app.fee.ui.ExamFeeScreens
import app.ui.compose.ShowUiScreen
import app.ui.compose.TextStyleHolder
import app.ui.compose2.BatchAttendanceContent
import app.ui.compose2.LoadExpensesScreen
import app.ui.compose2.LoginScreen
import app.ui.display.FeeCategoryScreen
import app.ui.display.ProfileDisplayScreen
import app.ui.expense.ExpenseItemSummary
import app.ui.factory.createFactoryInGroups
import app.ui.image.ImageScales
import app.ui.layout.HorizontalSpacer
import app.ui.modifiers.paddingHorizontalSmall
import app.ui.modifiers.subtitlePadding
import app.ui.provider.getViewModel
import app.ui.resources.AttendanceScreen
import app.ui.resources.rememberVectorPainter
import app.ui.runtime.ComposerState
import app.ui.runtime.collectAsState
import app.ui.salary.InstallmentScreen
import app.ui.staff.StaffListItem
import app.ui.viewmodel.currentViewModelStoreOwner
import app.ui.widgets.Image
import app.ui.widgets.ProvideLocalsHelper
import app.util.AppUtils.stringResource
import com.syst.tuitionapp2.ui.main.staff.addSalary.AddSalaryScreenUiState
import feature.assignbatch.AssignBatchViewModel

/** Several composable content lambdas merged into one class; [screenIndex] selects the one that runs. */
class ScreenLambda(val screenIndex: Int) : Action3<Any?, Any?, Any?> {
    /**
     * Every branch casts p2 to ComposerState, so any other argument makes the cast throw before
     * anything is drawn. p3 is read, as the Int change mask, only by indexes 0 to 11. p1 is read
     * only by the back stack entry branches (15, 17, 18, 19, 24, 25, 27 and the fallback). Every
     * other branch ignores these arguments, so they may be null there.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Indexes without a branch of their own, including negatives and anything above 28, reach
        // the else branch. That branch casts p1 to NavBackStackEntry and shows the expense item
        // summary.
        when (screenIndex) {
            RENDERS_EMPTY_CONTENT -> {
                val composer = p2 as ComposerState
                // The change mask feeds shouldExecute: its bit 0 is the first argument, and the
                // second is false only when bit 4 is set and bit 0 is clear. Example: changed = 16
                // masks with 0x11 to 16, giving false; changed = 17 masks to 17 and changed = 0
                // masks to 0, both giving true.
                val changed = p3 as Int
                // Nothing to draw; only skips when the group can be reused
                if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // skipToGroupEnd is the only call in this branch, so when shouldExecute
                    // returns true the branch does nothing.
                    composer.skipToGroupEnd()
                }
            }
            RENDERS_LOGO_CARD -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                // Uses the same mask test as index 0: when it passes, the offline logo is drawn,
                // and otherwise the branch skips to the group end.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Image gets the remembered painter, no content description, a modifier built
                    // from Modifier and 84f, and the ImageScales.logo scale; the trailing Int
                    // values are passed unchanged.
                    Image(
                        rememberVectorPainter(R.drawable.logo_offline, composer, 0),
                        null,
                        androidx.compose.foundation.layout.c_2.j(Modifier, 84f),
                        null,
                        ImageScales.logo,
                        0.0f,
                        null,
                        composer,
                        25008,
                        104,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            RENDERS_ACTIVE_BATCHES_SUBTITLE -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The text comes from a string resource, and the style is not stored: each run
                    // reads the normal title style from LocalTypography and converts it with
                    // AppFonts.toSubtitleStyle.
                    val text = stringResource(R.string.active_batches, composer)
                    val style = AppFonts.toSubtitleStyle(
                        (composer.consume(LocalTypography) as AppTypography).normal.title,
                        composer,
                    )
                    // paddingHorizontalSmall is applied to Modifier first and its result is
                    // wrapped by subtitlePadding, so swapping the two calls changes the order in
                    // which the modifiers are chained.
                    Text(
                        text,
                        subtitlePadding(composer, paddingHorizontalSmall(composer, Modifier)),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65532,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Matches index 2 in every argument except the string resource, so the two subtitles
            // share style, padding and trailing values.
            RENDERS_CLOSE_BATCH_SUBTITLE -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text = stringResource(R.string.close_batch, composer)
                    val style = AppFonts.toSubtitleStyle(
                        (composer.consume(LocalTypography) as AppTypography).normal.title,
                        composer,
                    )
                    Text(
                        text,
                        subtitlePadding(composer, paddingHorizontalSmall(composer, Modifier)),
                        0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 0, 0, 65532,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Heading for today's birthdays. It uses the heading title style as read, with no
            // subtitle conversion like indexes 2 and 3.
            RENDERS_TODAY_BIRTHDAYS_CARD -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text = stringResource(R.string.today_birthdays, composer)
                    // The modifier is built in two steps: Modifier with 1.0f first, then that
                    // result with 12f and 8f.
                    val modifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f),
                        12f,
                        8f,
                    )
                    val style = (composer.consume(LocalTypography) as AppTypography).heading.title
                    // Unlike the subtitles, this Text passes TextStyleHolder(3) and its own
                    // trailing Int values, which only index 5 repeats.
                    Text(
                        text,
                        modifier,
                        0L, 0L, null, null, null, 0L, null, TextStyleHolder(3), 0L, 0,
                        false, 0, 0, null, style, composer, 48, 0, 65020,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Same as index 4 except for the upcoming_birthdays string resource.
            RENDERS_UPCOMING_BIRTHDAYS_CARD -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text = stringResource(R.string.upcoming_birthdays, composer)
                    val modifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f),
                        12f,
                        8f,
                    )
                    val style = (composer.consume(LocalTypography) as AppTypography).heading.title
                    Text(
                        text,
                        modifier,
                        0L, 0L, null, null, null, 0L, null, TextStyleHolder(3), 0L, 0,
                        false, 0, 0, null, style, composer, 48, 0, 65020,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // This branch draws only a Divider whose colour is the divider entry read from
            // LocalAppColors; it reads no birthday data.
            RENDERS_TODAY_BIRTHDAYS -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Divider(null, 0.0f, (composer.consume(LocalAppColors) as AppColors).divider, composer, 0, 3)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Draws the same Divider as index 6 with the same arguments.
            RENDERS_UPCOMING_BIRTHDAYS -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    Divider(null, 0.0f, (composer.consume(LocalAppColors) as AppColors).divider, composer, 0, 3)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Header text that reads two composition locals: the heading title style from
            // LocalTypography and the primary colour from LocalAppColors.
            RENDERS_PERSONAL_INFO_HEADER -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val text = stringResource(R.string.personal_info, composer)
                    val style = (composer.consume(LocalTypography) as AppTypography).heading.title
                    val color = (composer.consume(LocalAppColors) as AppColors).primary
                    // The colour goes in the third argument, where the other Text calls pass 0L,
                    // and the modifier is built from Modifier with 12f and 16f.
                    Text(
                        text,
                        androidx.compose.foundation.layout.a_2.i(Modifier, 12f, 16f),
                        color, 0L, null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, style, composer, 48, 0, 65528,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            RENDERS_HORIZONTAL_SPACER_SMALL -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // HorizontalSpacer takes the composer as its first argument, and the modifier
                    // is built from Modifier with 1.0f and then 4f.
                    HorizontalSpacer(
                        composer,
                        androidx.compose.foundation.layout.c_2.e(
                            androidx.compose.foundation.layout.c_2.c(Modifier, 1.0f),
                            4f,
                        ),
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            RENDERS_SHOW_UI_SCREEN -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // ShowUiScreen here, and AttendanceMonthList at index 11, get only 0 and the
                    // composer; neither branch fetches a view model.
                    ShowUiScreen(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            RENDERS_ATTENDANCE_MONTH_LIST -> {
                val composer = p2 as ComposerState
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    AttendanceMonthList(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Owner-based lookup. These branches have no shouldExecute check, so they run on every
            // invocation and never call skipToGroupEnd.
            RENDERS_EXPENSES_SCREEN -> {
                val composer = p2 as ComposerState
                // The outer replace group opens before the owner lookup; the inner one opens
                // before the model fetch. The first end(false) below closes the inner group and
                // the second closes the outer one.
                composer.startReplaceGroup(1890788296)
                val owner = currentViewModelStoreOwner(composer)
                // A missing owner is a hard failure: the branch throws IllegalStateException
                // instead of drawing.
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                // The factory is built from the owner, so it is created only after the null check.
                val factory = createViewModelFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                // Owners that implement HasDefaultViewModelProviderFactory supply their own
                // creation extras; any other owner gets CreationExtras.Empty, which holds no
                // entries.
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = getViewModel(ExpenseViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val viewModel = model as ExpenseViewModel
                // Only the current value of the collected state is passed down, together with the
                // model's onEvent handler for the screen's events.
                LoadExpensesScreen(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            // Same owner-based lookup as index 12, here fetching LoginViewModel and feeding
            // LoginHelper.
            RENDERS_LOGIN_HELPER -> {
                val composer = p2 as ComposerState
                composer.startReplaceGroup(1890788296)
                val owner = currentViewModelStoreOwner(composer)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = createViewModelFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = getViewModel(LoginViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val viewModel = model as LoginViewModel
                LoginHelper(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            RENDERS_PROVIDE_LOCALS -> {
                val composer = p2 as ComposerState
                composer.startReplaceGroup(1890788296)
                val owner = currentViewModelStoreOwner(composer)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = createViewModelFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = getViewModel(SettingsViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                // Only the model's locals are handed on; this branch collects no state and passes
                // no event handler.
                ProvideLocalsHelper((model as SettingsViewModel).locals, composer, 0)
            }
            // Back stack entry path: the entry itself is the owner and its
            // defaultViewModelCreationExtras are used directly, so there is no null check or
            // interface test. The model fetched is ExamFeeViewModel and the screen drawn is
            // ExamFeeScreens.
            RENDERS_STUDENT_DUE_FEE_CONTENT -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as ComposerState
                // No startReplaceGroup appears in this branch, yet two end(false) calls follow, as
                // in the owner-based branches. The same two keys are handed to
                // createFactoryInGroups together with the entry.
                val model = getViewModel(
                    ExamFeeViewModel::class.java,
                    entry,
                    createFactoryInGroups(composer, 1890788296, entry, composer, 1729797275),
                    entry.defaultViewModelCreationExtras,
                    composer,
                )
                composer.end(false)
                composer.end(false)
                val viewModel = model as ExamFeeViewModel
                ExamFeeScreens(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            // Owner-based lookup as in index 12, for DueFeeViewModel feeding DueFeeScreen.
            RENDERS_DUE_FEE_SCREEN -> {
                val composer = p2 as ComposerState
                composer.startReplaceGroup(1890788296)
                val owner = currentViewModelStoreOwner(composer)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = createViewModelFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = getViewModel(DueFeeViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val viewModel = model as DueFeeViewModel
                DueFeeScreen(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            // Entry-based lookup as in index 15, so ProfileViewModel is scoped to the back stack
            // entry and not to the current owner.
            RENDERS_PROFILE_DISPLAY_SCREEN -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as ComposerState
                val model = getViewModel(
                    ProfileViewModel::class.java,
                    entry,
                    createFactoryInGroups(composer, 1890788296, entry, composer, 1729797275),
                    entry.defaultViewModelCreationExtras,
                    composer,
                )
                composer.end(false)
                composer.end(false)
                val viewModel = model as ProfileViewModel
                ProfileDisplayScreen(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            RENDERS_INSTALLMENT_SCREEN -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as ComposerState
                val model = getViewModel(
                    AddSalaryViewModel::class.java,
                    entry,
                    createFactoryInGroups(composer, 1890788296, entry, composer, 1729797275),
                    entry.defaultViewModelCreationExtras,
                    composer,
                )
                composer.end(false)
                composer.end(false)
                val viewModel = model as AddSalaryViewModel
                // The state type is written out as AddSalaryScreenUiState here, while the other
                // branches leave it inferred; the value goes to InstallmentScreen.
                val value: AddSalaryScreenUiState = collectAsState(viewModel.state, composer).value
                InstallmentScreen(value, viewModel.onEvent, composer, 0)
            }
            // Entry-based lookup for StudentProfileViewModel, feeding StudentProfileScreen.
            RENDERS_STUDENT_PROFILE_SCREEN -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as ComposerState
                val model = getViewModel(
                    StudentProfileViewModel::class.java,
                    entry,
                    createFactoryInGroups(composer, 1890788296, entry, composer, 1729797275),
                    entry.defaultViewModelCreationExtras,
                    composer,
                )
                composer.end(false)
                composer.end(false)
                val viewModel = model as StudentProfileViewModel
                StudentProfileScreen(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            // Owner-based lookup for AttendanceViewModel, feeding AttendanceScreen.
            RENDERS_ATTENDANCE_SCREEN -> {
                val composer = p2 as ComposerState
                composer.startReplaceGroup(1890788296)
                val owner = currentViewModelStoreOwner(composer)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = createViewModelFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = getViewModel(AttendanceViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val viewModel = model as AttendanceViewModel
                AttendanceScreen(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            // Owner-based lookup for BatchListForAttendanceViewModel, feeding
            // BatchAttendanceContent.
            RENDERS_BATCH_ATTENDANCE_CONTENT -> {
                val composer = p2 as ComposerState
                composer.startReplaceGroup(1890788296)
                val owner = currentViewModelStoreOwner(composer)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = createViewModelFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = getViewModel(BatchListForAttendanceViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val viewModel = model as BatchListForAttendanceViewModel
                BatchAttendanceContent(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            RENDERS_EXAM_LIST_SCREEN -> {
                val composer = p2 as ComposerState
                composer.startReplaceGroup(1890788296)
                val owner = currentViewModelStoreOwner(composer)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = createViewModelFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = getViewModel(ExamListViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                // ExamListScreen takes the model's screenState directly, with no collectAsState
                // call and no onEvent handler.
                ExamListScreen((model as ExamListViewModel).screenState, composer, 0)
            }
            // Owner-based lookup for StaffListViewModel, whose collected state and handler go to
            // StaffListItem.
            RENDERS_STAFF_LIST_ITEM -> {
                val composer = p2 as ComposerState
                composer.startReplaceGroup(1890788296)
                val owner = currentViewModelStoreOwner(composer)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = createViewModelFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = getViewModel(StaffListViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val viewModel = model as StaffListViewModel
                StaffListItem(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            // Entry-based lookup for AddStudentViewModel, feeding AddStudentScreen.
            ADD_ADDING_STUDENT_SCREEN -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as ComposerState
                val model = getViewModel(
                    AddStudentViewModel::class.java,
                    entry,
                    createFactoryInGroups(composer, 1890788296, entry, composer, 1729797275),
                    entry.defaultViewModelCreationExtras,
                    composer,
                )
                composer.end(false)
                composer.end(false)
                val viewModel = model as AddStudentViewModel
                AddStudentScreen(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            // Entry-based lookup for AssignBatchViewModel, feeding AssignBatchScreen.
            RENDERS_ASSIGN_BATCH_SCREEN -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as ComposerState
                val model = getViewModel(
                    AssignBatchViewModel::class.java,
                    entry,
                    createFactoryInGroups(composer, 1890788296, entry, composer, 1729797275),
                    entry.defaultViewModelCreationExtras,
                    composer,
                )
                composer.end(false)
                composer.end(false)
                val viewModel = model as AssignBatchViewModel
                AssignBatchScreen(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            // Owner-based lookup for LoginScreenViewModel, a different model class from the
            // LoginViewModel used at index 13.
            RENDERS_LOGIN_SCREEN -> {
                val composer = p2 as ComposerState
                composer.startReplaceGroup(1890788296)
                val owner = currentViewModelStoreOwner(composer)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = createViewModelFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = getViewModel(LoginScreenViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val viewModel = model as LoginScreenViewModel
                LoginScreen(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            // Entry-based lookup for AddFeeViewModel, feeding AddFeeScreen.
            ADD_FEE_SCREEN -> {
                val entry = p1 as NavBackStackEntry
                val composer = p2 as ComposerState
                val model = getViewModel(
                    AddFeeViewModel::class.java,
                    entry,
                    createFactoryInGroups(composer, 1890788296, entry, composer, 1729797275),
                    entry.defaultViewModelCreationExtras,
                    composer,
                )
                composer.end(false)
                composer.end(false)
                val viewModel = model as AddFeeViewModel
                AddFeeScreen(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            // Owner-based lookup for FeeCategorySettingsViewModel, feeding FeeCategoryScreen.
            RENDERS_FEE_CATEGORY_SCREEN -> {
                val composer = p2 as ComposerState
                composer.startReplaceGroup(1890788296)
                val owner = currentViewModelStoreOwner(composer)
                if (owner == null) {
                    throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                }
                val factory = createViewModelFactory(owner, composer)
                composer.startReplaceGroup(1729797275)
                val extras = if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
                val model = getViewModel(FeeCategorySettingsViewModel::class.java, owner, factory, extras, composer)
                composer.end(false)
                composer.end(false)
                val viewModel = model as FeeCategorySettingsViewModel
                FeeCategoryScreen(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
            else -> {
                // Reached by every index without its own branch, so p1 must be a NavBackStackEntry
                // here or the cast throws.
                val entry = p1 as NavBackStackEntry
                val composer = p2 as ComposerState
                val model = getViewModel(
                    ExpenseItemViewModel::class.java,
                    entry,
                    createFactoryInGroups(composer, 1890788296, entry, composer, 1729797275),
                    entry.defaultViewModelCreationExtras,
                    composer,
                )
                composer.end(false)
                composer.end(false)
                val viewModel = model as ExpenseItemViewModel
                ExpenseItemSummary(collectAsState(viewModel.state, composer).value, viewModel.onEvent, composer, 0)
            }
        }
        // Every branch reaches this line unless a cast or the owner check throws, so invoke always
        // returns Unit and callers get no result from it.
        return Unit
    }

    /**
     * Indexes for screenIndex run from 0 to 28 with no gaps. A new body needs its own constant and
     * when branch; otherwise its index falls into the else branch.
     */
    private companion object {
        /**
         * Selects the body that draws nothing and only runs the change-mask check.
         */
        const val RENDERS_EMPTY_CONTENT = 0
        const val RENDERS_LOGO_CARD = 1
        const val RENDERS_ACTIVE_BATCHES_SUBTITLE = 2
        const val RENDERS_CLOSE_BATCH_SUBTITLE = 3
        const val RENDERS_TODAY_BIRTHDAYS_CARD = 4
        const val RENDERS_UPCOMING_BIRTHDAYS_CARD = 5
        const val RENDERS_TODAY_BIRTHDAYS = 6
        const val RENDERS_UPCOMING_BIRTHDAYS = 7
        const val RENDERS_PERSONAL_INFO_HEADER = 8
        const val RENDERS_HORIZONTAL_SPACER_SMALL = 9
        const val RENDERS_SHOW_UI_SCREEN = 10
        const val RENDERS_ATTENDANCE_MONTH_LIST = 11
        /**
         * First index whose body fetches a view model; every index from here up, including the
         * fallback, does so.
         */
        const val RENDERS_EXPENSES_SCREEN = 12
        const val RENDERS_LOGIN_HELPER = 13
        const val RENDERS_PROVIDE_LOCALS = 14
        const val RENDERS_STUDENT_DUE_FEE_CONTENT = 15
        const val RENDERS_DUE_FEE_SCREEN = 16
        const val RENDERS_PROFILE_DISPLAY_SCREEN = 17
        const val RENDERS_INSTALLMENT_SCREEN = 18
        const val RENDERS_STUDENT_PROFILE_SCREEN = 19
        const val RENDERS_ATTENDANCE_SCREEN = 20
        const val RENDERS_BATCH_ATTENDANCE_CONTENT = 21
        const val RENDERS_EXAM_LIST_SCREEN = 22
        const val RENDERS_STAFF_LIST_ITEM = 23
        /**
         * Selects the add-student screen backed by AddStudentViewModel.
         */
        const val ADD_ADDING_STUDENT_SCREEN = 24
        const val RENDERS_ASSIGN_BATCH_SCREEN = 25
        const val RENDERS_LOGIN_SCREEN = 26
        const val ADD_FEE_SCREEN = 27
        /**
         * Highest listed index; 29 and above reach the fallback branch.
         */
        const val RENDERS_FEE_CATEGORY_SCREEN = 28
    }
}
