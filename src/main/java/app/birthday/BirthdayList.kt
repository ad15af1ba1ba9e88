/*
 * Renders the birthday screen from state that the ViewModel has already split into today's and
 * upcoming students, and connects each row's WhatsApp button to a send path. A press goes through
 * BirthdayRowLambda. For today's rows it launches showBirthdayCard on the ViewModel's scope. For
 * other rows it fills the SMS template and sends text at once. sendBirthdayCard is the image path:
 * it saves a rendered BirthdayReport as a PNG and passes that file's uri, with the card's wish
 * message, to the same SMS helper.
 */
package app.birthday

import android.app.Activity
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.backup.DateUtils
import app.di.Icons
import app.di.Strings
import app.finance.model.SmsMessage
import app.report.BirthdayReport
import app.report.ReportKt
import app.report.model.DocBirthdayDataModel
import app.student.model.BirthdayStudentDataModel
import app.theme.LocalAppColors
import app.ui.screens.ProfileImage
import kotlinx.coroutines.launch
import theme.LocalAppTypography

/**
 * The birthday list as LazyColumnContent lays it out: today's birthdays under their heading, then
 * the upcoming ones under theirs; a section without students is left out.
 */
@Composable
fun BirthdayList(uiState: BirthdayListScreenUiState, activity: Activity?, interActor: BirthdayInteractor) {
    LazyColumn(Modifier.fillMaxWidth()) {
        // Both sections also need a non-null activity, so with no activity the list shows nothing,
        // not even the headings.
        if (uiState.todayBirthdays.isNotEmpty() && activity != null) {
            item { Heading(stringResource(Strings.today_birthdays)) }
            // Each row is built from its own section's list with kind 0, against 1 in the upcoming
            // section, so the index a row gets is a position in that list alone.
            items(uiState.todayBirthdays.size) { BirthdayItemContent(uiState.todayBirthdays, activity, interActor, 0)(this, it) }
        }
        if (uiState.upcomingBirthdays.isNotEmpty() && activity != null) {
            item { Heading(stringResource(Strings.upcoming_birthdays)) }
            items(uiState.upcomingBirthdays.size) { BirthdayItemContent(uiState.upcomingBirthdays, activity, interActor, 1)(this, it) }
        }
    }
}

@Composable
private fun Heading(text: String) {
    Text(text, Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), style = LocalAppTypography.current.title.large)
}

/** One student's row: photo, name and birthday, and the WhatsApp button that sends the wish. */
@Composable
fun BirthdayItem(birthday: BirthdayStudentDataModel, onWhatsAppSend: () -> Unit) {
    Column {
        Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            ProfileImage(Modifier.size(44.dp), birthday.pic)
            // weight(1f) gives the name column all the width left after the photo and the button,
            // which keeps the button at the row's end.
            Column(Modifier.weight(1f).padding(start = 12.dp)) {
                Text(birthday.name, style = LocalAppTypography.current.title.medium)
                // The pattern shows only the day and the month name, so the year of birth never
                // appears.
                Text(DateUtils.formatDate("dd MMMM", birthday.dob), style = LocalAppTypography.current.body.small)
            }
            IconButton(onClick = onWhatsAppSend) {
                Icon(painterResource(Icons.ic_whatsapp), contentDescription = "Send wish to " + birthday.name, tint = LocalAppColors.current.iconTint)
            }
        }
        HorizontalDivider(color = LocalAppColors.current.divider)
    }
}

/** A row's send action: kind 0 (today) sends the birthday card, any other kind the wish as text. */
class BirthdayRowLambda(
    private val activity: Activity,
    private val interActor: BirthdayInteractor,
    private val birthday: BirthdayStudentDataModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val viewModel = interActor.viewModel
        if (kind == 0) {
            // Drawing the card suspends, so it runs on the ViewModel's scope and is cancelled if
            // that scope ends.
            viewModel.viewModelScope.launch { showBirthdayCard(birthday, viewModel, activity) }
        } else {
            // Every STUDENT_NAME in the saved birthday template becomes this student's name; the
            // message carries a null uri, so only text goes out.
            val wish = viewModel.smsHelper.userSession.loadSmsTemplate().birthday.replace("STUDENT_NAME", birthday.name)
            viewModel.smsHelper.send(SmsMessage(birthday.mobileW, wish, null), true)
        }
    }
}

/** Draws the card into Download/<app name>/Birthday Cards and sends it with the wish by WhatsApp. */
fun sendBirthdayCard(activity: Activity, cardData: DocBirthdayDataModel, viewModel: BirthdayViewModel, birthday: BirthdayStudentDataModel) {
    // The millisecond timestamp gives each card file its own name, so successive cards do not
    // overwrite each other.
    val name = "BIRTHDAY_" + System.currentTimeMillis() + ".png"
    val uri = ReportKt.saveComposableToGallery(activity, name, "Birthday Cards") { BirthdayReport(cardData) }
    // A null uri means the image was not saved: the user gets a toast and nothing is sent.
    if (uri == null) {
        viewModel.sharePrefHelper.showToast(Toast.LENGTH_SHORT, "Something went wrong!!")
        return
    }
    viewModel.smsHelper.send(SmsMessage(birthday.mobileW, cardData.wishMessage, uri), true)
}
