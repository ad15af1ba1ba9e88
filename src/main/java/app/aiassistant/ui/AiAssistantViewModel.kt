/*
 * Holds the assistant screen's state and turns user actions into state updates, repository calls,
 * toasts and back navigation. The screen reads uiState, while ActionHandler writes the private
 * MutableStateFlow. askQuestion collects the repository's status stream for the trimmed query:
 * LOADING raises isThinking, SUCCESS appends a Faq and clears the input, and FAILURE lowers the
 * flag and shows a toast.
 */
package app.aiassistant.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.UserSession
import app.navigation2.NavigationViewModel
import app.pipeline.NetworkRepository
import app.navigation2.NavigationEvent
import app.state2.ExportStatus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

data class FeeViewModel(val question:String, val answer:String)


class AiAssistantViewModel(
   private val sharePrefHelper: UserSession,
   private val networkRepository: NetworkRepository,
   private val navigator: NavigationViewModel
) : ViewModel() {

   /**
    * Starts with an empty query, no answers and no request pending; doReset rebuilds this same
    * value.
    */
   private val mutableUiState = MutableStateFlow(
        AiAssistantScreenUiState(
            isThinking = false, userQuery = "",
            faqs = listOf(

            )
        )
    )


    val uiState: StateFlow<AiAssistantScreenUiState> = mutableUiState.asStateFlow()

     /**
      * A nested class rather than an inner one, so it reaches the view model's private members
      * only through the reference passed in.
      */
     class ActionHandler(private val viewModel: AiAssistantViewModel) {

        fun navigateUp() {
            viewModel.navigator.navigate(NavigationEvent.Back)
        }

         fun showToast(type: Int, message: String) {
            viewModel.sharePrefHelper.showToast(type, message)
        }

        fun onQueryChange(it: String) {

            // Edits of 250 characters or more are dropped and the previous text stays; 249 is the
            // longest accepted.
            if (it.length < 250)
                viewModel.mutableUiState.update { state ->
                    state.copy(userQuery = it)
                }

        }



        fun askQuestion() {

            viewModel.viewModelScope.launch {
                // Read once when the coroutine starts, so the same trimmed text is sent and later
                // stored as the question even if typing continues.
                val query = viewModel.uiState.value.userQuery.trim()

                // Each emitted status updates the state on its own; collection lasts until the
                // flow completes or viewModelScope is cancelled.
                viewModel.networkRepository.getResponsePaginated(query = query).collect { result ->
                    when (result.status) {
                        ExportStatus.SUCCESS -> {
                            // Append the answer and clear the input
                            viewModel.mutableUiState.update { state ->
                                val faqs: MutableList<Faq> = state.faqs.toMutableList()

                                faqs.add(Faq(question = query, answer = result.data!!))
                                // Clears the input and the thinking flag; the list is ordered
                                // newest first, by the time each answer came.
                                AiAssistantScreenUiState(
                                    isThinking = false, userQuery = "",
                                    faqs = faqs.sortedBy { it.lastModified }.reversed()
                                )
                            }
                        }

                        // The query and earlier answers are kept; only the thinking flag drops.
                        ExportStatus.FAILURE -> {
                            viewModel.mutableUiState.update { state ->
                                state.copy(isThinking = false)
                            }
                            viewModel.sharePrefHelper.showToast(1, result.message)
                        }

                        ExportStatus.LOADING -> {
                            viewModel.mutableUiState.update { state ->
                                state.copy(isThinking = true)
                            }
                        }
                    }
                }
            }

        }

        // Replaces the whole state, discarding the query and all answers; a request still being
        // collected can append again afterwards.
        fun doReset() {
            (viewModel.mutableUiState as MutableStateFlow<AiAssistantScreenUiState>).value = AiAssistantScreenUiState(
                isThinking = false, userQuery = "",
                faqs = listOf(

                )
            )
        }

    }




 val actionHandler = ActionHandler(this)



}
