package app.billing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// MonthlyDataRepository's second init block, moved here unchanged and out of the build: RefreshJob,
// the job it starts, has no body in the source (not written yet).
internal class MonthlyDataRepositoryPending(private val repository: MonthlyDataRepository) {
    init
    {
        // Runs on construction without waiting. The launched job receives this repository and its
        // own scope.
        CoroutineScope(Dispatchers.IO).launch { RefreshJob(repository)(this) }
    }
}
