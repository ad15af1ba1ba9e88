/*
 * Composes the student profile screen: a top bar built from the loaded profile, and a body that
 * shows either a deletion message or two tabs, overview and exams. Both read StudentProfileUiState
 * and send user actions through StudentProfileCallbacks.
 */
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
import app.backup.DateUtils
import app.exam.ui2.ExamList
import app.exam.ui2.StudentDetailsDialog
import components.TabItem
import components.TabLayout
import components.TopAppBar
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
internal fun StudentProfileTopBar(
    uiState: StudentProfileUiState,
    callbacks: StudentProfileCallbacks
) {
            // This needs a loaded profile. The !! throws when studentProfile is null, and it
            // smart-casts the later reads of status and dob.
            TopAppBar(
                title = uiState.studentProfile!!.name,
                status = uiState.studentProfile.status.name,
                subtitle = DateUtils.formatDate("dd/MM/yyyy", uiState.studentProfile.dob),
                showDivider = false,
                onBackClick = callbacks::backPress,
                actions = { StudentProfileTopBarActions(callbacks, uiState) }
            )
}

@Composable
internal fun StudentProfileScreen(
    uiState: StudentProfileUiState,
    callbacks: StudentProfileCallbacks
) {
            Column(modifier = Modifier.fillMaxSize()) {
                // While the student is being deleted, a centred message replaces the tabs, so the
                // !! below is not evaluated then.
                if (uiState.isDeletingStudent) {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(R.string.deleting_student_profile_message),
                            color = LocalAppColors.current.textSecondary,
                            style = LocalAppTypography.current.body.medium
                        )
                    }
                } else {
                    TabLayout(
                        listOf(
                            TabItem(stringResource(R.string.overview)) {
                                // The overview tab also dereferences studentProfile with !!, so it
                                // needs the same loaded profile as the top bar.
                                StudentDetailsDialog(
                                    uiState.studentProfile!!,
                                    uiState.assignedBatches,
                                    callbacks
                                )
                            },
                            TabItem(stringResource(R.string.exams)) {
                                // Tapping an exam stores it through selectExam, and
                                // examResultCallback later clears it with selectExam(null).
                                ExamList(uiState.exams) { exam ->
                                    callbacks.selectExam(exam)
                                }
                            }
                        ),
                        Modifier.fillMaxSize()
                    )
                }
            }
}
