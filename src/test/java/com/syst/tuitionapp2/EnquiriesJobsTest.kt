/*
 * Works the enquiry screens from the launched activity and checks the stored enquiries and notes,
 * the exported workbook and the dial, SMS and WhatsApp intents. insertEnquiry seeds rows whose
 * follow-up date decides what the Today filter shows, and enquiries() and notes() read back what
 * the screens stored. List checks compare shownNames(), the on-screen texts kept only when they
 * appear in NAMES, so filtering, search and order are checked together.
 */
package com.syst.tuitionapp2

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions.OnClick
import androidx.compose.ui.semantics.SemanticsProperties.ContentDescription
import androidx.compose.ui.semantics.getOrNull
import app.backup.DateUtils
import app.dao.DaoQueryCallable
import app.dao.EntityInserter
import app.dao.SqlQueryRunner
import app.entity.EnquiryEntity
import app.entity.EnquiryNoteEntity
import app.entity.Status2
import java.io.File
import java.util.Date
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Add and edit an enquiry, browse and export the enquiries, and work on one.
@RunWith(RobolectricTestRunner::class)
class EnquiriesJobsTest {
    /**
     * Lets queued work finish after each test.
     */
    @After
    fun settle() = idle()

    @Test
    fun addsAnEnquiryThenEditsIt() {
        val activity = launchMainActivity()
        activity.navigateTo("AddEnquiryScreen")
        activity.waitForText("Add enquiry")
        activity.type("Student name", "Meera")
        activity.type("Mobile number", "9000000007")
        activity.type("Main subject", "Physics")
        activity.click("Save")
        waitUntil("the enquiry saved") { activity.enquiries().isNotEmpty() }
        val saved = activity.enquiries().single()
        assertEquals(listOf("Meera", "9000000007", "Physics"), listOf(saved.studentName, saved.number, saved.topic))
        assertEquals(Status2.Active, saved.enquiryStatus)
        assertEquals(DateUtils.formatDate("dd/MM/yyyy", Date()), DateUtils.formatDate("dd/MM/yyyy", saved.dateOfEnquiry))

        activity.navigateTo("AddEnquiryScreen", "${saved.enquiryId}")
        activity.waitForText("Edit enquiry").waitForText("Meera")
        activity.type("Mobile number", "9000000008")
        activity.click("Save")
        waitUntil("the enquiry changed") { activity.enquiries().single().number == "9000000008" }
        assertEquals(saved.enquiryId, activity.enquiries().single().enquiryId)
    }

    @Test
    fun browsesFiltersSearchesAndExportsTheEnquiries() {
        val activity = launchMainActivity()
        val today = Date()
        // Exactly one DAY after now.
        val tomorrow = Date(today.time + DAY)
        activity.insertEnquiry("Meera", "Physics", tomorrow, Status2.Active)
        activity.insertEnquiry("Ravi", "Maths", today, Status2.Active)
        // A closed enquiry, so only the Closed filter shows it.
        activity.insertEnquiry("Kiran", "Maths", tomorrow, Status2.Close)
        activity.navigateTo("EnquiryListScreen")
        activity.waitForText("Meera").waitForText("Ravi").waitForText("Kiran")

        activity.click("Closed")
        // The Closed filter shows only the closed enquiry.
        waitUntil("the closed enquiries") { activity.shownNames() == listOf("Kiran") }
        activity.click("Today")
        // Today replaces the Closed filter: only the active enquiry due today is left.
        waitUntil("today's follow-ups") { activity.shownNames() == listOf("Ravi") }
        // The export writes the enquiries shown.
        activity.click("Export to Excel")
        val sheet = File(activity.downloads(), "ExcelFiles/Enquiry/enquiries.xls")
        waitUntil("the sheet written") { sheet.length() > 0 }
        val rows = HSSFWorkbook(sheet.inputStream()).getSheet("Enquiries")
        // Rows from 1 skip the header; column 1 holds the name, and only the enquiry on screen was
        // written.
        assertEquals(listOf("Ravi"), (1..rows.lastRowNum).map { rows.getRow(it).getCell(1).stringCellValue })

        activity.click("All")
        // The search looks in the names and the subjects.
        activity.clickNode(activity.nodes().filter { it.config.getOrNull(ContentDescription) == listOf("") }[1])
        activity.type("Enquiry", "maths")
        // The lowercase query matches both Maths enquiries, so the search ignores case.
        waitUntil("the search") { activity.shownNames() == listOf("Ravi", "Kiran") }
    }

