/*
 * Runs SaveExamAction on the IO dispatcher and suspends until it finishes, including that action's
 * main-thread step.
 */
package exam

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveExamLauncher(private val viewModel: AddViewExamViewModel, private val activity: Activity) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) { SaveExamAction(viewModel, activity).invoke() }
    }
}
