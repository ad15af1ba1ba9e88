/*
 * Draws a staff salary slip as a composable, and wraps it in a plain lambda so that code outside
 * Compose can hand it to the bitmap export. SalarySlipContent reads everything from one
 * DocSalarySlipDataModel: the institute block for the header and signature, and the slip's own
 * fields for the rows. Rows go through SlipLine and pictures through SlipImage. salarySlipContent
 * only captures the model, so nothing is composed until the export calls the lambda.
 */
package app.report

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.backup.DateUtils
import app.report.model.DocSalarySlipDataModel
import app.ui.common.formatCurrency
import com.syst.tuitionapp2.R

/**
 * The salary slip that SaveSlipCoroutine draws (the compiled form's ReportKt.SalarySlipContent):
 * black on white, the institute's header, the staff member with the photo, the payment and the
 * admin's signature at the foot.
 */
@Composable
fun SalarySlipContent(model: DocSalarySlipDataModel) {
    val institute = model.instituteData
    Column(Modifier.background(Color.White).padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // SlipImage draws nothing for a null logo, so the name column then starts at the left
            // edge after its 8dp padding.
            SlipImage(institute.logo)
            Column(Modifier.padding(start = 8.dp)) {
                Text(institute.instituteName, color = Color.Black, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Text(institute.address, color = Color.Black, fontSize = 12.sp)
                // Phone and e-mail share one line, separated by two spaces.
                Text("${institute.number}  ${institute.gmail}", color = Color.Black, fontSize = 12.sp)
            }
        }
        HorizontalDivider(Modifier.padding(vertical = 8.dp), color = Color.Black)
        Text(stringResource(R.string.salary_slip), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The weight pushes the staff photo to the right end of the row, whatever the length
            // of the name and position.
            Column(Modifier.weight(1f)) {
                SlipLine(stringResource(R.string.staff_name), model.staffName)
                SlipLine(stringResource(R.string.position), model.position)
            }
            SlipImage(model.staffImage)
        }
        // All three dates use the same dd/MM/yyyy pattern as the student documents.
        SlipLine(stringResource(R.string.payment_date), DateUtils.formatDate("dd/MM/yyyy", model.paidOn))
        SlipLine(stringResource(R.string.start_date), DateUtils.formatDate("dd/MM/yyyy", model.from))
        SlipLine(stringResource(R.string.end_date), DateUtils.formatDate("dd/MM/yyyy", model.till))
        SlipLine(stringResource(R.string.deduction_amount), formatCurrency(model.deduction))
        SlipLine(stringResource(R.string.paid_amount), formatCurrency(model.paid))
        // Mode and remarks are optional, and a null value drops the whole row rather than printing
        // an empty one.
        model.mode?.let { SlipLine(stringResource(R.string.payment_mode), it) }
        model.remarks?.let { SlipLine(stringResource(R.string.remarks), it) }
        // Without a signature image, the admin's name is still printed as the last line.
        institute.sign?.let { Image(it, contentDescription = null, modifier = Modifier.padding(top = 16.dp).size(96.dp, 40.dp)) }
        Text(institute.adminName, color = Color.Black, fontSize = 12.sp)
    }
}

/** The slip as the composable that Java's SaveSlipCoroutine hands to saveComposableToGallery. */
fun salarySlipContent(model: DocSalarySlipDataModel): @Composable () -> Unit = { SalarySlipContent(model) }

/**
 * The label takes the spare width and the value keeps its natural width at the right, so a long
 * value narrows the label instead of wrapping.
 */
@Composable
private fun SlipLine(label: String, value: String) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp)) {
        Text(label, modifier = Modifier.weight(1f), color = Color.Black, fontSize = 12.sp)
        Text(value, color = Color.Black, fontSize = 12.sp, fontWeight = FontWeight.Medium)
    }
}

/**
 * The 56dp picture is clipped to a circle with the default Fit scaling, so a non-square image can
 * leave empty parts inside the circle.
 */
@Composable
private fun SlipImage(image: ImageBitmap?) {
    if (image != null) Image(image, contentDescription = null, modifier = Modifier.size(56.dp).clip(CircleShape))
}
