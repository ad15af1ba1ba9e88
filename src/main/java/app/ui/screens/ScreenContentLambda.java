/*
 * Holds one captured object and a case index, and when invoked with a composer and an int draws
 * the UI piece that index selects: a top app bar with a back callback, an avatar button with a
 * menu callback, a text label, an icon, or a report document body. Every case gates drawing on
 * $composer.Q built from the low bits of the int and calls $composer.T when the gate is closed.
 * Cases needing a callback read it from $composer.N and only create and store a new one through k0
 * when j reports the target changed or N returns c0.l.a.
 */
package app.ui.screens;

import Z.d2_2;
import app.assign.AssignBatchAction;
import app.assign.AssignBatchScreenModel;
import app.attendance.ExamStateListener;
import app.batch.AddBatchAction;
import app.batch.AddBatchViewModel;
import app.di.Strings;
import app.editprofile.AdminProfileAction;
import app.enquiry.AddEnquiryViewModel;
import app.enquiry.StudentFormAction;
import app.error2.BirthdayReportKt;
import app.feecategory.FeeCategoryAction;
import app.form.InterActor;
import app.holder.Gradient;
import app.holder.StateHolder;
import app.interactor.AboutUsActions;
import app.menu.MenuAction;
import app.navigation.NavigationHolder;
import app.options.OptionType;
import app.privacy.PrivacyPolicyActions;
import app.report.ReportKt;
import app.report.model.DocBirthdayDataModel;
import app.report.model.DocDueFeeDataModel;
import app.report.model.DocExamSummeryDataModel;
import app.report.model.DocRegistrationFormDataModel;
import app.report.model.DocSalarySlipDataModel;
import app.report.model.DocStudentAttendanceDataModel;
import app.report.model.DocsStudentReportDataModel;
import app.scope.ScreenScope;
import app.sink.Sink;
import app.staff.AddStaffAction;
import app.staff.AddStaffViewModel;
import app.student.ui.AddStudentAction;
import app.student.ui.AddStudentViewModel;
import app.student.ui.EditProfileActions;
import app.studentreport.ImageComposables;
import app.terms.TermsActions;
import app.theme.AppTheme;
import app.theme.ThemeLocals;
import app.ui.compose2.ComposeScreensKt;
import app.ui.support.AppUiHelpers;
import app.ui.viewmodel.ViewModelAction;
import app.util.AppUtils;
import expense.ui.ExpenseActions;
import settings.ActionCallback;

/**
 * Composable content lambdas (top bars, icons and document bodies), selected by {@code caseIndex}.
 */
public final class ScreenContentLambda implements Na.e_2 {
    /**
     * Indices 0 to 26 each have their own branch; every other value, negative ones included, falls
     * to the default avatar-button case.
     */
    public final int caseIndex;
    /**
     * Untyped capture whose real type depends on caseIndex: an image vector, a LabelItem, a view
     * model, an action or state holder, or a report data model. It is only cast inside invoke, so
     * a wrong pairing fails with ClassCastException at draw time, not at construction.
     */
    public final Object target;

