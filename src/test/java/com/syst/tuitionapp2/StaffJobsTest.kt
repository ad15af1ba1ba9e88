package com.syst.tuitionapp2

import android.app.Activity
import androidx.room.util.performSuspending
import app.dao.DaoQueryCallable
import app.entity.Gender
import app.entity.SalaryType
import app.entity.StaffEntity
import app.entity.Status2
import app.finance.model.StaffListItem
import app.pipeline.SyncRepository
import app.ui.screens2.TaskDispatcher
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The staff and salary jobs, each from the program's start through its screen, checked in the database. */
@RunWith(RobolectricTestRunner::class)
class StaffJobsTest {

    private fun Activity.sync() = component().dataRepositoryProvider.get() as SyncRepository

    private fun Activity.addStaff(name: String, position: String, salaryType: SalaryType, salary: Double): Int = runBlocking {
        val staff = StaffEntity(null, name, null, "9876543210", null, null, Gender.Female, position, salaryType, salary, Date(0), null, null, Status2.Active)
        performSuspending(sync().crudDao.database, false, true, TaskDispatcher(9, sync().crudDao, staff))
        staffList().single { it.name == name }.staffId
    }

    @Suppress("UNCHECKED_CAST")
    private fun Activity.staffList(): List<StaffListItem> =
        runBlocking { performSuspending(sync().crudDao.database, true, false, DaoQueryCallable(29)) as List<StaffListItem> }

    private fun Activity.staff(id: Int): StaffEntity =
        runBlocking { app.staff2.data.StaffRepository(component().feeRepositoryProvider.get() as app.dao.FeeRepository, sync()).getStaff(id)!! }

    @Test
    fun staffAreListed() {
        val activity = launchMainActivity()
        activity.addStaff("Asha", "Teacher", SalaryType.Monthly, 12000.0)
        activity.addStaff("Ravi", "Clerk", SalaryType.Daily, 500.0)
        activity.navigateTo("StaffListScreen")
        activity.waitForText("Ravi")
        assertTrue(activity.shownTexts().containsAll(listOf("Asha", "Teacher", "Ravi", "Clerk")))
    }

    @Test
    fun staffAreAddedAndEditedInThreeSteps() {
        val activity = launchMainActivity()
        activity.navigateTo("StaffListScreen")
        activity.waitForText("There is no staff found")
        activity.click("Add staff")
        activity.waitForText("Staff information")
        activity.click("Next")
        activity.waitForText("Enter the staff name")
        activity.type("Staff name", "Meena")
        activity.click("Next")
        activity.waitForText("Contact info")
        activity.type("Text number", "98765")
        activity.click("Next")
        activity.waitForText("Enter a 10 digit number")
        activity.type("Text number", "9876543210")
        activity.click("Next")
        activity.waitForText("Institute information")
        activity.type("Position", "Teacher")
        activity.type("Salary", "15000")
        activity.click("Save")
        activity.waitForText("Meena")

        val id = activity.staffList().single().staffId
        val saved = activity.staff(id)
        assertEquals(listOf("Meena", "9876543210", "Teacher", SalaryType.Monthly, 15000.0, Status2.Active),
            listOf(saved.name, saved.mobile2, saved.position, saved.salaryType, saved.salary, saved.status))

        activity.navigateTo("AddStaffScreen", id.toString())
        activity.waitForText("Edit staff")
        activity.waitForText("Meena")
        activity.click("Next")
        activity.click("Next")
        activity.type("Salary", "16000")
        activity.click("Save")
        waitUntil("the salary changed") { activity.staff(id).salary == 16000.0 }
        assertEquals(listOf(id), activity.staffList().map { it.staffId })
    }
}
