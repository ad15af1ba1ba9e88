/*
 * Provides a generic helper that stacks a list's items in a plain Column, and the enquiry list's
 * row. The row shows one EnquiryEntity and hands that same entity to onClick when tapped.
 */
package app.attendance.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.backup.DateUtils
import app.entity.EnquiryEntity
import theme.LocalAppTypography

/** The items of a list, one under another. */
@Composable
fun <T> List<T>.ListColumn(modifier: Modifier = Modifier, content: @Composable (T) -> Unit) {
    // Unlike LazyColumn, every item is composed at once, including items off screen, and none has
    // a key.
    Column(modifier) { forEach { content(it) } }
}

/** One enquiry of the enquiry list: its name, subject and number, status and follow-up; a tap opens it. */
@Composable
fun EnquiryRow(enquiry: EnquiryEntity, onClick: (EnquiryEntity) -> Unit) {
    val typography = LocalAppTypography.current
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick(enquiry) }.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(enquiry.studentName, style = typography.title.medium)
            // An empty topic is turned into null, and listOfNotNull drops null parts. For example,
            // topic "Maths" gives "Maths, " followed by the number, while an empty topic leaves
            // just the number.
            Text(listOfNotNull(enquiry.topic?.ifEmpty { null }, enquiry.number).joinToString(", "), style = typography.body.small)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(enquiry.enquiryStatus.name, style = typography.label.medium)
            // The follow-up date always appears as dd/MM/yyyy after the localized label and a
            // space.
            Text(stringResource(R.string.follow_up_date) + " " + DateUtils.formatDate("dd/MM/yyyy", enquiry.followUpDate), style = typography.body.small)
        }
    }
}
