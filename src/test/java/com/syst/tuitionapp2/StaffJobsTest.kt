/*
 * Runs the staff and salary jobs from the program's start through their screens and checks the
 * results in the database. Most tests sign in via launchOnTheDashboard and open the staff list.
 * They then seed rows directly through the sync repository's DAO or a StaffRepository while that
 * screen is open and wait for it to show them. Clicks and typing drive the UI, and the private
 * helpers read back what was stored. The server field holds the stubs server and is stopped after
 * every test.
 */
package com.syst.tuitionapp2

import android.app.Activity
import android.content.Intent
import androidx.room.util.performSuspending
import app.backup.DateUtils
import app.dao.DaoQueryCallable
import app.entity.Gender
import app.entity.SalaryEntity
import app.entity.SalaryType
import app.entity.StaffAttendance
import app.entity.StaffAttendanceStatus
import app.entity.StaffEntity
import app.entity.Status2
import app.finance.model.StaffListItem
import app.pipeline.ContactSyncTask
import app.pipeline.SyncRepository
import app.ui.screens2.TaskDispatcher
import com.google.gson.Gson
import com.syst.tuitionapp2.ui.main.staff.addSalary.AddSalaryScreenUiState
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import stubs.server.ApiServer
import stubs.signin.LocalAccount
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the program with the stubs server where its setting points and signs in as a user does,
 * with a year of paid time, to the dashboard.
 */
fun launchOnTheDashboard(): Pair<Activity, ApiServer> {
    val activity = launchMainActivity()
    val server = startStubsServer(activity)
    // The paid-until date is set for the account's uid before signing in, so sign-in ends on the
    // dashboard, whose overview text is awaited.
    server.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().plusYears(1).toString())
    activity.signInAsUser()
    activity.waitForText(activity.getString(R.string.overview))
    return activity to server
}

/** The staff and salary jobs, each from the program's start through its screen, checked in the database. */
@RunWith(RobolectricTestRunner::class)
class StaffJobsTest {
    private var server: ApiServer? = null

    @After
    fun stopServer() {
        server?.stop()
    }

    /** The dashboard after signing in, then its staff row: the staff list. */
    private fun openStaffList(): Activity {
        val (activity, started) = launchOnTheDashboard()
        // Keeping the server in the field lets the @After method stop it even when the test fails.
        server = started
        activity.click(activity.getString(R.string.staff))
        return activity
    }

    private fun Activity.sync() = component().dataRepositoryProvider.get() as SyncRepository

    /**
     * Writes the row through Room's performSuspending as a write inside a transaction, with a null
     * id so the database assigns one. It then finds that id by name in the staff list, so names
     * must be unique within a test: single fails on a duplicate or a missing row. Every staff
     * member gets the same mobile number.
     */
    private fun Activity.addStaff(name: String, position: String?, salaryType: SalaryType, salary: Double): Int = runBlocking {
        val staff = StaffEntity(null, name, null, "9876543210", null, null, Gender.Female, position, salaryType, salary, Date(0), null, null, Status2.Active)
        performSuspending(sync().crudDao.database, false, true, TaskDispatcher(9, sync().crudDao, staff))
        staffList().single { it.name == name }.staffId
    }

    @Suppress("UNCHECKED_CAST")
    private fun Activity.staffList(): List<StaffListItem> =
        runBlocking { performSuspending(sync().crudDao.database, true, false, DaoQueryCallable(29)) as List<StaffListItem> }

    /**
     * Looks a staff member up through a fresh StaffRepository; the !! makes a missing id fail the
     * test.
     */
    private fun Activity.staff(id: Int): StaffEntity =
        runBlocking { app.staff2.data.StaffRepository(component().feeRepositoryProvider.get() as app.dao.FeeRepository, sync()).getStaff(id)!! }

    @Test
    fun staffAreListed() {
        val activity = openStaffList()
        activity.addStaff("Asha", "Teacher", SalaryType.Monthly, 12000.0)
        activity.addStaff("Ravi", null, SalaryType.Daily, 500.0)
        activity.waitForText("Ravi")
        // Ravi has no position, so the absence of any "null" text shows a missing position is left
        // out rather than printed.
        assertTrue(activity.shownTexts().containsAll(listOf("Asha", "Teacher", "Ravi")) && "null" !in activity.shownTexts())
    }

