package app.navigation2;

import java.util.List;

import app.ui.support.AppUiHelpers;

/**
 * The route list is built once, at class load, in the order of the array below.
 */
public abstract class ScreenRegistry {

    public static final List screens;

    static {
        // The array size must match the entries: a slot left unassigned stays null.
        ScreenRoute[] screenRouteArr = new ScreenRoute[44];
        // Each route pairs a name with the ScreenDefinitions field of the matching name; adding a
        // screen means adding the field, an entry here and raising the array size.
        screenRouteArr[0] = new ScreenRoute("SplashScreen", ScreenDefinitions.splashScreen);
        screenRouteArr[1] = new ScreenRoute("IntroScreen", ScreenDefinitions.introScreen);
        screenRouteArr[2] = new ScreenRoute("LoginScreen", ScreenDefinitions.loginScreen);
        screenRouteArr[3] = new ScreenRoute("TermsAndConditionsScreen", ScreenDefinitions.termsAndConditionsScreen);
        screenRouteArr[4] = new ScreenRoute("PrivacyPolicyScreen", ScreenDefinitions.privacyPolicyScreen);
        screenRouteArr[5] = new ScreenRoute("OnlineAppInfoScreen", ScreenDefinitions.onlineAppInfoScreen);
        screenRouteArr[6] = new ScreenRoute("AboutUsScreen", ScreenDefinitions.aboutUsScreen);
        screenRouteArr[7] = new ScreenRoute("UpdateAppScreen", ScreenDefinitions.updateAppScreen);
        screenRouteArr[8] = new ScreenRoute("MainScreen", ScreenDefinitions.mainScreen);
        screenRouteArr[9] = new ScreenRoute("SettingScreen", ScreenDefinitions.settingScreen);
        screenRouteArr[10] = new ScreenRoute("EditAdminScreen", ScreenDefinitions.editAdminScreen);
        screenRouteArr[11] = new ScreenRoute("SubscriptionScreen", ScreenDefinitions.subscriptionScreen);
        screenRouteArr[12] = new ScreenRoute("SmsSettingScreen", ScreenDefinitions.smsSettingScreen);
        screenRouteArr[13] = new ScreenRoute("MessageTemplateScreen", ScreenDefinitions.messageTemplateScreen);
        screenRouteArr[14] = new ScreenRoute("StudentsScreen", ScreenDefinitions.studentsScreen);
        screenRouteArr[15] = new ScreenRoute("BatchesScreen", ScreenDefinitions.batchesScreen);
        screenRouteArr[16] = new ScreenRoute("StaffListScreen", ScreenDefinitions.staffListScreen);
        screenRouteArr[17] = new ScreenRoute("CollectedFeeListScreen", ScreenDefinitions.collectedFeeListScreen);
        screenRouteArr[18] = new ScreenRoute("ExpensesListScreen", ScreenDefinitions.expensesListScreen);
        screenRouteArr[19] = new ScreenRoute("BirthdayListScreen", ScreenDefinitions.birthdayListScreen);
        screenRouteArr[20] = new ScreenRoute("DueFeeListScreen", ScreenDefinitions.dueFeeListScreen);
        screenRouteArr[21] = new ScreenRoute("ExamsListScreen", ScreenDefinitions.examsListScreen);
        screenRouteArr[22] = new ScreenRoute("StaffProfileDisplayScreen", ScreenDefinitions.staffProfileDisplayScreen);
        screenRouteArr[23] = new ScreenRoute("AddSalaryScreen", ScreenDefinitions.addSalaryScreen);
        screenRouteArr[24] = new ScreenRoute("StudentInfoScreen", ScreenDefinitions.studentInfoScreen);
        screenRouteArr[25] = new ScreenRoute("BatchListForAttendanceScreen", ScreenDefinitions.batchListForAttendanceScreen);
        screenRouteArr[26] = new ScreenRoute("AttendanceScreen", ScreenDefinitions.attendanceScreen);
        screenRouteArr[27] = new ScreenRoute("StaffAttendanceScreen", ScreenDefinitions.staffAttendanceScreen);
        screenRouteArr[28] = new ScreenRoute("AddStudentScreen", ScreenDefinitions.addStudentScreen);
        screenRouteArr[29] = new ScreenRoute("AssignBatchScreen", ScreenDefinitions.assignBatchScreen);
        screenRouteArr[30] = new ScreenRoute("AddFeeScreen", ScreenDefinitions.addFeeScreen);
        screenRouteArr[31] = new ScreenRoute("FeeCategorySettingsScreen", ScreenDefinitions.feeCategorySettingsScreen);
        screenRouteArr[32] = new ScreenRoute("AddStaffScreen", ScreenDefinitions.addStaffScreen);
        screenRouteArr[33] = new ScreenRoute("AddBatchScreen", ScreenDefinitions.addBatchScreen);
        screenRouteArr[34] = new ScreenRoute("AddEnquiryScreen", ScreenDefinitions.addEnquiryScreen);
        screenRouteArr[35] = new ScreenRoute("EnquiryListScreen", ScreenDefinitions.enquiryListScreen);
        screenRouteArr[36] = new ScreenRoute("EnquiryDisplayScreen", ScreenDefinitions.enquiryDisplayScreen);
        screenRouteArr[37] = new ScreenRoute("BatchInfoScreen", ScreenDefinitions.batchInfoScreen);
        screenRouteArr[38] = new ScreenRoute("BatchShiftScreen", ScreenDefinitions.batchShiftScreen);
        screenRouteArr[39] = new ScreenRoute("AddExamScreen", ScreenDefinitions.addExamScreen);
        screenRouteArr[40] = new ScreenRoute("BatchStudentRelationDisplayScreen", ScreenDefinitions.batchStudentRelationDisplayScreen);
        screenRouteArr[41] = new ScreenRoute("AttendanceSmsScreen", ScreenDefinitions.attendanceSmsScreen);
        screenRouteArr[42] = new ScreenRoute("MessageSenderScreen", ScreenDefinitions.messageSenderScreen);
        screenRouteArr[43] = new ScreenRoute("AiAssistantScreen", ScreenDefinitions.aiAssistantScreen);
        // Reading ScreenDefinitions fields above runs its static initialization first, so every
        // definition exists before the list is built.
        screens = AppUiHelpers.listOfOrEmpty(screenRouteArr);
    }
}
