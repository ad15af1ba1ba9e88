package app.studentprofile

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import app.ui.screens.ScreenSlotContent
import components.TabItem
import components.TabLayout
import components.TopAppBar
import profiletabs.StudentExamsTab
import profiletabs.StudentOverviewTab
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
internal fun StudentProfileScreen(
    uiState: StudentProfileUiState,
    callbacks: StudentProfileCallbacks
) {
    // The top bar shows in both the deleting and the normal state; a null dateOfBirth gives an
    // empty subtitle.
    ScreenSlotContent(
        topBar = {
            TopAppBar(
                title = uiState.student.name,
                status = uiState.student.status.name,
                subtitle = uiState.student.dateOfBirth.orEmpty(),
                showDivider = false,
                onBackClick = callbacks::backPress,
                actions = { StudentProfileTopBarActions(callbacks, uiState) }
            )
        },
        content = {
            Column(modifier = Modifier.fillMaxSize()) {
                // While deleting, the tabs are replaced by a centered message, so neither tab
                // composes during deletion.
                if (uiState.isDeleting) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(R.string.deleting_student_profile_message),
                            color = LocalAppColors.current.textSecondary,
                            style = LocalAppTypography.current.body.medium
                        )
                    }
                } else {
                    // Tab order is Overview first, then Exams; each tab's content is composed from
                    // the current uiState.
                    TabLayout(
                        listOf(
                            TabItem(stringResource(R.string.overview)) {
                                StudentOverviewTab(
                                    uiState.student,
                                    uiState.batchDetails,
                                    callbacks.viewModel.imageLoader
                                )
                            },
                            TabItem(stringResource(R.string.exams)) {
                                // Tapping an exam only records the selection; examResultCallback
                                // clears it again.
                                StudentExamsTab(uiState.exams) { exam ->
                                    callbacks.selectExam(exam)
                                }
                            }
                        ),
                        Modifier.fillMaxSize()
                    )
                }
            }
        }
    )
}