    @Test
    fun staffAreAddedAndEditedInThreeSteps() {
        val activity = openStaffList()
        activity.waitForText("There is no staff found")
        activity.click("Add staff")
        activity.waitForText("Staff information")
        // Pressing Next with the name still empty keeps the form on this step and shows the name
        // error.
        activity.click("Next")
        activity.waitForText("Enter the staff name")
        activity.type("Staff name", "Meena")
        activity.click("Next")
        activity.waitForText("Contact info")
        // Five digits are typed so that moving on shows the ten-digit error.
        activity.type("Text number", "98765")
        activity.click("Next")
        activity.waitForText("Enter a 10 digit number")
        // Back to the first step and on again: the number's error waits for the second step.
        activity.click("Previous")
        activity.waitForText("Staff information")
        activity.click("Next")
        activity.waitForText("Contact info")
        activity.type("Text number", "9876543210")
        activity.click("Next")
        activity.waitForText("Institute information")
        activity.type("Position", "Teacher")
        activity.type("Salary", "15000")
        activity.click("Save")
        activity.waitForText("Meena")

        // single proves the save added exactly one row; no salary type was picked in the form, yet
        // it is saved as Monthly.
        val id = activity.staffList().single().staffId
        val saved = activity.staff(id)
        assertEquals(listOf("Meena", "9876543210", "Teacher", SalaryType.Monthly, 15000.0, Status2.Active),
            listOf(saved.name, saved.mobile2, saved.position, saved.salaryType, saved.salary, saved.status))

        activity.click("Meena")
        activity.click("Staff menu")
        activity.click("Edit staff")
        activity.waitForText("Edit staff")
        activity.waitForText("Meena")
        // Two Next presses pass the first two steps, which keep the saved name and number, to
        // reach the salary field.
        activity.click("Next")
        activity.click("Next")
        activity.type("Salary", "16000")
        activity.click("Save")
        waitUntil("the salary changed") { activity.staff(id).salary == 16000.0 }
        // The edit must change the same row, so the list still holds only the original id.
        assertEquals(listOf(id), activity.staffList().map { it.staffId })
    }

    private fun Activity.staffRepository() = app.staff2.data.StaffRepository(component().feeRepositoryProvider.get() as app.dao.FeeRepository, sync())

    /** A day of the current month, at midnight as the attendance screen stores it. */
    private fun day(d: Int): Date = DateUtils.parseDate(String.format("%02d/", d) + DateUtils.formatDate("MM/yyyy", Date()), "dd/MM/yyyy")

    /**
     * Stores a Present attendance for a day of the current month straight through the repository;
     * day() builds it by formatting, for example, 2 as "02/" plus this month's "MM/yyyy" and
     * parsing it back, which leaves the time at midnight.
     */
    private fun Activity.markPresent(staffId: Int, d: Int, pay: Double) = runBlocking {
        staffRepository().saveStaffAttendance(StaffAttendance(null, staffId, StaffAttendanceStatus.Present, null, day(d), pay, 0.0, 0.0, 0.0, pay))
    }

    /**
     * Takes the salaries flow's first emission, the rows stored now, rather than collecting it.
     */
    private fun Activity.salaries(staffId: Int): List<SalaryEntity> = runBlocking { staffRepository().staffDao.getSalaries(staffId).first() }

    @Test
    fun staffProfileShowsTheMonthAndDeletesTheStaffMember() {
        val activity = openStaffList()
        val id = activity.addStaff("Ravi", "Clerk", SalaryType.Daily, 500.0)
        activity.markPresent(id, 1, 500.0)
        activity.markPresent(id, 2, 500.0)
        activity.waitForText("Ravi")
        activity.click("Ravi")
        activity.waitForText("Daily ₹500")
        // Both marked days fall in the current month, so the month label and day 2's date are
        // expected on the profile.
        assertTrue(activity.shownTexts().toString(), activity.shownTexts().containsAll(listOf("Clerk", "Present", DateUtils.formatDate("dd/MM/yyyy", day(2)), DateUtils.formatDate("MMM-yyyy", Date()))))

        activity.click("Staff menu")
        activity.click("Delete staff")
        activity.click("Delete")
        waitUntil("the staff member deleted") { activity.staffList().isEmpty() }
        // Deleting the staff member must remove their attendance too: the month's query, keyed by
        // "MM-yyyy", returns an empty list.
        assertEquals(emptyList<Any>(), runBlocking { activity.staffRepository().getStaffAttendances(id, DateUtils.formatDate("MM-yyyy", Date())).first() })
    }

