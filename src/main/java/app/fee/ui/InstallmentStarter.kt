/*
 * Runs one InstallmentLoader pass on the IO dispatcher and suspends the caller until it finishes.
 */
package app.fee.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class InstallmentStarter(private val viewModel: InstallmentViewModel) {

    suspend fun start() {
        withContext(Dispatchers.IO) {
            InstallmentLoader(viewModel).load()
        }
    }
}
