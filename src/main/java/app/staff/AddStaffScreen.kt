/*
 * Renders the add/edit staff form from AddStaffViewModel's uiState. The buttons call
 * AddStaffActions, which update that state, and the screen recomposes from the collected value.
 * The title depends on whether viewModel.staff is null, and the subtitle counts steps, e.g. "2/3".
 */
package app.staff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.screens.ActionChip
import app.ui.screens.SelectableChip
import app.ui.screens.TopAppBar
import com.syst.tuitionapp2.R

/**
 * The add/edit staff screen in plain Compose: the top bar of its compiled form (add or edit title,
 * back), then the current step of StudentFormContent's three sections, with the buttons that move
 * between them and save on the last.
 */
@Composable
fun AddStaffScreen(viewModel: AddStaffViewModel) {
    // This is collected so that each step change or newly marked error recomposes the screen.
    val state by viewModel.uiState.collectAsState()
    val actions = viewModel.actions
    Column(Modifier.fillMaxSize()) {
        TopAppBar(
            title = stringResource(if (viewModel.staff == null) R.string.add_staff else R.string.edit_staff),
            subtitle = "${state.currentStep}/${state.numberOfSteps}",
            backPress = actions::back,
        )
        Column(Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
            // currentStep counts from 1, but the section index passed here counts from 0, so step
            // 1 renders section 0. invoke(this) runs the returned content inside this Column's
            // scope.
            StudentFormContent(state, actions, state.currentStep - 1).invoke(this)
        }
        Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Step 1 has no previous button, and previousStep also never goes below 1.
            if (state.currentStep > 1) {
                ActionChip(Modifier.weight(1f), stringResource(R.string.previous), onClick = actions::previousStep)
            }
            // On the last step the same button reads save, matching nextStep, which saves instead
            // of advancing once currentStep reaches numberOfSteps.
            val next = if (state.currentStep < state.numberOfSteps) R.string.next else R.string.save
            SelectableChip(Modifier.weight(1f), stringResource(next), onClick = actions::nextStep)
        }
    }
}
