/*
 * Five public composables (the registration form, the student report, the birthday card, the fee
 * receipt and the due-fee card) each pass their institute data and a fixed English title to the
 * private Document frame. Document draws the header, a divider, the title, the caller's rows, a
 * second divider and the signature block. Rows are drawn by Line, which splits the width evenly
 * between label and value. Section titles go through Heading, round photos through Photo, and date
 * ranges through period. Labels come from string resources, but the titles are literal strings.
 */
package app.report

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.backup.DateUtils
import app.report.model.DocBirthdayDataModel
import app.report.model.DocDueFeeDataModel
import app.report.model.DocFeeReceiptDataModel
import app.report.model.DocInstituteDataModel
import app.report.model.DocRegistrationFormDataModel
import app.report.model.DocsStudentReportDataModel
import app.report.model.StudentReportCardAttendanceModel
import app.report.model.StudentReportCardExamModel
import app.ui.common.formatCurrency
import java.util.Date

// The student documents that ReportKt.saveComposableToGallery draws: black text on white, the
// institute's header on top and its admin's signature at the foot.

/** The student's registration form: the details they were registered with, on the given date. */
@Composable
fun RegistrationForm(model: DocRegistrationFormDataModel) {
    // orEmpty turns each missing detail into an empty value cell, so the form always prints every
    // row, even the blank ones.
    val student = model.studentEntity
    Document(model.instituteData, "Registration Form") {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Line(stringResource(R.string.date), DateUtils.formatDate("dd/MM/yyyy", model.date))
                Line(stringResource(R.string.student), student.name)
                Line(stringResource(R.string.roll_number), student.rollNumber)
            }
            Photo(model.studentProfileImage)
        }
        Line(stringResource(R.string.father_name), student.father.orEmpty())
        Line(stringResource(R.string.mother_name), student.mother.orEmpty())
        // Every date on these documents goes through the same dd/MM/yyyy pattern.
        Line(stringResource(R.string.date_of_birth), DateUtils.formatDate("dd/MM/yyyy", student.dob))
        // The gender is printed by its name property, not through a string resource.
        Line(stringResource(R.string.gender), student.gender.name)
        Line(stringResource(R.string.text_number), student.mobileT.orEmpty())
        Line(stringResource(R.string.whatsapp), student.mobileW.orEmpty())
        Line(stringResource(R.string.address), student.address.orEmpty())
        Line(stringResource(R.string.school_name), student.schoolName.orEmpty())
        Line(stringResource(R.string.standard), student.standard.orEmpty())
        Line(stringResource(R.string.caste), student.caste.orEmpty())
        Line(stringResource(R.string.aadhar_number), student.aadharNumber.orEmpty())
    }
}

/** The student's attendance per batch and exam marks between two dates. */
@Composable
fun StudentReport(model: DocsStudentReportDataModel) {
    // The report's period is "start - end", and it sits in the date row under the names.
    val range = DateUtils.formatDate("dd/MM/yyyy", model.startDate) + " - " + DateUtils.formatDate("dd/MM/yyyy", model.endDate)
    Document(model.instituteData, "Student Report") {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Line(stringResource(R.string.student), model.studentName)
                Line(stringResource(R.string.father_name), model.fatherName)
                Line(stringResource(R.string.date), range)
            }
            Photo(model.studentImage)
        }
        Heading(stringResource(R.string.attendance))
        // Only entries of the attendance model type are listed, and any other objects in the list
        // are skipped.
        model.attendanceData.filterIsInstance<StudentReportCardAttendanceModel>().forEach {
            // The value is present / absent / leave / holiday in that order, so 20, 2, 1 and 3
            // print as "20 / 2 / 1 / 3".
            Line(it.batchName, "${it.presentCount} / ${it.absentCount} / ${it.leaveCount} / ${it.holidayCount}")
        }
        Heading(stringResource(R.string.exams))
        // Each exam row's label joins date, batch and topic with two spaces, and its value is the
        // gained over the total, such as "45 / 50".
        model.examsData.filterIsInstance<StudentReportCardExamModel>().forEach {
            Line(DateUtils.formatDate("dd/MM/yyyy", it.date) + "  " + it.batchName + "  " + it.topic, "${it.gainMarks} / ${it.totalMarks}")
        }
    }
}

