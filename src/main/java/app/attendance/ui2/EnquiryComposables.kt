/*
 * Provides Compose building blocks for student profile editing, enquiry lists and batch filtering,
 * plus small bit-packing, bundle-check and lazy helpers. ScreenWithDialog keeps a local flag that
 * opens an image picker over the edit-profile layout and hands the chosen image to the actions
 * interface. EnquiryListSection shows a date header and a count above a card of enquiry rows.
 * BatchFilterDialog turns the current filter values into selection indices, lets FilterBarContent
 * change them, and maps them back to values when the filter is applied. The remaining top-level
 * functions are standalone and share no state.
 */
package app.attendance.ui2

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.backup.DateUtils
import app.di.R
import app.enquiry.model.EnquiryListDataModel
import app.entity.EnquiryEntity as EnquiryContent
import app.theme.LocalAppColors
import app.theme.LocalTypography
import app.ui.components.ColoredCard
import app.finance.model.BatchListItem
import app.student.ui.AddStudentScreenUiState
import app.student.ui.EditProfileActions
import app.ui.screens.ActionItem
import app.ui.components.ButtonStyle
import app.ui.components.ImagePickerDialog
import app.ui.components.RadioSelectDialog
import app.ui.components.ThreeSlotColumn
import app.ui.filter.FilterBarContent
import app.students.filter.BatchStudentStatus
import app.students.filter.RollNumberType
import app.students.filter.StudentStatus

@Composable
fun ScreenWithDialog(
    uiState: AddStudentScreenUiState,
    interActor: EditProfileActions
) {
    // The flag is remembered, so it survives recomposition, but it is not saved across
    // configuration changes.
    val showDialog = remember { mutableStateOf(false) }

    ThreeSlotColumn(
        header = @Composable {
            EditProfileTopBar(interActor = interActor)
        },
        content = @Composable {
            ProfilePickerButton(
                imagePath = uiState.profileImageUrl,
                defaultImage = R.drawable.ic_add_photo,
                onClick = { showDialog.value = true }
            )
            EditBasicDetailsForm(
                uiState = uiState,
                interActor = interActor
            )
        }
    )

    // The dialog is composed only while the flag is set, and both dismiss and confirm clear it.
    if (showDialog.value) {
        ImagePickerDialog(
            onDismiss = remember { { showDialog.value = false } },
            onConfirm = remember(interActor) {
                {
                    interActor.onUpdateProfileImage(it)
                    showDialog.value = false
                }
            }
        )
    }
}

@Composable
fun EnquiryListSection(
    enquiryListDataModel: EnquiryListDataModel,
    onEnquiryClick: (EnquiryContent) -> Unit
) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val inputFormat = "dd EEEE, MMMM yyyy"
            val listDates = DateUtils.formatDate(inputFormat, enquiryListDataModel.date)
            Text(listDates, modifier = Modifier.weight(1f), color = LocalAppColors.current.textPrimary, style = LocalTypography.current.semiBold.light)
            // The count is the list size, so an empty list reads "Total 0  Enquiries".
            Text("Total ${enquiryListDataModel.enquiryList.size}  Enquiries", color = LocalAppColors.current.textSecondary, style = LocalTypography.current.medium.normal)
        }
        ColoredCard(modifier = Modifier.padding(vertical = 4.dp)) {
            // Each row's click passes its enquiry entity straight to onEnquiryClick.
            enquiryListDataModel.enquiryList.ListColumn(
                modifier = Modifier.fillMaxWidth(),
            ) { model ->
                EnquiryRow(model) {
                    onEnquiryClick(it)
                }
            }
        }
    }
}

