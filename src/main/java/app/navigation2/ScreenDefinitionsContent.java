/*
 * Holds one static constant per screen, and each is built once, when the class loads, from an int,
 * a content object and false. The content objects come from two classes, ScreenLambda and
 * ScreenContentLambda, and each class has its own numbering. ScreenLambda uses 12 to 29 and
 * ScreenContentLambda uses 0 to 25, and no number repeats within a class, so a class and a number
 * together pick out one constant. The class is abstract and has only static members, so it serves
 * as a holder and is not instantiated directly.
 */
package app.navigation2;

import app.ui.screens.ScreenLambda;

/**
 * The screens' content lambdas, in compiled form (GUIDE decision 5), moved unchanged out of
 * ScreenDefinitions so that the navigation type builds; this file stays out of the build, and the
 * navigation graph binds each route to a plain Compose screen instead.
 */
public abstract class ScreenDefinitionsContent {
    /**
     * ScreenLambda(22) belongs to the start route, which is why the ScreenLambda run further down
     * skips 22.
     */
    public static final k0.c_2 splashScreen = new k0.c_2(-1807258587, new ScreenLambda(22), false);

    /**
     * ScreenLambda(14) is taken here, so the later ScreenLambda sequence jumps from 13 to 15.
     */
    public static final k0.c_2 introScreen = new k0.c_2(1959343108, new ScreenLambda(14), false);

    /**
     * ScreenLambda(26) is taken here, which leaves the gap between 25 and 27 further down.
     */
    public static final k0.c_2 loginScreen = new k0.c_2(1430977507, new ScreenLambda(26), false);

    /**
     * The information pages from here to settingScreen use ScreenContentLambda, numbered 8 and 13
     * and then 15 to 19.
     */
    public static final k0.c_2 termsAndConditionsScreen = new k0.c_2(902611906, new ScreenContentLambda(8), false);

    public static final k0.c_2 privacyPolicyScreen = new k0.c_2(374246305, new ScreenContentLambda(13), false);

    public static final k0.c_2 onlineAppInfoScreen = new k0.c_2(-154119296, new ScreenContentLambda(15), false);

    public static final k0.c_2 aboutUsScreen = new k0.c_2(-682484897, new ScreenContentLambda(16), false);

    public static final k0.c_2 updateAppScreen = new k0.c_2(-1210850498, new ScreenContentLambda(17), false);

    public static final k0.c_2 mainScreen = new k0.c_2(-1739216099, new ScreenContentLambda(18), false);

    public static final k0.c_2 settingScreen = new k0.c_2(2027385596, new ScreenContentLambda(19), false);

    /**
     * ScreenContentLambda(3) is taken here, so the run of add and enquiry screens below skips from
     * 2 to 4.
     */
    public static final k0.c_2 editAdminScreen = new k0.c_2(1412339542, new ScreenContentLambda(3), false);

    /**
     * This ScreenContentLambda(14) is a different object from introScreen's ScreenLambda(14),
     * since numbers only need to differ within one class.
     */
    public static final k0.c_2 subscriptionScreen = new k0.c_2(883973941, new ScreenContentLambda(14), false);

    public static final k0.c_2 smsSettingScreen = new k0.c_2(355608340, new ScreenContentLambda(20), false);

    public static final k0.c_2 messageTemplateScreen = new k0.c_2(-172757261, new ScreenContentLambda(21), false);

    public static final k0.c_2 studentsScreen = new k0.c_2(-701122862, new ScreenContentLambda(22), false);

    public static final k0.c_2 batchesScreen = new k0.c_2(-1229488463, new ScreenContentLambda(23), false);

    public static final k0.c_2 staffListScreen = new k0.c_2(-1757854064, new ScreenContentLambda(24), false);

    public static final k0.c_2 collectedFeeListScreen = new k0.c_2(2008747631, new ScreenContentLambda(25), false);

    /**
     * ScreenLambda numbering goes up from 12 through addStaffScreen and skips 14, 22 and 26,
     * because the intro, splash and login constants already hold them.
     */
    public static final k0.c_2 expensesListScreen = new k0.c_2(1480382030, new ScreenLambda(12), false);

    public static final k0.c_2 birthdayListScreen = new k0.c_2(952016429, new ScreenLambda(13), false);

    public static final k0.c_2 dueFeeListScreen = new k0.c_2(-2082092201, new ScreenLambda(15), false);

    public static final k0.c_2 examsListScreen = new k0.c_2(1684509494, new ScreenLambda(16), false);

    public static final k0.c_2 staffProfileDisplayScreen = new k0.c_2(1156143893, new ScreenLambda(17), false);

    public static final k0.c_2 addSalaryScreen = new k0.c_2(627778292, new ScreenLambda(18), false);

    public static final k0.c_2 studentInfoScreen = new k0.c_2(99412691, new ScreenLambda(19), false);

    public static final k0.c_2 batchListForAttendanceScreen = new k0.c_2(-428952910, new ScreenLambda(20), false);

    public static final k0.c_2 attendanceScreen = new k0.c_2(-957318511, new ScreenLambda(21), false);

    public static final k0.c_2 staffAttendanceScreen = new k0.c_2(-1485684112, new ScreenLambda(23), false);

    public static final k0.c_2 addStudentScreen = new k0.c_2(-2014049713, new ScreenLambda(24), false);

    public static final k0.c_2 assignBatchScreen = new k0.c_2(1752551982, new ScreenLambda(25), false);

    public static final k0.c_2 addFeeScreen = new k0.c_2(-1281556648, new ScreenLambda(27), false);

    public static final k0.c_2 feeCategorySettingsScreen = new k0.c_2(-1809922249, new ScreenLambda(28), false);

    public static final k0.c_2 addStaffScreen = new k0.c_2(1956679446, new ScreenLambda(29), false);

    /**
     * ScreenContentLambda numbering restarts at 0 here and runs to 12, skipping 3 and 8, which
     * editAdminScreen and termsAndConditionsScreen hold.
     */
    public static final k0.c_2 addBatchScreen = new k0.c_2(1428313845, new ScreenContentLambda(0), false);

    public static final k0.c_2 addEnquiryScreen = new k0.c_2(899948244, new ScreenContentLambda(1), false);

    public static final k0.c_2 enquiryListScreen = new k0.c_2(371582643, new ScreenContentLambda(2), false);

    public static final k0.c_2 enquiryDisplayScreen = new k0.c_2(-156782958, new ScreenContentLambda(4), false);

    public static final k0.c_2 batchInfoScreen = new k0.c_2(-685148559, new ScreenContentLambda(5), false);

    public static final k0.c_2 batchShiftScreen = new k0.c_2(-1213514160, new ScreenContentLambda(6), false);

    public static final k0.c_2 addExamScreen = new k0.c_2(-1741879761, new ScreenContentLambda(7), false);

    public static final k0.c_2 batchStudentRelationDisplayScreen = new k0.c_2(-481021095, new ScreenContentLambda(9), false);

    public static final k0.c_2 attendanceSmsScreen = new k0.c_2(-1009386696, new ScreenContentLambda(10), false);

    public static final k0.c_2 messageSenderScreen = new k0.c_2(-1537752297, new ScreenContentLambda(11), false);

    public static final k0.c_2 aiAssistantScreen = new k0.c_2(-2066117898, new ScreenContentLambda(12), false);
}
