package app.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.navigation2.NavigateClearingBackStack
import app.navigation2.NavigationViewModel
import com.syst.tuitionapp2.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * The start route: the app's logo and name, centred; after a moment it moves on to the dashboard,
 * whose view model sends a user with no stored session to the sign-in (LoadLoggedInUserData).
 */
@Composable
fun SplashScreen(navigator: NavigationViewModel) {
    LaunchedEffect(Unit) {
        // Timed by the main thread's clock; leaving the splash sooner cancels the move.
        withContext(Dispatchers.Main) { delay(1000) }
        navigator.navigate(NavigateClearingBackStack("MainScreen"))
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.logo_offline),
            contentDescription = null,
            modifier = Modifier.size(84.dp),
        )
        Text(
            text = stringResource(R.string.app_name),
            modifier = Modifier.padding(top = 16.dp),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onBackground,
        )
    }
}
