/*
 * Launches MainActivity after running queued Compose work. It then checks that a SettingsViewModel
 * from ViewModelProvider holds the very objects that AppComponent's userSessionProvider and
 * receiptContextProvider return.
 */
package com.syst.tuitionapp2

import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.theme.SettingsViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DependencyGraphTest {
    @Test
    fun theStartBuildsTheGraphAndAViewModelComesThroughViewModelFactory() {
        runQueuedComposeWork()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val component = (activity.application as TuitionApplication).generatedComponent() as AppComponent
        val viewModel = ViewModelProvider(activity)[SettingsViewModel::class.java]
        // assertSame checks identity, so each provider must return the same instance as the view
        // model holds.
        assertSame(component.userSessionProvider.get(), viewModel.sharePrefHelper)
        assertSame(component.receiptContextProvider.get(), viewModel.smsHelper)
    }
}
