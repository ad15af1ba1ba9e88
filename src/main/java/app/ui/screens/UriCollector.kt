/*
 * Hands a captured image uri to UriPreviewAction, run as a new coroutine in the given scope with
 * the picker view model, context and result callback.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.ui.picker.PickerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts handling of the captured image uri in the given scope.
class UriCollector(
    private val uriState: MutableState<Uri?>,
    private val scope: CoroutineScope,
    private val viewModel: PickerViewModel,
    private val context: Context,
    private val onResult: (Any) -> Unit,
) {
    /**
     * Returns right after launching; the uri state must hold a value or the assertion throws.
     */
    suspend fun collect() {
        val uri = this.uriState.value!!
        this.scope.launch(
            block = UriPreviewAction(this.viewModel, uri, this.context, this.onResult, null),
        )
    }
}
