/*
 * Builds, once during class initialization, a list of 44 ScreenRoute entries, each pairing a
 * screen name string with a content definition read from ScreenDefinitionsContent. The list keeps
 * the array's index order. Nothing here checks that names are unique or that a definition is
 * non-null.
 */
package app.navigation2;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Declares nothing but screens and the static block that fills it.
 */
public abstract class ScreenRegistry {

    /**
     * Assigned once in the static block. Kotlin's listOf over an array returns a fixed-size list
     * view, so add or remove on screens throws UnsupportedOperationException.
     */
    public static final List<ScreenRoute> screens;

    static {
        // The length must equal the highest index plus one. A smaller array makes a later
        // assignment throw ArrayIndexOutOfBoundsException, which surfaces as
        // ExceptionInInitializerError on first use of this class. A larger array leaves null slots
        // that end up in screens.
        ScreenRoute[] screenRouteArr = new ScreenRoute[44];
        // Each route pairs a name with the ScreenDefinitionsContent field of the matching name; adding a
        // screen means adding the field, an entry here and raising the array size.
        screenRouteArr[0] = new ScreenRoute("SplashScreen", ScreenDefinitionsContent.splashScreen);
        // List position follows these indices, not the names; index 0 above is the first element
        // of screens.
        screenRouteArr[1] = new ScreenRoute("IntroScreen", ScreenDefinitionsContent.introScreen);
        screenRouteArr[2] = new ScreenRoute("LoginScreen", ScreenDefinitionsContent.loginScreen);
        screenRouteArr[3] = new ScreenRoute("TermsAndConditionsScreen", ScreenDefinitionsContent.termsAndConditionsScreen);
        screenRouteArr[4] = new ScreenRoute("PrivacyPolicyScreen", ScreenDefinitionsContent.privacyPolicyScreen);
        screenRouteArr[5] = new ScreenRoute("OnlineAppInfoScreen", ScreenDefinitionsContent.onlineAppInfoScreen);
        screenRouteArr[6] = new ScreenRoute("AboutUsScreen", ScreenDefinitionsContent.aboutUsScreen);
        screenRouteArr[7] = new ScreenRoute("UpdateAppScreen", ScreenDefinitionsContent.updateAppScreen);
        // For example, screens.get(8) returns this MainScreen route.
        screenRouteArr[8] = new ScreenRoute("MainScreen", ScreenDefinitionsContent.mainScreen);
        screenRouteArr[9] = new ScreenRoute("SettingScreen", ScreenDefinitionsContent.settingScreen);
        screenRouteArr[10] = new ScreenRoute("EditAdminScreen", ScreenDefinitionsContent.editAdminScreen);
        screenRouteArr[11] = new ScreenRoute("SubscriptionScreen", ScreenDefinitionsContent.subscriptionScreen);
        screenRouteArr[12] = new ScreenRoute("SmsSettingScreen", ScreenDefinitionsContent.smsSettingScreen);
        screenRouteArr[13] = new ScreenRoute("MessageTemplateScreen", ScreenDefinitionsContent.messageTemplateScreen);
        screenRouteArr[14] = new ScreenRoute("StudentsScreen", ScreenDefinitionsContent.studentsScreen);
        screenRouteArr[15] = new ScreenRoute("BatchesScreen", ScreenDefinitionsContent.batchesScreen);
        screenRouteArr[16] = new ScreenRoute("StaffListScreen", ScreenDefinitionsContent.staffListScreen);
        screenRouteArr[17] = new ScreenRoute("CollectedFeeListScreen", ScreenDefinitionsContent.collectedFeeListScreen);
        screenRouteArr[18] = new ScreenRoute("ExpensesListScreen", ScreenDefinitionsContent.expensesListScreen);
        screenRouteArr[19] = new ScreenRoute("BirthdayListScreen", ScreenDefinitionsContent.birthdayListScreen);
        screenRouteArr[20] = new ScreenRoute("DueFeeListScreen", ScreenDefinitionsContent.dueFeeListScreen);
        screenRouteArr[21] = new ScreenRoute("ExamsListScreen", ScreenDefinitionsContent.examsListScreen);
        screenRouteArr[22] = new ScreenRoute("StaffProfileDisplayScreen", ScreenDefinitionsContent.staffProfileDisplayScreen);
        screenRouteArr[23] = new ScreenRoute("AddSalaryScreen", ScreenDefinitionsContent.addSalaryScreen);
        screenRouteArr[24] = new ScreenRoute("StudentInfoScreen", ScreenDefinitionsContent.studentInfoScreen);
        screenRouteArr[25] = new ScreenRoute("BatchListForAttendanceScreen", ScreenDefinitionsContent.batchListForAttendanceScreen);
        screenRouteArr[26] = new ScreenRoute("AttendanceScreen", ScreenDefinitionsContent.attendanceScreen);
        screenRouteArr[27] = new ScreenRoute("StaffAttendanceScreen", ScreenDefinitionsContent.staffAttendanceScreen);
        screenRouteArr[28] = new ScreenRoute("AddStudentScreen", ScreenDefinitionsContent.addStudentScreen);
        screenRouteArr[29] = new ScreenRoute("AssignBatchScreen", ScreenDefinitionsContent.assignBatchScreen);
        screenRouteArr[30] = new ScreenRoute("AddFeeScreen", ScreenDefinitionsContent.addFeeScreen);
        screenRouteArr[31] = new ScreenRoute("FeeCategorySettingsScreen", ScreenDefinitionsContent.feeCategorySettingsScreen);
        screenRouteArr[32] = new ScreenRoute("AddStaffScreen", ScreenDefinitionsContent.addStaffScreen);
        screenRouteArr[33] = new ScreenRoute("AddBatchScreen", ScreenDefinitionsContent.addBatchScreen);
        screenRouteArr[34] = new ScreenRoute("AddEnquiryScreen", ScreenDefinitionsContent.addEnquiryScreen);
        screenRouteArr[35] = new ScreenRoute("EnquiryListScreen", ScreenDefinitionsContent.enquiryListScreen);
        screenRouteArr[36] = new ScreenRoute("EnquiryDisplayScreen", ScreenDefinitionsContent.enquiryDisplayScreen);
        screenRouteArr[37] = new ScreenRoute("BatchInfoScreen", ScreenDefinitionsContent.batchInfoScreen);
        screenRouteArr[38] = new ScreenRoute("BatchShiftScreen", ScreenDefinitionsContent.batchShiftScreen);
        screenRouteArr[39] = new ScreenRoute("AddExamScreen", ScreenDefinitionsContent.addExamScreen);
        screenRouteArr[40] = new ScreenRoute("BatchStudentRelationDisplayScreen", ScreenDefinitionsContent.batchStudentRelationDisplayScreen);
        screenRouteArr[41] = new ScreenRoute("AttendanceSmsScreen", ScreenDefinitionsContent.attendanceSmsScreen);
        screenRouteArr[42] = new ScreenRoute("MessageSenderScreen", ScreenDefinitionsContent.messageSenderScreen);
        // Index 43 fills the last slot of the 44-element array, so screens holds 44 routes. One
        // more screen needs index 44 and an array length of 45.
        screenRouteArr[43] = new ScreenRoute("AiAssistantScreen", ScreenDefinitionsContent.aiAssistantScreen);
        // Reading ScreenDefinitionsContent fields above runs its static initialization first, so every
        // definition exists before the list is built.
        screens = CollectionsKt.listOf(screenRouteArr);
    }
}
