package app.enquiry

import androidx.compose.runtime.Composable
import app.interactor.InterActor
import components.ThreeSlotColumn
import enquiry.SubjectsEnquiryContents
import enquiry.TopEnquiryViewUi

// The add-enquiry form's screen, moved unchanged out of app/subscription/ui/SubscriptionScreensKt.kt,
// where it stood misplaced.

/**
 * Enquiry screen: a header driven by [interActor] above the content for [uiState].
 */
@Composable
fun ShowUiScreen(uiState: EnquiryUiState, interActor: InterActor) = ThreeSlotColumn(
    header = { TopEnquiryViewUi(interActor) },
    content = { SubjectsEnquiryContents(uiState, interActor) }
)
