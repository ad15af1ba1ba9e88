package exam

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.support.v4.media.session.o
import android.widget.Toast
import app.backup.DateUtils
import app.finance.model.SmsMessage
import app.report.model.DocExamSummeryDataModel

/**
 * Draws the exam's result sheet: the institute, the exam (batch, topic, date, maximum marks), then
 * one row per student in the order given, with their rank and marks; a student with no marks is
 * listed as absent and takes no rank. The sheet is saved as a PNG in Download/<app name>/Images/Exams
 * and shared through the message helper, with the same rows as its text.
 */
fun persistExam(activity: Activity, sheet: DocExamSummeryDataModel, viewModel: AddViewExamViewModel) {
    val width = 600f
    val rowHeight = 32f
    val top = 150f
    val bitmap = Bitmap.createBitmap(width.toInt(), (top + rowHeight * (sheet.examList.size + 1) + 16).toInt(), Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    val bold = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 22f; typeface = Typeface.DEFAULT_BOLD; color = Color.BLACK }
    val plain = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 18f; color = Color.BLACK }
    val line = Paint().apply { color = Color.LTGRAY }
    canvas.drawText(sheet.adminData.instituteName, 16f, 36f, bold)
    canvas.drawText(sheet.batchName + " - " + sheet.subject, 16f, 72f, bold)
    canvas.drawText(DateUtils.formatDate("dd/MM/yyyy", sheet.date) + "    Max marks: " + marksText(sheet.maxMarks), 16f, 104f, plain)
    canvas.drawText("#", 16f, top - 8f, bold)
    canvas.drawText("Student", 64f, top - 8f, bold)
    canvas.drawText("Marks", width - 120f, top - 8f, bold)
    var rank = 0
    val rows = sheet.examList.map { student ->
        val marks = student.marks
        if (marks != null) rank++
        Triple(if (marks != null) rank.toString() else "-", student.studentName, if (marks != null) marksText(marks) else "Absent")
    }
    rows.forEachIndexed { index, (place, name, marks) ->
        val baseline = top + rowHeight * (index + 1) - 8f
        canvas.drawLine(16f, baseline - rowHeight + 8f, width - 16f, baseline - rowHeight + 8f, line)
        canvas.drawText(place, 16f, baseline, plain)
        canvas.drawText(name, 64f, baseline, plain)
        canvas.drawText(marks, width - 120f, baseline, plain)
    }
    val uri = activity.o("Exam_" + System.currentTimeMillis() + ".png", "Images/Exams")
    val stream = uri?.let { activity.contentResolver.openOutputStream(it) }
    if (uri == null || stream == null || !stream.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }) {
        Toast.makeText(activity, "Couldn't save the result sheet", Toast.LENGTH_SHORT).show()
        return
    }
    val text = sheet.batchName + " - " + sheet.subject + ", " + DateUtils.formatDate("dd/MM/yyyy", sheet.date) +
        rows.joinToString("") { (place, name, marks) -> "\n" + (if (place == "-") "" else "$place. ") + "$name: $marks" }
    viewModel.smsHelper.send(SmsMessage("", text, uri), true)
}

/** 45.0 as "45", 37.5 as "37.5". */
private fun marksText(marks: Double): String = marks.toString().removeSuffix(".0")
