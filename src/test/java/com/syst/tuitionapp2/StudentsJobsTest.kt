/*
 * Drives the student screens through Compose semantics nodes: listing, searching, filtering,
 * adding, closing and deleting students, their documents, messages, Excel export and import, and
 * birthdays. Each test first signs in to the dashboard with a paid account, then seeds students,
 * batches, fees and exams straight into the database through the repository and DAOs, and checks
 * the outcome in the tables, in files the app writes, or in the intents it starts. Clicks go
 * through clickLast and clickNode, which invoke a node's OnClick action and then advance a frame,
 * so the UI has recomposed before the next lookup. Activities started for a result are answered by
 * hand through Robolectric's shadow.
 */
package com.syst.tuitionapp2

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.backup.ReceiptContext
import app.dao.SqlQueryRunner
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.ExamContainerEntity
import app.entity.ExamEntity
import app.entity.FeeCategoryEntity
import app.entity.FeePaymentEntity
import app.entity.FeeReceiptEntity
import app.entity.FeeStudentRelationEntity
import app.entity.FeeType
import app.entity.Gender
import app.entity.PaymentMode
import app.entity.Status2
import app.entity.StudentEntity
import com.syst.tuitionapp2.data.local.MainDatabase
import com.syst.tuitionapp2.utils.SMSIntentService
import java.awt.image.BufferedImage
import java.io.File
import java.util.Calendar
import java.time.Duration
import java.time.LocalDate
import java.util.Date
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.apache.poi.ss.usermodel.WorkbookFactory
import org.apache.poi.xssf.usermodel.XSSFWorkbook
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.server.ApiServer
import stubs.signin.LocalAccount
import stubs.signin.LocalGoogleSignIn

// A tall screen, so that a profile's batches show under its details.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1280dp")
class StudentsJobsTest {
    /**
     * Started fresh before each test and stopped after it.
     */
    private lateinit var server: ApiServer

