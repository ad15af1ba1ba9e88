/*
 * Starts the app's UI when the activity is created: the theme wraps the navigation host, which can
 * close the activity.
 */
package com.syst.tuitionapp2

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.ComposeHost
import app.subscription.ui.AppNavigationHost
import app.theme.AppTheme

/** The launcher activity: the app's theme around the navigation host, which opens on the splash. */
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content: @Composable () -> Unit = {
            AppTheme.ProvideTheme {
                // The host calls this to finish the activity.
                AppNavigationHost(finishApp = { finish() })
            }
        }
        // The content is wrapped under a fixed key before it is handed to ComposeHost.
        ComposeHost.setComposeContent(this, composableLambdaInstance(CONTENT_KEY, true, content))
    }

    private companion object {
        const val CONTENT_KEY = 0x4d41494e
    }
}