@Composable
fun BatchFilterDialog(
    batchId: Int?,
    studentStatus: StudentStatus,
    shortBy: RollNumberType,
    batchStudentStatus: BatchStudentStatus,
    batches: List<BatchListItem>,
    onDismiss: () -> Unit,
    onSubmit: (Int?, StudentStatus, RollNumberType, BatchStudentStatus) -> Unit
) {
    // These lists hold enum names in declaration order, so a position in them equals the enum
    // ordinal, which the submit lambda relies on when it reads entries[index].
    val filterSortOptions = RollNumberType.entries.map { it.name }
    val filterOptions = StudentStatus.entries.map { it.name }
    val filterOptions2 = BatchStudentStatus.entries.map { it.name }
    val filterOptions3 = listOf(stringResource(R.string.all_batches)) + batches.map { it.batchName }

    // Index 0 is "all batches", so batch positions are shifted by one
    val selectedFilter = remember {
        // If batchId matches no batch, indexOfFirst returns -1 and +1 gives 0, which falls back to
        // all batches. A match at batches[2] gives 3.
        mutableIntStateOf(
            if (batchId != null) (batches.indexOfFirst { it.batchId == batchId } + 1) else 0
        )
    }

    // These states are remembered without keys, so they take the parameters only on first
    // composition and later parameter changes do not reset the user's choice.
    val selectedFilterSort = remember {
        mutableIntStateOf(filterSortOptions.indexOf(shortBy.name))
    }

    val selectedFilterOption = remember {
        mutableIntStateOf(filterOptions.indexOf(studentStatus.name))
    }

    val selectedFilterOption2 = remember {
        mutableIntStateOf(filterOptions2.indexOf(batchStudentStatus.name))
    }

    val buttonActions = listOf(
        ActionItem(
            style = ButtonStyle.Primary,
            text = stringResource(R.string.apply_filter),
            enable = true,
            onClick = remember(onSubmit, batches) {
                {
                    // Position 0 gives getOrNull(-1), which is null and means no batch. Position 3
                    // gives batches[2].batchId. The selections are read at click time, so they are
                    // not remember keys.
                    onSubmit(
                        batches.getOrNull(selectedFilter.intValue - 1)?.batchId,
                        StudentStatus.entries[selectedFilterOption.intValue],
                        RollNumberType.entries[selectedFilterSort.intValue],
                        BatchStudentStatus.entries[selectedFilterOption2.intValue]
                    )
                }
            }
        )
    )

    RadioSelectDialog(
        title = stringResource(R.string.students_filter),
        buttonActions = buttonActions,
        onDismiss = remember(onDismiss) { { onDismiss() } },
        content = {
            FilterBarContent(
                selectedFilter = selectedFilter,
                filterOptions3 = filterOptions3,
                selectedFilterSort = selectedFilterSort,
                filterSortOptions = filterSortOptions,
                selectedFilterOption = selectedFilterOption,
                filterOptions = filterOptions,
                filterOptions2 = filterOptions2,
                selectedFilterOption2 = selectedFilterOption2
            )
        }
    )
}

// Packs two floats into one Long: first in the high 32 bits, second in the low 32 bits
fun packFloats(val1: Float, val2: Float): Long {
    // toBits maps every NaN to one canonical bit pattern, while the raw variant below keeps NaN
    // payloads.
    val v1 = val1.toBits().toLong()
    val v2 = val2.toBits().toLong()
    // toLong sign-extends, so a negative second float would fill the high half with ones, and the
    // mask prevents that. The first value needs no mask because shl 32 drops its extended bits.
    return (v1 shl 32) or (v2 and 0xFFFFFFFFL)
}

fun packFloatsRaw(val1: Float, val2: Float): Long {
    val v1 = val1.toRawBits().toLong()
    val v2 = val2.toRawBits().toLong()
    return (v1 shl 32) or (v2 and 0xFFFFFFFFL)
}

fun requireBundleKey(bundle: Bundle, key: String) {
    // Fails with IllegalArgumentException naming the key. containsKey is true even when the stored
    // value is null.
    require(bundle.containsKey(key)) { "Bundle must contain $key" }
}

// Returns the 8 bits of value starting at the given bit shift
fun byteAt(value: Int, shift: Int): Int {
    // For value 0x12345678 and shift 8, the result is 0x56. The mask also removes the sign bits
    // that shr copies in for negative values.
    return (value shr shift) and 0xff
}

/**
 * The when covers every enum constant, so no else branch is needed. Each branch passes its own
 * mode to lazy.
 */
fun <T> createLazy(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> =
    when (mode) {
        LazyThreadSafetyMode.SYNCHRONIZED -> lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)
        LazyThreadSafetyMode.PUBLICATION -> lazy(LazyThreadSafetyMode.PUBLICATION, initializer)
        LazyThreadSafetyMode.NONE -> lazy(LazyThreadSafetyMode.NONE, initializer)
    }

fun <T> createSynchronizedLazy(initializer: () -> T): Lazy<T> {
    // lazy without a mode uses SYNCHRONIZED.
    return lazy(initializer)
}

