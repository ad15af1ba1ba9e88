/*
 * Renders the subscription screen's intro block in one padded, full-width Column: a centered
 * title, then the non-refundable notice from SubscriptionNotes, then a closing help message.
 * SubscriptionNotes has no layout of its own, so its texts and its trailing spacer become children
 * of that Column and are centered horizontally by it. Every Text reads LocalAppTypography, so both
 * functions must be composed under AppTheme.ProvideTheme.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.LocalAppTypography

// Moved out of SubscriptionScreensKt, whose other members don't build yet.

/**
 * Intro card for the subscription screen with attractive header and description.
 */
@Composable
fun SubscriptionIntro() = Column(
    modifier = Modifier
        .padding(16.dp)
        .fillMaxWidth(),
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // Only the title fills the full width, so its centered text lines up with the Column's center
    // whatever its length.
    Text(
        "\uD83C\uDF1F Welcome to Our Subscription Plans! \uD83C\uDF1F",
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.title.large
    )
    // A Spacer has no content, so padding(8.dp) on all sides makes it 16dp tall.
    Spacer(modifier = Modifier.padding(8.dp))
    SubscriptionNotes()
    Spacer(modifier = Modifier.padding(8.dp))
    Text(
        text = "We're here to ensure your journey with us is as smooth and enjoyable as possible. If you have any questions or need assistance, feel free to reach out. Happy teaching!",
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.body.medium
    )
}


@Composable
fun SubscriptionNotes() {
    Text(
        text = "All Set, No Regrets! \uD83D\uDCBC",
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.title.medium
    )
    Spacer(modifier = Modifier.padding(8.dp))
    Text(
        text = "Once you choose a plan, it's a final pick as our subscriptions are non-refundable. We encourage you to select the plan that best fits your needs. If you have any questions before making a decision, we're here to help!",
        textAlign = TextAlign.Center,
        style = LocalAppTypography.current.body.medium
    )
    // This 24dp spacer plus the 16dp Spacer that follows the call in SubscriptionIntro leaves 40dp
    // before the closing message.
    Spacer(modifier = Modifier.padding(12.dp))
}
