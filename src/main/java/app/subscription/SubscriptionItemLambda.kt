/*
 * Renders one of two clickable text rows inside a lazy list item, chosen by kind and wired to the
 * shared InterActor. Kind 0 shows a centred prompt in the primary colour that triggers a
 * subscription refresh. Every other kind shows a link in secondary text colour to log in with
 * another account, with extra bottom padding.
 */
package app.subscription

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.db.InterActor
import app.theme.LocalAppColors
import theme.LocalAppTypography
import com.syst.tuitionapp2.R

internal class SubscriptionItemLambda(private val kind: Int, private val interActor: InterActor) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        when (kind) {
            0 -> {
                Text(
                    text = stringResource(R.string.already_paid_refresh_subscription),
                    modifier = Modifier.fillMaxWidth().clickable {
                        interActor.refresh()
                    }.padding(12.dp),
                    color = LocalAppColors.current.primary,
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.label.medium
                )
            }

            else -> {
                Text(
                    text = "Login with another account",
                    modifier = Modifier.fillMaxWidth().clickable {
                        // The second padding adds 24dp below the 12dp already applied, leaving
                        // 36dp under this row.
                        interActor.loginWithAnotherAccount()
                    }.padding(12.dp).padding(bottom = 24.dp),
                    color = LocalAppColors.current.secondaryText,
                    textAlign = TextAlign.Center,
                    style = LocalAppTypography.current.body.medium
                )
            }
        }
    }
}
