/*
 * Holds the enquiry list screen state in one mutable flow, exposed read-only, plus the filter and
 * search rules that the load and state coroutines apply to it.
 */
package app.enquiry.list

import app.backup.UserSession
import app.backup.DateUtils.formatDate
import app.attendance.export.AppContextHolder
import app.entity.EnquiryEntity
import app.entity.Status2
import app.navigation2.NavigationViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Date

class EnquiryListViewModel(
    internal val enquiryRepository: EnquiryRepository,
    val navigator: NavigationViewModel,
    val sharePrefHelper: UserSession,
    val enquiryHelper: AppContextHolder
) : ViewModel() {

    /**
     * Starts with the All filter, an empty query and no rows until a load fills them.
     */
    internal val uiStateFlow = MutableStateFlow(
        value = EnquiryListScreenUiState(
            selectedFilter = EnquiryFilter.All,
            searchQuery = "",
            enquiries = listOf(),
            allEnquiries = listOf()
        )
    )

    val uiState = uiStateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            InitialLoadCoroutine(this@EnquiryListViewModel)()
        }
    }

    val actions = EnquiryListActions(this)


    internal fun filterByFilter(
        list: List<EnquiryEntity>,
        filter: EnquiryFilter
    ): List<EnquiryEntity> {
        return when (filter) {
            EnquiryFilter.All -> list
            EnquiryFilter.Active -> list.filter { it.enquiryStatus == Status2.Active }
            EnquiryFilter.Closed -> list.filter { it.enquiryStatus == Status2.Close }
            // Compares dates as dd/MM/yyyy strings, so the time is ignored: a follow-up at 09:00
            // matches a check at 17:30 on the same day.
            EnquiryFilter.Today -> list.filter {
                formatDate("dd/MM/yyyy", it.followUpDate) ==
                        formatDate("dd/MM/yyyy", Date())
            }

        }
    }

    internal fun filterBySearchQuery(list: List<EnquiryEntity>, s: String): List<EnquiryEntity> {
        // An empty query returns the list unchanged; otherwise a case-insensitive match on the
        // name or topic keeps a row, so "ann" keeps "Anna", and a null topic counts as no match.
        return if (s.isNotEmpty()) {
            list.filter {
                it.studentName.contains(other = s, ignoreCase = true) ||
                        (it.topic?.contains(other = s, ignoreCase = true) ?: false)
            }
        } else {
            list
        }
    }

}