    @Test
    fun salariesAreRecordedEditedAndDeleted() {
        val activity = openStaffList()
        val id = activity.addStaff("Ravi", "Clerk", SalaryType.Daily, 500.0)
        activity.markPresent(id, 1, 500.0)
        activity.markPresent(id, 2, 450.0)
        activity.waitForText("Ravi")
        activity.click("Ravi")
        activity.waitForText("Daily ₹500")
        activity.click("Add salary")
        // Earned salary sums the marked days' pay: 500.0 for day 1 plus 450.0 for day 2 gives
        // 950.0, matched on the screen text's exact ending.
        waitUntil("the earned salary counted") { activity.shownTexts().any { it.endsWith("Salary is  950.0") } }
        activity.type("Paid amount", "900")
        activity.type("Deduction amount", "50")
        activity.type("Payment mode", "Cash")
        activity.click("Add salary")
        activity.waitForText("₹900")
        val paid = activity.salaries(id).single()
        // The start date is the first marked day, and the payment date is today cut to midnight by
        // formatting to dd/MM/yyyy and parsing back.
        assertEquals(listOf(900.0, 50.0, "Cash", day(1), DateUtils.parseDate(DateUtils.formatDate("dd/MM/yyyy", Date()), "dd/MM/yyyy")),
            listOf(paid.paidAmount, paid.deduction, paid.paymentMode, paid.startDate, paid.paymentDate))

        activity.click("Update salary")
        activity.waitForText("Update salary")
        activity.type("Paid amount", "950")
        activity.click("Update salary")
        waitUntil("the salary changed") { activity.salaries(id).map { it.paidAmount } == listOf(950.0) }
        // The update keeps the salary's id, so the row is changed in place and not replaced.
        assertEquals(paid.salaryId, activity.salaries(id).single().salaryId)

        activity.waitForText("₹950")
        activity.click("Delete salary")
        activity.click("Delete")
        waitUntil("the salary deleted") { activity.salaries(id).isEmpty() }
    }

    @Test
    fun aSalarySlipIsDrawnAndShared() {
        val activity = openStaffList()
        val id = activity.addStaff("Ravi", "Clerk", SalaryType.Daily, 500.0)
        runBlocking {
            // Records a salary of 1000.0 for the staff member through ContactSyncTask before the
            // profile opens, which the ₹1,000 wait then confirms.
            ContactSyncTask(activity.sync(), SalaryEntity(null, id, day(3), day(1), day(2), 1000.0, 0.0, "Cash", null)).run()
        }
        activity.waitForText("Ravi")
        activity.click("Ravi")
        activity.waitForText("₹1,000")
        activity.click("Salary slip")

        var sent: Intent? = null
        // The started intents are polled across frames until one appears; the lambda keeps the one
        // it takes for the checks below.
        waitUntil("the slip shared") { sent = shadowOf(activity.application).nextStartedActivity; sent != null }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        assertEquals("com.whatsapp", sent!!.`package`)
        // single requires exactly one non-empty file in the SalarySlips folder.
        val slip = activity.documents("SalarySlips").single()
        assertTrue(slip.name.endsWith("_salary_slip.png") && slip.length() > 0)
        // The jid is the mobile number addStaff gave the staff member, followed by the WhatsApp
        // address suffix.
        assertEquals("9876543210@s.whatsapp.net", sent!!.getStringExtra("jid"))
    }

    /** The salary earned is the sum of the marked days' pay between the form's dates, both included. */
    @Test
    fun salaryCountsTheMarkedDaysInItsPeriod() {
        // No server or sign-in is needed here: the data is seeded directly and the salary form is
        // reached through the navigator.
        val activity = launchMainActivity()
        val id = activity.addStaff("Ravi", "Clerk", SalaryType.Hourly, 100.0)
        activity.markPresent(id, 1, 800.0)
        activity.markPresent(id, 2, 600.0)
        activity.markPresent(id, 3, 700.0)
        // The form goes to the route as JSON; its two dd/MM/yyyy dates bound the period to days 2
        // and 3 of this month.
        val form = AddSalaryScreenUiState(id, null, "Ravi", 2, 100.0, null, "03/01/2030",
            DateUtils.formatDate("dd/MM/yyyy", day(2)), DateUtils.formatDate("dd/MM/yyyy", day(3)), "0.0", "0.0", null, null)
        activity.navigateTo("AddSalaryScreen", Gson().toJson(form))
        // Only days 2 and 3 fall in the period, so 600.0 plus 700.0 gives 1300.0; day 1's 800.0 is
        // left out.
        waitUntil("the earned salary counted") { activity.shownTexts().any { it.endsWith("Salary is  1300.0") } }
        // The rate line must match the staff member's Hourly type and salary of 100.0.
        assertTrue(activity.shownTexts().contains("Hourly ₹100"))
    }
}