/** The birthday card: the student's photo and name under the wish. */
@Composable
fun BirthdayReport(model: DocBirthdayDataModel) {
    // The card centres the photo and name, while the wish below keeps the column's start alignment
    // and gets 12dp of space above it.
    Document(model.instituteData, "Happy Birthday") {
        Column(Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Photo(model.studentImage)
            Text(model.studentName, color = Color.Black, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            // An empty father's name drops the line instead of leaving a gap.
            if (model.fatherName.isNotEmpty()) Text(model.fatherName, color = Color.Black, fontSize = 14.sp)
        }
        Text(model.wishMessage, Modifier.padding(top = 12.dp), color = Color.Black, fontSize = 14.sp)
    }
}

/**
 * The content lambda runs in ColumnScope, so callers' rows stack inside this padded white column
 * and may use weight.
 */
@Composable
private fun Document(institute: DocInstituteDataModel, title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxWidth().background(Color.White).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The logo is cropped into a 48dp circle. When there is no logo, the text column
            // starts right at the padding.
            institute.logo?.let { Image(it, null, Modifier.size(48.dp).clip(CircleShape), contentScale = ContentScale.Crop) }
            // The weight limits the name block to the width left beside the logo, so long names
            // wrap instead of overflowing.
            Column(Modifier.weight(1f).padding(start = 8.dp)) {
                Text(institute.instituteName, color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(institute.address, color = Color.Black, fontSize = 12.sp)
                Text(institute.number + "  " + institute.gmail, color = Color.Black, fontSize = 12.sp)
            }
        }
        HorizontalDivider(Modifier.padding(vertical = 8.dp), color = Color.Black)
        Text(title, Modifier.fillMaxWidth().padding(bottom = 8.dp), color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // The caller's rows sit between the title and the closing divider.
        content()
        HorizontalDivider(Modifier.padding(vertical = 8.dp), color = Color.Black)
        // A missing signature drops only the image, and the admin's name below is always printed.
        institute.sign?.let { Image(it, null, Modifier.size(width = 96.dp, height = 40.dp)) }
        Text(institute.adminName, color = Color.Black, fontSize = 12.sp)
    }
}

@Composable
private fun Photo(image: ImageBitmap?) {
    // Crop fills the 96dp circle without empty bands. A null image draws nothing, so the weighted
    // details column beside it takes the full width.
    if (image != null) Image(image, null, Modifier.size(96.dp).clip(CircleShape), contentScale = ContentScale.Crop)
}

@Composable
private fun Line(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, Modifier.weight(1f), color = Color.Black, fontSize = 12.sp)
        // Label and value each get half the row through equal weights, so long values wrap within
        // their half. SlipLine instead gives the value its natural width.
        Text(value, Modifier.weight(1f), color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

@Composable
private fun Heading(text: String) {
    // The 12dp above and 4dp below separate sections while keeping each heading close to its own
    // rows.
    Text(text, Modifier.padding(top = 12.dp, bottom = 4.dp), color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Bold)
}

/** The fee receipt: the student and the payment, then each fee paid with its period, and the total. */
@Composable
fun FeeReceiptDocument(model: DocFeeReceiptDataModel) {
    // The payment details are followed by one row per fee and a total.
    Document(model.instituteData, "Fee Receipt") {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Line(stringResource(R.string.student), model.studentName)
                Line(stringResource(R.string.father_name), model.fatherName)
                Line(stringResource(R.string.roll_number), model.rollNumber.orEmpty())
                Line(stringResource(R.string.batch), model.batchName)
                Line(stringResource(R.string.date), DateUtils.formatDate("dd/MM/yyyy", model.paymentDate))
                Line(stringResource(R.string.payment_mode), model.paymentMode.orEmpty())
            }
            Photo(model.studentImage)
        }
        Heading(stringResource(R.string.paid_amount))
        // Each label is the fee category followed by its period, for example a category name, two
        // spaces and a "from - to" range.
        model.fees.forEach { Line(it.feeCategoryName + "  " + period(it.fromDate, it.toDate), formatCurrency(it.paidAmount)) }
        // The total is summed from the same list, so fees of 500 and 300 give 800, and an empty
        // list prints a total of zero.
        Line(stringResource(R.string.total), formatCurrency(model.fees.sumOf { it.paidAmount }))
        // Remarks appear only when present.
        model.remarks?.let { Line(stringResource(R.string.remarks), it) }
    }
}

/** The due-fee reminder: the student, then each batch's due with its period, and the total due. */
@Composable
fun DueFeeCard(model: DocDueFeeDataModel) {
    // Unlike the receipt, the reminder has no date or payment mode in the header block.
    Document(model.instituteData, "Fee Reminder") {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Line(stringResource(R.string.student), model.studentName)
                Line(stringResource(R.string.father_name), model.fatherName)
                Line(stringResource(R.string.roll_number), model.rollNumber.orEmpty())
            }
            Photo(model.studentImage)
        }
        Heading(stringResource(R.string.due_fees))
        // Each batch's due is listed with its period, in list order.
        model.dues.forEach { Line(it.batchName + "  " + period(it.fromDate, it.toDate), formatCurrency(it.dueAmount)) }
        // The total is the sum of the listed dues, so 1200 and 800 show 2000, and no dues show
        // zero.
        Line(stringResource(R.string.total_due_amount), formatCurrency(model.dues.sumOf { it.dueAmount }))
    }
}

/**
 * With no end date, only the start date is printed. With an end date, the result is "start - end",
 * both in dd/MM/yyyy.
 */
private fun period(from: Date, to: Date?): String =
    DateUtils.formatDate("dd/MM/yyyy", from) + (to?.let { " - " + DateUtils.formatDate("dd/MM/yyyy", it) } ?: "")
