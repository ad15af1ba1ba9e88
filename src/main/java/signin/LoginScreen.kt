/*
 * Shows the sign-in screen from SignInViewModel's state flow: the logo, app name and message, then
 * either a progress spinner while loading or the sign-in button, and any error message below. The
 * button starts sign-in through ActionInvoker, and the activity result comes back to the view
 * model's signInResultHandler.
 */
package signin

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.screens.ActionInvoker
import com.syst.tuitionapp2.R

/**
 * The sign-in route (no form of it stands in the tree): the app's logo and name and the Google
 * sign-in button, whose result SignInViewModel handles; progress while the account is synced, and
 * the error a failed sign-in ends with.
 */
@Composable
fun LoginScreen(viewModel: SignInViewModel) {
    // Collected as Compose state, so the screen recomposes on each new sign-in state.
    val state by viewModel.uiState.collectAsState()
    // The launcher is registered during composition, before any tap, and its result goes straight
    // to signInResultHandler.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult(), viewModel.signInResultHandler)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(painterResource(R.drawable.logo_offline), null, Modifier.size(84.dp))
        Text(stringResource(R.string.app_name), Modifier.padding(16.dp), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.registration_message), textAlign = TextAlign.Center)
        // While loading, a spinner replaces the button, so a second sign-in cannot start
        // meanwhile.
        if (state is SignInLoading) {
            CircularProgressIndicator(Modifier.padding(24.dp))
        } else {
            // A new ActionInvoker of kind 5 is built on each click and given the launcher and the
            // handler.
            Button(onClick = { ActionInvoker(5, launcher, viewModel.signInResultHandler)() }, Modifier.padding(24.dp)) {
                Text(stringResource(R.string.sign_in_with_google))
            }
        }
        (state as? SignInError)?.let { Text(it.message, color = MaterialTheme.colorScheme.error, textAlign = TextAlign.Center) }
    }
}