    /**
     * Nothing here checks that obj fits i; the caller must pair each index with the type its
     * branch casts to.
     */
    public ScreenContentLambda(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch returns za.q_2.a, and the incoming int only feeds the Q gate; callees
        // receive literal ints instead.
        switch (this.caseIndex) {
            case 0:
                c0.p_2 $composer = (c0.p_2) obj;
                int $changed = ((Integer) obj2).intValue();
                // Q gets bit 0 of $changed and whether its low two bits differ from 2: $changed 2
                // gives (0, false), 3 gives (1, true), 0 gives (0, true). When Q returns false the
                // branch calls T instead of drawing; the same gate opens every case below.
                if ($composer.Q($changed & 1, ($changed & 3) != 2)) {
                    A0.g_2 imageVector = (A0.g_2) this.target;
                    // A null target is accepted only in this case: it falls back to
                    // ReportKt.getAddIcon(), so passing null with index 0 draws that icon.
                    if (imageVector == null) {
                        imageVector = ReportKt.getAddIcon();
                    }
                    Z.l0_2.a(imageVector, null, null, 0L, $composer, 48, 12);
                } else {
                    $composer.T();
                }
                return za.q_2.a;
            case 1:
                c0.p_2 $composer2 = (c0.p_2) obj;
                int $changed2 = ((Integer) obj2).intValue();
                if ($composer2.Q($changed2 & 1, ($changed2 & 3) != 2)) {
                    // Draws the LabelItem's label with the body style from the AppTheme read
                    // through $composer.l(ThemeLocals.LocalAppTheme); a null target throws
                    // NullPointerException when label is read.
                    d2_2.b(((LabelItem) this.target).label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((AppTheme) $composer2.l(ThemeLocals.LocalAppTheme)).typography.body, $composer2, 0, 0, 65534);
                } else {
                    $composer2.T();
                }
                return za.q_2.a;
            case 2:
                c0.p_2 $composer3 = (c0.p_2) obj;
                int $changed3 = ((Integer) obj2).intValue();
                if ($composer3.Q($changed3 & 1, ($changed3 & 3) != 2)) {
                    // Report body: the DocExamSummeryDataModel goes straight to
                    // AppUtils.ReportCard with 0 as its int; cases 14, 16, 18, 23, 25 and 26 have
                    // the same shape with other data models.
                    AppUtils.ReportCard((DocExamSummeryDataModel) this.target, $composer3, 0);
                } else {
                    $composer3.T();
                }
                return za.q_2.a;
            case 3:
                c0.p_2 $composer4 = (c0.p_2) obj;
                int $changed4 = ((Integer) obj2).intValue();
                if ($composer4.Q($changed4 & 1, ($changed4 & 3) != 2)) {
                    String title = ua.c_2.H(Strings.ai_assistant, $composer4);
                    app.aiassistant.ui.AiAssistantViewModel target = (app.aiassistant.ui.AiAssistantViewModel) this.target;
                    boolean changed = $composer4.j(target);
                    Object rememberedValue = $composer4.N();
                    // The reflective ActionDispatcher names the view model's backPressed method
                    // and its descriptor; it is built and stored with k0 only when j(target) is
                    // true or N returned c0.l.a, otherwise the value from N is passed on as the
                    // callback.
                    if (changed || rememberedValue == c0.l.a) {
                        rememberedValue = new app.aiassistant.ui.ActionDispatcher(0, target, app.aiassistant.ui.AiAssistantViewModel.class, "backPressed", "backPressed()V", 0, 0);
                        $composer4.k0(rememberedValue);
                    }
                    // The back callback sits in TopAppBar's tenth argument. The other TopAppBar
                    // calls here also pass 0, 0, 1533 after the composer, except case 4 (0, 6,
                    // 509) and case 9 (48, 0, 1533).
                    ComposeComponentsKt.TopAppBar(null, title, null, null, null, null, null, false, null, (Na.a_2) rememberedValue, null, $composer4, 0, 0, 1533);
                } else {
                    $composer4.T();
                }
                return za.q_2.a;
            case 4:
                c0.p_2 $composer5 = (c0.p_2) obj;
                int $changed5 = ((Integer) obj2).intValue();
                if ($composer5.Q($changed5 & 1, ($changed5 & 3) != 2)) {
                    String title2 = ua.c_2.H(Strings.attendance, $composer5);
                    ExamStateListener target2 = (ExamStateListener) this.target;
                    boolean changed2 = $composer5.j(target2);
                    Object rememberedValue2 = $composer5.N();
                    if (changed2 || rememberedValue2 == c0.l.a) {
                        // Back callback is an image-dispatch ActionDispatcher built around the
                        // ExamStateListener with code 2; cases 8 and 13 use the same class with
                        // codes 9 and 13.
                        rememberedValue2 = new app.image.dispatch.ActionDispatcher(target2, 2);
                        $composer5.k0(rememberedValue2);
                    }
                    // Only this top bar fills the eleventh argument, with a content lambda made by
                    // k0.d_2.e from a ComposeContentRenderer over the same listener, code 2; the
                    // trailing ints change to 0, 6, 509 along with it.
                    ComposeComponentsKt.TopAppBar(null, title2, null, null, null, null, null, false, null, (Na.a_2) rememberedValue2, k0.d_2.e(1120939393, new ComposeContentRenderer(target2, 2), $composer5), $composer5, 0, 6, 509);
                } else {
                    $composer5.T();
                }
                return za.q_2.a;
            case 5:
                c0.p_2 $composer6 = (c0.p_2) obj;
                int $changed6 = ((Integer) obj2).intValue();
                if ($composer6.Q($changed6 & 1, ($changed6 & 3) != 2)) {
                    ExpenseActions target3 = (ExpenseActions) this.target;
                    boolean changed3 = $composer6.j(target3);
                    Object rememberedValue3 = $composer6.N();
                    if (changed3 || rememberedValue3 == c0.l.a) {
                        // This case draws no title, only an AvatarButton; its reflective
                        // dispatcher points at ExpenseActions.toggleExpenseMenuDialog and ends
                        // with 6, where the other reflective dispatchers in this file end with 0,
                        // 13, 19 and 21.
                        rememberedValue3 = new app.aiassistant.ui.ActionDispatcher(0, target3, ExpenseActions.class, "toggleExpenseMenuDialog", "toggleExpenseMenuDialog()V", 0, 6);
                        $composer6.k0(rememberedValue3);
                    }
                    // AvatarButton gets null for its first two arguments and 3 as the last int,
                    // the same call made by case 17 and the default case.
                    ComposeComponentsKt.AvatarButton(null, null, (Na.a_2) rememberedValue3, $composer6, 0, 3);
                } else {
                    $composer6.T();
                }
                return za.q_2.a;
            case 6:
                c0.p_2 $composer7 = (c0.p_2) obj;
                int $changed7 = ((Integer) obj2).intValue();
                if ($composer7.Q($changed7 & 1, ($changed7 & 3) != 2)) {
                    StateHolder batchHolder = (StateHolder) this.target;
                    String title3;
                    // Add-or-edit title: the holder's state is cast to AddBatchViewModel, so
                    // another state type throws here; a null batch gives the add_batch text and
                    // any batch gives edit_batch. Each path calls Z with its own constant before
                    // its lookup, and the r(false) after the if runs on both paths.
                    if (((AddBatchViewModel) batchHolder.state).batch == null) {
                        $composer7.Z(-1956302495);
                        title3 = ua.c_2.H(Strings.add_batch, $composer7);
                    } else {
                        $composer7.Z(-1956301034);
                        title3 = ua.c_2.H(Strings.edit_batch, $composer7);
                    }
                    $composer7.r(false);
                    boolean changed4 = $composer7.j(batchHolder);
                    Object rememberedValue4 = $composer7.N();
                    if (changed4 || rememberedValue4 == c0.l.a) {
                        // AddBatchAction takes the whole StateHolder with code 0, not just its
                        // state, so the callback sees later state changes through the holder.
                        rememberedValue4 = new AddBatchAction(batchHolder, 0);
                        $composer7.k0(rememberedValue4);
                    }
                    ComposeComponentsKt.TopAppBar(null, title3, null, null, null, null, null, false, null, (Na.a_2) rememberedValue4, null, $composer7, 0, 0, 1533);
                } else {
                    $composer7.T();
                }
                return za.q_2.a;
            case 7:
                c0.p_2 $composer8 = (c0.p_2) obj;
                int $changed8 = ((Integer) obj2).intValue();
                if ($composer8.Q($changed8 & 1, ($changed8 & 3) != 2)) {
                    String title4 = ua.c_2.H(Strings.about_us, $composer8);
                    AboutUsActions target4 = (AboutUsActions) this.target;
                    boolean changed5 = $composer8.j(target4);
                    Object rememberedValue5 = $composer8.N();
                    if (changed5 || rememberedValue5 == c0.l.a) {
                        // Same reflective back-press pattern as case 3, here naming
                        // AboutUsActions.backPress.
                        rememberedValue5 = new app.aiassistant.ui.ActionDispatcher(0, target4, AboutUsActions.class, "backPress", "backPress()V", 0, 13);
                        $composer8.k0(rememberedValue5);
                    }
                    ComposeComponentsKt.TopAppBar(null, title4, null, null, null, null, null, false, null, (Na.a_2) rememberedValue5, null, $composer8, 0, 0, 1533);
                } else {
                    $composer8.T();
                }
                return za.q_2.a;
            case 8:
                c0.p_2 $composer9 = (c0.p_2) obj;
                int $changed9 = ((Integer) obj2).intValue();
                if ($composer9.Q($changed9 & 1, ($changed9 & 3) != 2)) {
                    String title5 = ua.c_2.H(Strings.pro_app_info, $composer9);
                    StateHolder infoHolder = (StateHolder) this.target;
                    boolean changed6 = $composer9.j(infoHolder);
                    Object rememberedValue6 = $composer9.N();
                    if (changed6 || rememberedValue6 == c0.l.a) {
                        // The StateHolder itself is the target, wrapped in the image-dispatch
                        // ActionDispatcher with code 9.
                        rememberedValue6 = new app.image.dispatch.ActionDispatcher(infoHolder, 9);
                        $composer9.k0(rememberedValue6);
                    }
                    ComposeComponentsKt.TopAppBar(null, title5, null, null, null, null, null, false, null, (Na.a_2) rememberedValue6, null, $composer9, 0, 0, 1533);
                } else {
                    $composer9.T();
                }
                return za.q_2.a;
            case 9:
                c0.p_2 $composer10 = (c0.p_2) obj;
                int $changed10 = ((Integer) obj2).intValue();
                if ($composer10.Q($changed10 & 1, ($changed10 & 3) != 2)) {
                    PrivacyPolicyActions target5 = (PrivacyPolicyActions) this.target;
                    boolean changed7 = $composer10.j(target5);
                    Object rememberedValue7 = $composer10.N();
                    if (changed7 || rememberedValue7 == c0.l.a) {
                        rememberedValue7 = new app.aiassistant.ui.ActionDispatcher(0, target5, PrivacyPolicyActions.class, "backPress", "backPress()V", 0, 19);
                        $composer10.k0(rememberedValue7);
                    }
                    // Unlike the other titles this one is a fixed English string rather than a
                    // ua.c_2.H lookup, and the first int after the composer is 48 rather than 0.
                    ComposeComponentsKt.TopAppBar(null, "Privacy Policy", null, null, null, null, null, false, null, (Na.a_2) rememberedValue7, null, $composer10, 48, 0, 1533);
                } else {
                    $composer10.T();
                }
                return za.q_2.a;
            case 10:
                c0.p_2 $composer11 = (c0.p_2) obj;
                int $changed11 = ((Integer) obj2).intValue();
                if ($composer11.Q($changed11 & 1, ($changed11 & 3) != 2)) {
                    String title6 = ua.c_2.H(Strings.terms_and_conditions, $composer11);
                    TermsActions target6 = (TermsActions) this.target;
                    boolean changed8 = $composer11.j(target6);
                    Object rememberedValue8 = $composer11.N();
                    if (changed8 || rememberedValue8 == c0.l.a) {
                        // Reflective back callback naming TermsActions.onBackClicked.
                        rememberedValue8 = new app.aiassistant.ui.ActionDispatcher(0, target6, TermsActions.class, "onBackClicked", "onBackClicked()V", 0, 21);
                        $composer11.k0(rememberedValue8);
                    }
                    ComposeComponentsKt.TopAppBar(null, title6, null, null, null, null, null, false, null, (Na.a_2) rememberedValue8, null, $composer11, 0, 0, 1533);
                } else {
                    $composer11.T();
                }
                return za.q_2.a;
            case 11:
                c0.p_2 $composer12 = (c0.p_2) obj;
                int $changed12 = ((Integer) obj2).intValue();
                if ($composer12.Q($changed12 & 1, ($changed12 & 3) != 2)) {
                    String title7 = ua.c_2.H(Strings.settings, $composer12);
                    app.tuition.core.ActionDispatcher target7 = (app.tuition.core.ActionDispatcher) this.target;
                    boolean changed9 = $composer12.j(target7);
                    Object rememberedValue9 = $composer12.N();
                    if (changed9 || rememberedValue9 == c0.l.a) {
                        // The back callback here is an ActionCallback with code 5 over the tuition
                        // ActionDispatcher, not one of the reflective dispatchers used by cases 3,
                        // 7, 9 and 10.
                        rememberedValue9 = new ActionCallback(target7, 5);
                        $composer12.k0(rememberedValue9);
                    }
                    ComposeComponentsKt.TopAppBar(null, title7, null, null, null, null, null, false, null, (Na.a_2) rememberedValue9, null, $composer12, 0, 0, 1533);
                } else {
                    $composer12.T();
                }
                return za.q_2.a;
            case 12:
                c0.p_2 $composer13 = (c0.p_2) obj;
                int $changed13 = ((Integer) obj2).intValue();
                if ($composer13.Q($changed13 & 1, ($changed13 & 3) != 2)) {
                    String title8 = ua.c_2.H(Strings.manage_fee_categories, $composer13);
                    NavigationHolder target8 = (NavigationHolder) this.target;
                    boolean changed10 = $composer13.j(target8);
                    Object rememberedValue10 = $composer13.N();
                    if (changed10 || rememberedValue10 == c0.l.a) {
                        // A NavigationHolder target gets a FeeCategoryAction with code 3; case 13
                        // takes the same holder type but builds a different callback.
                        rememberedValue10 = new FeeCategoryAction(target8, 3);
                        $composer13.k0(rememberedValue10);
                    }
                    ComposeComponentsKt.TopAppBar(null, title8, null, null, null, null, null, false, null, (Na.a_2) rememberedValue10, null, $composer13, 0, 0, 1533);
                } else {
                    $composer13.T();
                }
                return za.q_2.a;
            case 13:
                c0.p_2 $composer14 = (c0.p_2) obj;
                int $changed14 = ((Integer) obj2).intValue();
                if ($composer14.Q($changed14 & 1, ($changed14 & 3) != 2)) {
                    String title9 = ua.c_2.H(Strings.birthdays, $composer14);
                    NavigationHolder target9 = (NavigationHolder) this.target;
                    boolean changed11 = $composer14.j(target9);
                    Object rememberedValue11 = $composer14.N();
                    if (changed11 || rememberedValue11 == c0.l.a) {
                        // Same NavigationHolder type as case 12, but wrapped in the image-dispatch
                        // ActionDispatcher with code 13.
                        rememberedValue11 = new app.image.dispatch.ActionDispatcher(target9, 13);
                        $composer14.k0(rememberedValue11);
                    }
                    ComposeComponentsKt.TopAppBar(null, title9, null, null, null, null, null, false, null, (Na.a_2) rememberedValue11, null, $composer14, 0, 0, 1533);
                } else {
                    $composer14.T();
                }
                return za.q_2.a;
            case 14:
                c0.p_2 $composer15 = (c0.p_2) obj;
                int $changed15 = ((Integer) obj2).intValue();
                if ($composer15.Q($changed15 & 1, ($changed15 & 3) != 2)) {
                    // Report body for the birthday document, drawn by
                    // BirthdayReportKt.BirthdayReport with 0 as its int.
                    BirthdayReportKt.BirthdayReport((DocBirthdayDataModel) this.target, $composer15, 0);
                } else {
                    $composer15.T();
                }
                return za.q_2.a;
            case 15:
                c0.p_2 $composer16 = (c0.p_2) obj;
                int $changed16 = ((Integer) obj2).intValue();
                if ($composer16.Q($changed16 & 1, ($changed16 & 3) != 2)) {
                    Gradient staffHolder = (Gradient) this.target;
                    String title10;
                    // Same add-or-edit split as case 6, but the holder is a Gradient whose state
                    // must be an AddStaffViewModel; a null staff picks add_staff, otherwise
                    // edit_staff, and the Z constants differ from case 6.
                    if (((AddStaffViewModel) staffHolder.state).staff == null) {
                        $composer16.Z(-1234518184);
                        title10 = ua.c_2.H(Strings.add_staff, $composer16);
                    } else {
                        $composer16.Z(-1234516723);
                        title10 = ua.c_2.H(Strings.edit_staff, $composer16);
                    }
                    $composer16.r(false);
                    boolean changed12 = $composer16.j(staffHolder);
                    Object rememberedValue12 = $composer16.N();
                    if (changed12 || rememberedValue12 == c0.l.a) {
                        // AddStaffAction gets the Gradient holder with code 1.
                        rememberedValue12 = new AddStaffAction(staffHolder, 1);
                        $composer16.k0(rememberedValue12);
                    }
                    ComposeComponentsKt.TopAppBar(null, title10, null, null, null, null, null, false, null, (Na.a_2) rememberedValue12, null, $composer16, 0, 0, 1533);
                } else {
                    $composer16.T();
                }
                return za.q_2.a;
            case 16:
                c0.p_2 $composer17 = (c0.p_2) obj;
                int $changed17 = ((Integer) obj2).intValue();
                if ($composer17.Q($changed17 & 1, ($changed17 & 3) != 2)) {
                    // Salary slip body from ReportKt, the same class that supplies case 0's
                    // fallback icon.
                    ReportKt.SalarySlipContent((DocSalarySlipDataModel) this.target, $composer17, 0);
                } else {
                    $composer17.T();
                }
                return za.q_2.a;
            case 17:
                c0.p_2 $composer18 = (c0.p_2) obj;
                int $changed18 = ((Integer) obj2).intValue();
                if ($composer18.Q($changed18 & 1, ($changed18 & 3) != 2)) {
                    Sink target10 = (Sink) this.target;
                    boolean changed13 = $composer18.j(target10);
                    Object rememberedValue13 = $composer18.N();
                    if (changed13 || rememberedValue13 == c0.l.a) {
                        // MenuAction takes the code first and the Sink second, the reverse of the
                        // other action constructors here; the result drives an AvatarButton rather
                        // than a top bar.
                        rememberedValue13 = new MenuAction(10, target10);
                        $composer18.k0(rememberedValue13);
                    }
                    ComposeComponentsKt.AvatarButton(null, null, (Na.a_2) rememberedValue13, $composer18, 0, 3);
                } else {
                    $composer18.T();
                }
                return za.q_2.a;
            case 18:
                c0.p_2 $composer19 = (c0.p_2) obj;
                int $changed19 = ((Integer) obj2).intValue();
                if ($composer19.Q($changed19 & 1, ($changed19 & 3) != 2)) {
                    // Due-fee document body, drawn by DueFeeCard from the imported
                    // app.ui.support.AppUiHelpers.
                    AppUiHelpers.DueFeeCard((DocDueFeeDataModel) this.target, $composer19, 0);
                } else {
                    $composer19.T();
                }
                return za.q_2.a;
            case 19:
                c0.p_2 $composer20 = (c0.p_2) obj;
                int $changed20 = ((Integer) obj2).intValue();
                if ($composer20.Q($changed20 & 1, ($changed20 & 3) != 2)) {
                    EditProfileActions studentHolder = (EditProfileActions) this.target;
                    String title11;
                    // Add-or-edit student title: the EditProfileActions state is cast to
                    // AddStudentViewModel and a null student picks add_student; case 21 takes the
                    // same target type but never branches.
                    if (((AddStudentViewModel) studentHolder.state).student == null) {
                        $composer20.Z(243838116);
                        title11 = ua.c_2.H(Strings.add_student, $composer20);
                    } else {
                        $composer20.Z(243839621);
                        title11 = ua.c_2.H(Strings.edit_student, $composer20);
                    }
                    $composer20.r(false);
                    boolean changed14 = $composer20.j(studentHolder);
                    Object rememberedValue14 = $composer20.N();
                    if (changed14 || rememberedValue14 == c0.l.a) {
                        // AddStudentAction gets the holder with code 1.
                        rememberedValue14 = new AddStudentAction(studentHolder, 1);
                        $composer20.k0(rememberedValue14);
                    }
                    ComposeComponentsKt.TopAppBar(null, title11, null, null, null, null, null, false, null, (Na.a_2) rememberedValue14, null, $composer20, 0, 0, 1533);
                } else {
                    $composer20.T();
                }
                return za.q_2.a;
            case 20:
                c0.p_2 $composer21 = (c0.p_2) obj;
                int $changed21 = ((Integer) obj2).intValue();
                if ($composer21.Q($changed21 & 1, ($changed21 & 3) != 2)) {
                    String title12 = ua.c_2.H(Strings.assign_batch_n_fee, $composer21);
                    AssignBatchScreenModel target11 = (AssignBatchScreenModel) this.target;
                    boolean changed15 = $composer21.j(target11);
                    Object rememberedValue15 = $composer21.N();
                    if (changed15 || rememberedValue15 == c0.l.a) {
                        // AssignBatchAction with code 1 wraps the AssignBatchScreenModel directly,
                        // so no state cast happens in this case.
                        rememberedValue15 = new AssignBatchAction(target11, 1);
                        $composer21.k0(rememberedValue15);
                    }
                    ComposeComponentsKt.TopAppBar(null, title12, null, null, null, null, null, false, null, (Na.a_2) rememberedValue15, null, $composer21, 0, 0, 1533);
                } else {
                    $composer21.T();
                }
                return za.q_2.a;
            case 21:
                c0.p_2 $composer22 = (c0.p_2) obj;
                int $changed22 = ((Integer) obj2).intValue();
                if ($composer22.Q($changed22 & 1, ($changed22 & 3) != 2)) {
                    String title13 = ua.c_2.H(Strings.edit_admin_profile, $composer22);
                    EditProfileActions target12 = (EditProfileActions) this.target;
                    boolean changed16 = $composer22.j(target12);
                    Object rememberedValue16 = $composer22.N();
                    if (changed16 || rememberedValue16 == c0.l.a) {
                        // Same EditProfileActions target type as case 19, but the title is always
                        // edit_admin_profile and the callback is an AdminProfileAction with code
                        // 2.
                        rememberedValue16 = new AdminProfileAction(target12, 2);
                        $composer22.k0(rememberedValue16);
                    }
                    ComposeComponentsKt.TopAppBar(null, title13, null, null, null, null, null, false, null, (Na.a_2) rememberedValue16, null, $composer22, 0, 0, 1533);
                } else {
                    $composer22.T();
                }
                return za.q_2.a;
            case 22:
                c0.p_2 $composer23 = (c0.p_2) obj;
                int $changed23 = ((Integer) obj2).intValue();
                if ($composer23.Q($changed23 & 1, ($changed23 & 3) != 2)) {
                    InterActor target13 = (InterActor) this.target;
                    String title14;
                    // Add-or-edit enquiry title: the InterActor's state is cast to
                    // AddEnquiryViewModel and a null enquiry selects add_enquiry, otherwise
                    // edit_enquiry; the callback below is StudentFormAction with code 0.
                    if (((AddEnquiryViewModel) target13.state).enquiry == null) {
                        $composer23.Z(-1238558525);
                        title14 = ua.c_2.H(Strings.add_enquiry, $composer23);
                    } else {
                        $composer23.Z(-1238557004);
                        title14 = ua.c_2.H(Strings.edit_enquiry, $composer23);
                    }
                    $composer23.r(false);
                    boolean changed17 = $composer23.j(target13);
                    Object rememberedValue17 = $composer23.N();
                    if (changed17 || rememberedValue17 == c0.l.a) {
                        rememberedValue17 = new StudentFormAction(target13, 0);
                        $composer23.k0(rememberedValue17);
                    }
                    ComposeComponentsKt.TopAppBar(null, title14, null, null, null, null, null, false, null, (Na.a_2) rememberedValue17, null, $composer23, 0, 0, 1533);
                } else {
                    $composer23.T();
                }
                return za.q_2.a;
            case 23:
                c0.p_2 $composer24 = (c0.p_2) obj;
                int $changed24 = ((Integer) obj2).intValue();
                if ($composer24.Q($changed24 & 1, ($changed24 & 3) != 2)) {
                    // This AppUiHelpers is named by its full package app.attendance.ui2, not the
                    // imported app.ui.support.AppUiHelpers used by cases 18 and others, so editing
                    // the import does not change this call.
                    app.attendance.ui2.AppUiHelpers.AttendanceCalendar((DocStudentAttendanceDataModel) this.target, $composer24, 0);
                } else {
                    $composer24.T();
                }
                return za.q_2.a;
            case 24:
                c0.p_2 $composer25 = (c0.p_2) obj;
                int $changed25 = ((Integer) obj2).intValue();
                if ($composer25.Q($changed25 & 1, ($changed25 & 3) != 2)) {
                    // Shows the text from OptionType.name() in the caption style, where case 1
                    // uses the body style for its label; a null target throws NullPointerException
                    // on name().
                    d2_2.b(((OptionType) this.target).name(), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((AppTheme) $composer25.l(ThemeLocals.LocalAppTheme)).typography.caption, $composer25, 0, 0, 65534);
                } else {
                    $composer25.T();
                }
                return za.q_2.a;
            case 25:
                c0.p_2 $composer26 = (c0.p_2) obj;
                int $changed26 = ((Integer) obj2).intValue();
                if ($composer26.Q($changed26 & 1, ($changed26 & 3) != 2)) {
                    // Registration form body from ComposeScreensKt, with 0 as its int.
                    ComposeScreensKt.RegistrationForm((DocRegistrationFormDataModel) this.target, $composer26, 0);
                } else {
                    $composer26.T();
                }
                return za.q_2.a;
            case 26:
                c0.p_2 $composer27 = (c0.p_2) obj;
                int $changed27 = ((Integer) obj2).intValue();
                if ($composer27.Q($changed27 & 1, ($changed27 & 3) != 2)) {
                    // Student report body from ImageComposables, with 0 as its int.
                    ImageComposables.StudentReport((DocsStudentReportDataModel) this.target, $composer27, 0);
                } else {
                    $composer27.T();
                }
                return za.q_2.a;
            default:
                c0.p_2 $composer28 = (c0.p_2) obj;
                int $changed28 = ((Integer) obj2).intValue();
                if ($composer28.Q($changed28 & 1, ($changed28 & 3) != 2)) {
                    // Catch-all: any index other than 0 to 26 lands here and casts target to
                    // ScreenScope, so an unexpected index with another target type throws
                    // ClassCastException instead of drawing nothing.
                    ScreenScope target14 = (ScreenScope) this.target;
                    boolean changed18 = $composer28.j(target14);
                    Object rememberedValue18 = $composer28.N();
                    if (changed18 || rememberedValue18 == c0.l.a) {
                        // ViewModelAction wraps the ScreenScope with code 2 and becomes the
                        // AvatarButton's callback.
                        rememberedValue18 = new ViewModelAction(target14, 2);
                        $composer28.k0(rememberedValue18);
                    }
                    ComposeComponentsKt.AvatarButton(null, null, (Na.a_2) rememberedValue18, $composer28, 0, 3);
                } else {
                    $composer28.T();
                }
                return za.q_2.a;
        }
    }
}