    @Test
    fun viewsAnEnquiryWithItsNotesCallsAndMessagesClosesAndDeletesIt() {
        val activity = launchMainActivity()
        val id = activity.insertEnquiry("Meera", "Physics", Date(), Status2.Active)
        activity.navigateTo("EnquiryDisplayScreen", "$id")
        activity.waitForText("Meera").click("Add note")
        activity.type("Note", "Asked for the fees")
        activity.click("Save")
        waitUntil("the note saved") { activity.notes(id).map { it.note } == listOf("Asked for the fees") }
        activity.waitForText("Asked for the fees").click("Delete note")
        activity.click("Delete")
        // The note must be gone both from the table and from the screen.
        waitUntil("the note deleted") { activity.notes(id).isEmpty() && "Asked for the fees" !in activity.shownTexts() }

        // The contact card's buttons, after the bar's back button, in its order: WhatsApp, SMS, call.
        val (whatsApp, sms, call) = activity.nodes().filter { it.config.getOrNull(ContentDescription) == listOf("") && OnClick in it.config }.takeLast(3)
        activity.clickNode(call)
        val dial = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The call button opens the dialer with the stored number rather than placing the call.
        assertEquals("tel:9000000001", dial.dataString)
        activity.clickNode(sms)
        val text = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, text.action)
        assertEquals("smsto:9000000001", text.dataString)
        activity.clickNode(whatsApp)
        // The WhatsApp button opens a URI carrying the stored number and an empty text.
        assertEquals("https://api.whatsapp.com/send?phone=9000000001&text=", shadowOf(activity.application).nextStartedActivity.dataString)

        activity.click("Close enquiry")
        waitUntil("the enquiry closed") { activity.enquiries().single().enquiryStatus == Status2.Close }
        // Once the enquiry is closed, the screen offers to reopen it.
        activity.waitForText("Reopen enquiry").click("Delete enquiry")
        activity.click("Delete")
        waitUntil("the enquiry deleted") { activity.enquiries().isEmpty() }
    }

    @Test
    fun todaysFollowUpsAreThoseOfTheCalendarDay() {
        val activity = launchMainActivity()
        // Formatting today as dd/MM/yyyy and parsing it back drops the time, giving local
        // midnight.
        val midnight = DateUtils.parseDate(DateUtils.formatDate("dd/MM/yyyy", Date()), "dd/MM/yyyy")
        // Follow-ups fall at midnight - 1 ms, midnight, midnight + DAY - 1 ms and midnight + DAY.
        // Only the middle two count as today, so the day includes midnight and stops just before
        // the next one.
        activity.insertEnquiry("Last night", "", Date(midnight.time - 1), Status2.Active)
        activity.insertEnquiry("At midnight", "", midnight, Status2.Active)
        activity.insertEnquiry("Late today", "", Date(midnight.time + DAY - 1), Status2.Active)
        activity.insertEnquiry("Tomorrow", "", Date(midnight.time + DAY), Status2.Active)
        activity.navigateTo("EnquiryListScreen")
        // Seeing the last seeded enquiry shows that all four have loaded before the filter is
        // applied.
        activity.waitForText("Tomorrow").click("Today")
        waitUntil("today's follow-ups") { activity.shownNames() == listOf("At midnight", "Late today") }
    }
}

/**
 * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
 */
private const val DAY = 24 * 3600 * 1000L

/**
 * Every seeded name; shownNames keeps only these, dropping labels and buttons.
 */
private val NAMES = listOf("Meera", "Ravi", "Kiran", "Last night", "At midnight", "Late today", "Tomorrow")

/** The enquiries' names that the list shows, in its order. */
private fun Activity.shownNames() = shownTexts().filter { it in NAMES }

/**
 * Every enquiry gets the same mobile number and now as its enquiry date; returns the new row's id
 * as an Int.
 */
private fun Activity.insertEnquiry(name: String, topic: String, followUp: Date, status: Status2): Int = write {
    EntityInserter(6).insertAndReturnId(it, EnquiryEntity(null, name, "9000000001", null, topic, null, Date(), followUp, status))
}.toInt()

/**
 * The query's result is cast unchecked to a list of enquiries.
 */
@Suppress("UNCHECKED_CAST")
private fun Activity.enquiries(): List<EnquiryEntity> = read(DaoQueryCallable(26)) as List<EnquiryEntity>

/**
 * The notes stored for the given enquiry id, cast unchecked.
 */
@Suppress("UNCHECKED_CAST")
private fun Activity.notes(enquiryId: Int): List<EnquiryNoteEntity> = read(SqlQueryRunner(enquiryId, 8)) as List<EnquiryNoteEntity>