    // The stubs server, with a paid account for the sign-in that opens the dashboard.
    @Before
    fun startServer() {
        server = ApiServer.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port)
        // A year of paid time, so the sign-in ends on the dashboard rather than the subscription
        // screen.
        server.setPaidUntilForTest(LocalAccount.uid(), LocalDate.now().plusYears(1).toString())
    }

    @After
    fun stopServer() {
        server.stop()
    }

    // The student list.
    @Test
    fun browsesSearchesFiltersAndSortsTheStudents() {
        val activity = dashboard()
        // Asha (roll 3) and closed Chetan (roll 2) join Maths, Bina (roll 1) joins Science;
        // Chetan's closed status keeps him out of the first, unfiltered list.
        val maths = activity.addBatch("Maths")
        val science = activity.addBatch("Science")
        activity.join(activity.addStudent("Asha", "3"), maths)
        activity.join(activity.addStudent("Bina", "1"), science)
        activity.join(activity.addStudent("Chetan", "2", Status2.Close), maths)

        activity.openStudents()
        activity.waitForText("Bina")
        // Active students by name at first.
        assertEquals(listOf("Asha", "Bina"), activity.studentNames())

        // The top bar's search button, after its back button.
        activity.clickNode(activity.nodes().filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }[1])
        activity.type("Search by name", "bin")
        activity.waitUntil("the search narrows the list") { activity.studentNames() == listOf("Bina") }
        // The search field is found by the text it now holds and cleared, so the filters below
        // start from the full list.
        activity.type("bin", "")

        activity.click("Filter")
        activity.choose("All batches", "Maths")
        activity.choose("Name", "RollNumber")
        activity.choose("Active", "All")
        activity.click("Apply filter")
        // With Maths, all statuses and roll-number order, Chetan (2) comes before Asha (3), and
        // Science's Bina drops out.
        activity.waitUntil("Maths' students of any status by roll number") { activity.studentNames() == listOf("Chetan", "Asha") }
    }

    // The batch filter's second choice: students still in the batch, or those whose time in it ended.
    @Test
    fun aBatchsRunningAndEndedStudentsAreFilteredApart() {
        val activity = dashboard()
        val maths = activity.addBatch("Maths")
        activity.join(activity.addStudent("Asha", "1"), maths)
        // Bina's time in Maths ended an hour ago, which puts her among the ended students.
        activity.join(activity.addStudent("Bina", "2"), maths, endDate = Date(System.currentTimeMillis() - 3_600_000L))
        // Chetan is in no batch; waiting for his name shows that the full list has loaded before
        // filtering.
        activity.addStudent("Chetan", "3")

        activity.openStudents()
        activity.waitForText("Chetan")
        activity.click("Filter")
        activity.choose("All batches", "Maths")
        activity.click("Apply filter")
        activity.waitUntil("Maths' running students") { activity.studentNames() == listOf("Asha") }
        activity.click("Filter")
        activity.choose("Running", "Ended")
        activity.click("Apply filter")
        activity.waitUntil("Maths' ended students") { activity.studentNames() == listOf("Bina") }
    }

    // A new student with a photo from the camera.
    @Test
    fun addsAStudentWithAPhotoFromTheCamera() {
        val activity = dashboard()
        // Granted up front, so the camera choice starts the capture without asking for permission.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.openStudents()
        activity.menu(activity.getString(R.string.add_student))
        activity.waitForText(activity.getString(R.string.student_name))

        activity.click("Photo")
        activity.clickLast("Camera")
        val capture = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.action)
        val photo = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // The app names the output Uri in the capture intent; an 8x8 PNG is written there, as a
        // camera would, and the result carries no data because the photo is already at that Uri.
        activity.contentResolver.openOutputStream(photo)!!.use { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null)

        activity.type(activity.getString(R.string.student_name), "Divya")
        activity.type(activity.getString(R.string.father_name), "Mohan")
        activity.type(activity.getString(R.string.text_number), "9000000077")
        activity.type(activity.getString(R.string.roll_number), "7")
        // The photo chooser must have closed before Save is tapped.
        activity.waitUntil("the picked photo taken") { "Camera" !in activity.shownTexts() }
        activity.click(activity.getString(R.string.save))

        activity.waitUntil("the student saved") { activity.findStudent("Divya") != null }
        val student = activity.findStudent("Divya")!!
        assertEquals("Mohan", student.father)
        assertEquals("9000000077", student.mobileT)
        assertEquals("7", student.rollNumber)
        // The saved pic is a path to a file that exists.
        assertTrue(student.pic!!, File(student.pic!!).isFile)
        // A new student goes on to the batch assignment.
        activity.waitForText(activity.getString(R.string.assign_batch_n_fee))
    }

    // The profile shows the student's batches with their fees, and their exams.
    @Test
    fun showsAStudentsBatchesFeesAndExams() {
        val activity = dashboard()
        val (studentId, _) = activity.studentWithAPaidFee()
        activity.openProfile("Asha")
        // waitForText returns the activity, so the waits chain: the batch, the 300 paid and the
        // father's name.
        activity.waitForText("Maths").waitForText("₹300").waitForText("Asha's father")
        activity.click(activity.getString(R.string.exams))
        activity.waitForText("Algebra")
        // The exam's marks, 42, shown as a double.
        assertTrue("42.0" in activity.shownTexts())
    }

    // Closing ends the student's batches, reactivating makes them active, deleting removes them.
    @Test
    fun closesReactivatesAndDeletesAStudent() {
        val activity = dashboard()
        val (studentId, relationId) = activity.studentWithAPaidFee()
        activity.openProfile("Asha")
        activity.waitForText("Maths")

        activity.menu(activity.getString(R.string.close))
        // Closing must both set the status and give the batch relation an end date.
        activity.waitUntil("the student closed") { activity.student(studentId)?.status == Status2.Close && activity.relationEnd(relationId) != null }
        activity.menu("Reactivate")
        activity.waitUntil("the student active again") { activity.student(studentId)?.status == Status2.Active }

        activity.menu(activity.getString(R.string.delete_student))
        // The last matching node is the confirmation dialog's button, which lies on top of the
        // profile.
        activity.clickLast(activity.getString(R.string.delete))
        activity.waitUntil("the student deleted") { activity.student(studentId) == null }
        // Deleting the student also removes the batch relations and exam rows that point to it.
        assertEquals(0L, activity.count("SELECT COUNT(*) FROM BatchStudentRelation WHERE studentId = $studentId"))
        assertEquals(0L, activity.count("SELECT COUNT(*) FROM Exam WHERE studentId = $studentId"))
    }

    // The student's ID card, registration form and report, and every listed student's ID card.
    @Test
    fun makesTheStudentsDocuments() {
        val activity = dashboard()
        val (studentId, _) = activity.studentWithAPaidFee()
        activity.addStudent("Bina", "2")
        activity.openProfile("Asha")
        activity.waitForText("Maths")

        activity.menu("ID card")
        activity.clickFirstDesign()
        // Each document is counted as a file in its named folder among the app's documents.
        activity.waitUntil("the ID card") { activity.documents("ID Cards").size == 1 }
        activity.menu("Registration form")
        activity.waitUntil("the registration form") { activity.documents("Registration Forms").size == 1 }
        activity.menu("Student report")
        activity.clickLast(activity.getString(R.string.save))
        activity.waitUntil("the student report") { activity.documents("Student Reports").size == 1 }

        (activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        activity.waitForText("Bina")
        activity.menu("ID cards")
        activity.clickFirstDesign()
        // Three: the one card made from the profile plus one for each of the two listed students.
        activity.waitUntil("both students' ID cards") { activity.documents("ID Cards").size == 3 }
        assertTrue(activity.documents("ID Cards").all { it.length() > 0 })
    }

    // The registration message by SMS, and the fee reminder with the due amount.
    @Test
    fun sendsTheRegistrationMessageAndAFeeReminder() {
        val activity = dashboard()
        val (studentId, _) = activity.studentWithAPaidFee()
        activity.openProfile("Asha")
        activity.waitForText("Maths")

        activity.menu("Registration message")
        activity.clickLast(activity.getString(R.string.text))
        val sms = activity.smsComposer()
        assertEquals(Intent.ACTION_SENDTO, sms.action)
        // Asha's roll "1" gives the default number "90000000" + "01".
        assertEquals("smsto:9000000001", sms.dataString)
        assertTrue(sms.getStringExtra("sms_body")!!, sms.getStringExtra("sms_body")!!.contains("*Asha*"))
        assertTrue(sms.getStringExtra("sms_body")!!.contains("*Maths*"))

        activity.menu("Fee reminder")
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2030, 0, 31) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the date dialog's callback run and start the SMS service before the composer is
        // looked for.
        frame()
        val reminder = activity.smsComposer().getStringExtra("sms_body")!!
        assertTrue(reminder, reminder.contains("*31/01/2030*") && reminder.contains("*Asha*") && reminder.contains("*Maths*"))
        // No "AMOUNT" text may remain in the sent reminder, and a rupee amount must be in it.
        assertTrue(reminder, !reminder.contains("AMOUNT") && reminder.contains("₹"))
    }

    // The listed students in an Excel sheet.
    @Test
    fun exportsTheStudentsToExcel() {
        val activity = dashboard()
        activity.addStudent("Asha", "3")
        activity.addStudent("Bina", "1")
        activity.openStudents()
        activity.waitForText("Bina")
        activity.menu("Export to Excel")
        activity.waitUntil("the sheet") { activity.documents("ExcelFiles/Students").size == 1 }
        WorkbookFactory.create(activity.documents("ExcelFiles/Students").single()).use { book ->
            val sheet = book.getSheetAt(0)
            assertEquals(listOf("index", "Student Name", "Father Name"), (0..2).map { sheet.getRow(0).getCell(it).stringCellValue })
            // Data rows follow the header in name order, Asha then Bina.
            assertEquals(listOf("Asha", "Bina"), (1..2).map { sheet.getRow(it).getCell(1).stringCellValue })
            assertEquals("Asha's father", sheet.getRow(1).getCell(2).stringCellValue)
        }
    }

    // The sample sheet, then a filled sheet uploaded and its students stored.
    @Test
    fun importsStudentsFromASheet() {
        val activity = dashboard()
        activity.openStudents()

        activity.menu("Sample sheet")
        activity.waitUntil("the sample sheet") { activity.documents("ExcelFiles").any { it.name == "SampleImportFile.xlsx" } }
        val sample = File(activity.downloads(), "ExcelFiles/SampleImportFile.xlsx")
        val headers = WorkbookFactory.create(sample).use { book ->
            val sheet = book.getSheetAt(0)
            // The last row index is 0: the sample sheet holds only its header row.
            assertEquals(0, sheet.lastRowNum)
            sheet.getRow(0).map { it.stringCellValue }
        }
        assertEquals(listOf("index", "Student Name", "Father Name", "Mother Name", "Date Of Birth", "Gender", "WhatsApp Number", "Text Number"), headers.take(8))

        // The sample filled in: two students.
        val filled = activity.sheet(headers, listOf("1", "Esha", "Raj", "", "12/05/2012", "Female", "9000000011", "9000000012"), listOf("2", "Farid", "Ali"))
        activity.importSheet(filled)
        activity.waitUntil("the imported students") { activity.findStudent("Farid") != null }
        val esha = activity.findStudent("Esha")!!
        assertEquals("Raj", esha.father)
        assertEquals("9000000012", esha.mobileT)
        assertEquals(Gender.Female, esha.gender)
        // The list must also show the imported student, not only the database.
        activity.waitForText("Esha")
    }

    // The import reads columns by their headers, in any order, and leaves a missing column empty.
    @Test
    fun anImportedSheetIsReadByItsHeadersAndMayLackAColumn() {
        val activity = dashboard()
        activity.openStudents()

        // No "Father Name" column, and the others in another order than the export's.
        activity.importSheet(activity.sheet(listOf("Text Number", "Roll Number", "Student Name"), listOf("9000000021", "9", "Gita")))
        activity.waitUntil("the imported student") { activity.findStudent("Gita") != null }
        val gita = activity.findStudent("Gita")!!
        assertEquals("9000000021", gita.mobileT)
        assertEquals("9", gita.rollNumber)
        // Either null or empty is accepted for the missing column.
        assertTrue(gita.father.isNullOrEmpty())
    }

    // One message to every listed student, queued for the message sender.
    @Test
    fun queuesOneMessageToAllListedStudents() {
        val activity = dashboard()
        activity.addStudent("Asha", "3")
        activity.addStudent("Bina", "1")
        // Chetan is closed, so he is not listed and gets no message.
        activity.addStudent("Chetan", "2", Status2.Close)
        activity.openStudents()
        activity.waitForText("Bina")

        activity.menu("Message all")
        activity.type(activity.getString(R.string.hint_type_message), "Holiday tomorrow")
        activity.clickLast("SMS")
        // The queue is read from the shared ReceiptContext that the message screen is handed.
        val queue = (activity.component().receiptContextProvider.get() as ReceiptContext).messageScreenData.value!!
        // In name order, with numbers from each roll: Asha's roll 3 gives 9000000003, Bina's roll
        // 1 gives 9000000001.
        assertEquals(listOf("Asha" to "9000000003", "Bina" to "9000000001"), queue.list.map { it.name to it.number })
        assertTrue(queue.list.all { it.message == "Holiday tomorrow" })
        activity.waitForText("General Message")
    }

    // Today's and upcoming birthdays, with the card sent to today's student.
    @Test
    fun listsBirthdaysAndSendsTheCard() {
        val activity = dashboard()
        // Twelve years back from now, so the birthday falls today.
        val today = Calendar.getInstance().apply { add(Calendar.YEAR, -12) }
        activity.addStudent("Asha", "1", dob = today.time)
        val later = Calendar.getInstance().apply { add(Calendar.YEAR, -11); add(Calendar.DAY_OF_MONTH, 1) }
        // Tomorrow's date is only used while it falls in the same month; on a month's last day
        // Bina is not added and only today's birthday is checked.
        val upcoming = later.get(Calendar.MONTH) == today.get(Calendar.MONTH)
        if (upcoming) activity.addStudent("Bina", "2", dob = later.time)
        activity.click(activity.getString(R.string.today_birthdays))
        activity.waitForText("Asha").waitForText(activity.getString(R.string.birthdays))
        assertTrue(activity.getString(R.string.today_birthdays) in activity.shownTexts())
        if (upcoming) activity.waitForText(activity.getString(R.string.upcoming_birthdays)).waitForText("Bina")

        activity.click("Send wish to Asha")
        activity.waitUntil("the birthday card") { activity.documents("Birthday Cards").size == 1 }
        val card = activity.nextIntent()
        assertEquals(Intent.ACTION_SEND, card.action)
        // The card is shared by ACTION_SEND to one named package, with the card's image passed as
        // a stream.
        assertEquals("com.whatsapp", card.`package`)
        assertTrue(card.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Dear Asha"))
        // The image goes out through a content Uri rather than a file path.
        assertEquals("content", card.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!.scheme)
    }

    /** Signs in from the start as a user does (the sign-in stand-in's paid account) and waits for the dashboard. */
    private fun dashboard(): Activity {
        // The sign-in activity started by the tap is answered with RESULT_OK and
        // LocalGoogleSignIn's result, as the user's choice of account would be.
        val activity = launchMainActivity()
        activity.waitForText(activity.getString(R.string.sign_in_with_google)).click(activity.getString(R.string.sign_in_with_google))
        val request = checkNotNull(shadowOf(activity).nextStartedActivityForResult)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, LocalGoogleSignIn.resultIntent())
        // Returns the activity once the dashboard's overview shows, so callers can chain on it.
        return activity.waitForText(activity.getString(R.string.overview))
    }

    /** The dashboard's students row opens the student list. */
    private fun Activity.openStudents() {
        click(getString(R.string.students))
        waitForText(getString(R.string.students_summery))
    }

    /** The student list's row opens the student's profile. */
    private fun Activity.openProfile(name: String) {
        openStudents()
        waitForText(name).click(name)
        // The profile's basic-info section shows that the profile, not the list, is open.
        waitForText(getString(R.string.basic_info))
    }

    /**
     * Keeps only the three test names, in the order they show on screen.
     */
    private fun Activity.studentNames(): List<String> =
        shownTexts().filter { it in listOf("Asha", "Bina", "Chetan") }

    /**
     * Fully qualified, so it calls the package-level waitUntil rather than itself.
     */
    private fun Activity.waitUntil(what: String, condition: () -> Boolean) = com.syst.tuitionapp2.waitUntil(what, condition)

    /** Opens the dialog's dropdown that shows [current] and picks [option]. */
    private fun Activity.choose(current: String, option: String) {
        // The first click opens the dropdown that shows the current value; the option is then the
        // last match, which lies in the open menu rather than on the screen beneath it.
        clickLast(current)
        clickLast(option)
    }

    /** Clicks the last thing on screen that shows the text: in the dialog or menu on top. */
    private fun Activity.clickLast(text: String) {
        // Matches a node by its text, its editable text, or its content description; last() throws
        // if nothing on screen matches.
        val node = nodes().last { n ->
            n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                n.config.getOrNull(SemanticsProperties.EditableText)?.text == text ||
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }
        clickNode(node)
    }

    /** Clicks the node, or the ancestor of it that takes clicks. */
    private fun Activity.clickNode(node: SemanticsNode) {
        var current: SemanticsNode? = node
        // Walks up through the parents until one has an OnClick action.
        while (current != null && SemanticsActions.OnClick !in current.config) current = current.parent
        // The action is invoked directly and a frame is advanced, so the UI has recomposed before
        // the next lookup.
        checkNotNull(current) { "nothing to click at $node" }.config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }

    private fun Activity.database(): MainDatabase = component().mainDatabaseProvider.get() as MainDatabase

    /**
     * Blocks on a writable transaction (read-only false, in transaction true) and returns what the
     * block returns.
     */
    private fun <R> Activity.write(block: (SQLiteConnection) -> R): R =
        runBlocking { performSuspending(database(), false, true, block) }

    /**
     * The default number pads the roll to two digits: roll "7" gives "9000000007". The same number
     * is passed to both phone slots of the entity.
     */
    private fun Activity.addStudent(name: String, roll: String, status: Status2 = Status2.Active, dob: Date? = null, mobile: String = "90000000" + roll.padStart(2, '0')): Int {
        val student = StudentEntity(null, null, name, "$name's father", null, dob, Gender.Female, mobile, mobile, "Hill Road", null, null, null, roll, "8", null, status)
        // The DAO returns the new row's id as a Long; it is narrowed to the Int the entities use.
        return write { database().feeDaos().attendanceBatchUpdater.insertAndReturnId(it, student) }.toInt()
    }

    private fun Activity.addBatch(name: String): Int =
        write { database().feeDaos().feeRelationDetailLoader.insertAndReturnId(it, BatchEntity(null, 1, name, Status2.Active, 500.0, 0)) }.toInt()

    /**
     * The relation started a day ago (86,400,000 ms), so the student is already in the batch; a
     * given endDate marks their time in it as ended.
     */
    private fun Activity.join(studentId: Int, batchId: Int, endDate: Date? = null): Int = runBlocking {
        database().feeRepository().insertBatchStudentRelation(
            BatchStudentRelationEntity(null, batchId, studentId, Date(System.currentTimeMillis() - 86_400_000L), endDate, FeeType.Monthly, 500.0)
        ).toInt()
    }

    private fun Activity.student(id: Int): StudentEntity? =
        runBlocking { performSuspending(database(), true, false, SqlQueryRunner(id, 7)) } as StudentEntity?

    /** Opens the top bar's menu and picks the item. */
    private fun Activity.menu(item: String) {
        // "More Options" is the overflow button's content description.
        click("More Options")
        clickLast(item)
    }

    /** Picks the first design of the ID-card design dialog. */
    private fun Activity.clickFirstDesign() {
        waitForText(getString(R.string.select_design))
        // Searches the topmost Compose root, depth first, for clickable nodes with neither text
        // nor a content description, and clicks the last one found.
        clickNode(composeRoots().last().semanticsOwner.unmergedRootSemanticsNode.let { root ->
            fun clickables(n: SemanticsNode): List<SemanticsNode> =
                (if (SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text) == null && n.config.getOrNull(SemanticsProperties.ContentDescription) == null) listOf(n) else emptyList()) + n.children.flatMap(::clickables)
            clickables(root).last()
        })
    }

    private fun Activity.nextIntent(): Intent {
        var intent: Intent? = null
        // Takes the started activity off Robolectric's queue and keeps it, since each call removes
        // it from the queue.
        waitUntil("an intent") { shadowOf(application).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** The SMS composer that the app's SMS service opens for the text message handed to it. */
    private fun Activity.smsComposer(): Intent {
        var service: Intent? = null
        // The app only starts the service; the service is then built with that intent and run by
        // hand.
        waitUntil("the SMS service started") { shadowOf(application).nextStartedService?.also { service = it } != null }
        Robolectric.buildService(SMSIntentService::class.java, service).create().startCommand(0, 1)
        // Four seconds of the main looper let the service's posted work start the composer
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        return nextIntent()
    }

    /** An .xlsx with the headers and rows given, in the cache folder. */
    private fun Activity.sheet(headers: List<String>, vararg rows: List<String>): File {
        // The nanosecond time keeps each sheet's file name apart within a test.
        val file = File(cacheDir, "students-${System.nanoTime()}.xlsx")
        XSSFWorkbook().use { book ->
            val sheet = book.createSheet("Students")
            (listOf(headers) + rows).forEachIndexed { r, values -> sheet.createRow(r).let { row -> values.forEachIndexed { c, v -> row.createCell(c).setCellValue(v) } } }
            file.outputStream().use { book.write(it) }
        }
        return file
    }

    /** Imports the sheet as the user picks it in the file chooser. */
    private fun Activity.importSheet(file: File) {
        menu("Import from Excel")
        val pick = shadowOf(this).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers the chooser with the file's Uri as the picked content.
        shadowOf(this).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    /** A student in Maths with a monthly fee from two months back, 300 of it paid, and an exam. */
    private fun Activity.studentWithAPaidFee(): Pair<Int, Int> {
        val studentId = addStudent("Asha", "1")
        val batchId = addBatch("Maths")
        // Sixty days back, so the monthly fee has come due more than once.
        val start = Date(System.currentTimeMillis() - 60L * 86_400_000L)
        val relationId = runBlocking {
            database().feeRepository().insertBatchStudentRelation(BatchStudentRelationEntity(null, batchId, studentId, start, null, FeeType.Monthly, 500.0))
        }.toInt()
        val fees = database().feeRepository()
        // A monthly Tuition category of 500, which the student's fee relation then uses.
        val categoryId = write { fees.batchFlow.insertAndReturnId(it, FeeCategoryEntity(null, "Tuition", FeeType.Monthly, 500.0)) }.toInt()
        val feeRelationId = runBlocking {
            fees.insertFeeStudentRelation(FeeStudentRelationEntity(null, categoryId, studentId, relationId, batchId, FeeType.Monthly, 500.0, false, true, start, null, null, null))
        }.toInt()
        val receiptId = write { fees.feeCategoryFlow.insertAndReturnId(it, FeeReceiptEntity(null, relationId, batchId, studentId, "R-1", Date(), PaymentMode.Cash, null)) }.toInt()
        // One payment of 300 against the 500 monthly fee, under the receipt just made.
        write { fees.feePaymentFlow.insert(it, FeePaymentEntity(null, receiptId, relationId, batchId, studentId, feeRelationId, null, null, start, null, 300.0, 0.0)) }
        val daos = database().feeDaos()
        // An exam of 50 marks named Algebra, in which the student scored 42.
        val examContainerId = write { daos.feeStudentLoader.insertAndReturnId(it, ExamContainerEntity(50.0, batchId, null, "Algebra", Date())) }.toInt()
        write { daos.salaryWriter.insert(it, ExamEntity(null, examContainerId, batchId, studentId, 42.0, true, "Good")) }
        // The student's id and the batch relation's id, for the checks on closing and deleting.
        return studentId to relationId
    }

    private fun Activity.findStudent(name: String): StudentEntity? =
        runBlocking { performSuspending(database(), true, false) { c -> c.prepare("SELECT studentId FROM Student WHERE name = ?").use { s -> s.bindText(1, name); if (s.step()) s.getLong(0).toInt() else null } } }
            ?.let { student(it) }

    private fun Activity.relationEnd(relationId: Int): Long? =
        runBlocking { performSuspending(database(), true, false) { c -> c.prepare("SELECT endDate FROM BatchStudentRelation WHERE batchStudentRelationId = $relationId").use { s -> s.step(); if (s.isNull(0)) null else s.getLong(0) } } }

    private fun Activity.count(sql: String): Long =
        runBlocking { performSuspending(database(), true, false) { c -> c.prepare(sql).use { s -> s.step(); s.getLong(0) } } }
}
