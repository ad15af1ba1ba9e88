package app.ui.salary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.salary.AddSalaryViewModel

/** The add-salary route: AddSalaryContent's screen (mode 0) on AddSalaryViewModel's form. */
@Composable
fun AddSalaryScreen(viewModel: AddSalaryViewModel) {
    val state by viewModel.state.collectAsState()
    AddSalaryContent(state, viewModel, 0).invoke()
}
