/*
 * Holds the fee collection screen's state and starts its loading. Route arguments are parsed from
 * a JSON string in the saved state. The mutable state flow is seeded from them with empty lists
 * and today's date. A loader pass is launched in viewModelScope when the view model is created and
 * again each time retryHandler is invoked; the loader writes back into uiStateFlow, and stateStore
 * exposes it read-only.
 */
package app.fee.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.backup.UserSession
import app.backup.DateUtils.formatDate
import app.fees.installment.StudentRepository
import app.fees.model.AddFeeScreenIntentData
import app.navigation2.NavigationViewModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

internal class InstallmentViewModel(
    sharePrefHelper: UserSession,
    savedStateHandle: SavedStateHandle,
    studentRepository: StudentRepository,
    navigator: NavigationViewModel,
) : ViewModel() {
    val repository = studentRepository
    val prefHelper = sharePrefHelper
    val navigator = navigator

    /**
     * Parsed once at construction; a missing "json" entry throws IllegalArgumentException, so the
     * view model cannot be built without it.
     */
    val routeArgs =
        Gson().fromJson(
            savedStateHandle.get<String>("json")
                ?: throw IllegalArgumentException("Intent Data required"),
            AddFeeScreenIntentData::class.java,
        ) as AddFeeScreenIntentData

    /**
     * Placeholder state until the first load replaces it: studentDetails stays null and
     * receiptNumber stays empty until then.
     */
    val uiStateFlow =
        run {
            val intentData = routeArgs
            MutableStateFlow(
                AddFeeScreenUiState(
                    studentId = intentData.studentId,
                    batchStudentRelationId =
                        intentData.batchStudentRelationId,
                    feeReceiptId = intentData.feeReceiptId,
                    studentDetails = null,
                    paymentDate =
                        formatDate(
                            "dd/MM/yyyy",
                            Date(),
                        ),
                    receiptNumber = "",
                    remarks = "",
                    receiptNumberError = "",
                    singleFeeCollectItem = null,
                    feeStudentRelationDataItems = listOf(),
                    feeCollectItems =
                        listOf(),
                    paymentMode = 0,
                    paidFeeRecords = listOf(),
                ),
            )
        }

    /**
     * Read-only view of uiStateFlow for consumers of the screen state.
     */
    val stateStore = uiStateFlow.asStateFlow()

    /**
     * Each call launches a new, independent load; overlapping loads each merge through
     * compareAndSet, so the last one to finish sets the loaded fields.
     */
    val retryHandler: () -> Unit =
        {
            viewModelScope.launch {
                InstallmentStarter(this@InstallmentViewModel).start()
            }
        }

    /**
     * Declared after routeArgs and uiStateFlow, so both are already initialized when the first
     * load reads them.
     */
    init {
        viewModelScope.launch {
            InstallmentStarter(this@InstallmentViewModel).start()
        }
    }
}
