package app.studentprofile

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/** Starts the profile's three loaders together: the student, the batches, and the exams. */
internal class ProfileLoader(private val viewModel: StudentProfileViewModel) {
    suspend operator fun invoke() {
        coroutineScope {
            launch { StudentLoader(viewModel)(this) }
            launch { BatchDetailsLoader(viewModel)(this) }
            launch { ExamDataLoader(viewModel)(this) }
        }
    }
}
