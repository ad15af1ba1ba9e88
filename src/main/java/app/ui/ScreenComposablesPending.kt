package app.ui

import A7.AppCard
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import E9.LocalAppColors
import app.di.Icons
import app.entity.EnquiryEntity
import interactor.InterActor

// ScreenComposables' enquiry contact buttons, moved out unchanged: they wait on the enquiry
// screen's InterActor (interactor.InterActor), which is not written yet. Out of the build.

@Composable
fun ResolveEnquiryAction(enquiryEntity: EnquiryEntity, viewEnquiryScreenInterActor: InterActor){
    AppCard(modifier = Modifier.padding(vertical = 12.dp)) { renderStudentContactButtons(enquiryEntity, viewEnquiryScreenInterActor) }
}
@Composable
fun renderStudentContactButtons(student: EnquiryEntity, interActor: InterActor){
    Row(modifier = Modifier){
        // Clickable comes after the inner padding, so only the inner 16dp square responds to taps.
        Icon(painter = painterResource(Icons.ic_whatsapp), contentDescription = "", modifier = Modifier
            .padding(horizontal = 4.dp)
            .size(24.dp)
            .padding(4.dp)
            .clickable(onClick = remember(interActor, student) { { interActor.onWhatsApp(student) } }), tint =
            LocalAppColors.current.iconTint
        )
        Icon(painter = painterResource(Icons.ic_sms), contentDescription = "", modifier =  Modifier
            .padding(horizontal = 4.dp)
            .size(24.dp)
            .padding(4.dp)
            .clickable(onClick = remember(interActor, student) {  { interActor.onSms(student) }  }), tint =
            LocalAppColors.current.iconTint
        )
        Icon(painter = painterResource(Icons.ic_call), contentDescription = "", modifier = Modifier
            .padding(horizontal = 4.dp)
            .size(24.dp)
            .padding(4.dp)
            .clickable(onClick = remember(interActor, student) {  { interActor.onCall(student)} }), tint =
            LocalAppColors.current.iconTint
        )
    }
}
