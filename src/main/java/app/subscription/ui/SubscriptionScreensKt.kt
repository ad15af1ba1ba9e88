package app.subscription.ui

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.R
import app.finance.model.BatchListItem
import app.ui.screens.ActionItem
import components.ActionType
import components.BatchFilterOptions
import components.RadioSelectDialog
import components.ThreeSlotColumn
import datepicker.DateSelector
import app.enquiry.EnquiryUiState
import enquiry.SubjectsEnquiryContents
import enquiry.TopEnquiryViewUi
import fees.SortBy
import fees.StatusBy
import interaction.InterActor
import app.entity.SalaryType
import theme.LocalAppTheme
import app.backup.DateUtils
import java.util.Date
import kotlin.math.absoluteValue

/** Builds a density from this context's display metrics and font scale. */
fun Context.createDensity(): o1.e_2 {
    // When the first lookup returns null for this font scale, a fallback built from the same scale
    // is used instead.
    val fontScale = resources.configuration.fontScale
    return o1.e_2(
        resources.displayMetrics.density,
        fontScale,
        p1.b_2.a(fontScale) ?: o1.n_2(fontScale)
    )
}

/**
 * A dialog for filtering due fees by batch, sort order and status.
 * @param currentBatch The id of the selected batch, or null for all batches.
 * @param onSelection Callback invoked with the chosen filter when the user applies it.
 * @param onDismiss Callback invoked when the dialog should be closed.
 */
@Composable
fun BatchFilterSheet(
    currentBatch: Int?,
    defaultSortBy: SortBy,
    defaultStatusBy: StatusBy,
    batches: List<BatchListItem>,
    onDismiss: () -> Unit,
    onSelection: (Int?, SortBy?, StatusBy?) -> Unit
) {
    // The options are enum names in declaration order, so a radio index maps back to an entry by
    // name when the filter is applied.
    val sortOptions = SortBy.entries.map { it.name }
    val statusOptions = StatusBy.entries.map { it.name }
    val batchNames = buildList {
        add(stringResource(R.string.all_batches))
        addAll(batches.map { it.name })
    }
    // Index 0 stands for "all batches", so batch positions are shifted by one
    val selectedBatch = remember {
        mutableIntStateOf(
            when {
                currentBatch == null -> 0
                // An id that is not in batches falls back to 0, "all batches". For example, ids
                // [7, 9] with currentBatch 9 give index 2.
                batches.any { it.id == currentBatch } -> batches.indexOfFirst { it.id == currentBatch } + 1
                else -> 0
            }
        )
    }
    val selectedSort = remember {
        // Names come from the same entries, so indexOf always finds a match here and never returns
        // -1.
        mutableIntStateOf(sortOptions.indexOf(defaultSortBy.name))
    }
    val selectedStatus = remember {
        mutableIntStateOf(statusOptions.indexOf(defaultStatusBy.name))
    }

    RadioSelectDialog(
        title = stringResource(R.string.due_fees_filter),
        actionItems = listOf(
            ActionItem(ActionType.Primary, stringResource(R.string.apply_filter), true, remember(onSelection, batches, sortOptions, statusOptions, onDismiss) {
                {
                    // Undoes the one-slot shift: index 0 becomes null, and index i becomes
                    // batches[i - 1].
                    onSelection(
                        if (selectedBatch.intValue == 0) null else batches[selectedBatch.intValue - 1].id,
                        sortOptions[selectedSort.intValue].let { name -> SortBy.entries.first { e -> e.name == name } },
                        statusOptions[selectedStatus.intValue].let { name -> StatusBy.entries.first { e -> e.name == name } }
                    )
                    // Runs after onSelection, so the filter is delivered before the dialog closes.
                    onDismiss()
                }
            })
        ),
        dismiss = remember(onDismiss) { { onDismiss() } },
        content = {
            BatchFilterOptions(
                selectedBatch,
                batchNames,
                selectedSort,
                sortOptions,
                selectedStatus,
                statusOptions
            )
        },
    )
}

/** Returns this rect moved so that its center matches the center of [outer]. */
fun Rect.offsetFromOuter(outer: Rect) = translate(
    outer.center.x - center.x,
    outer.center.y - center.y
)

/** Returns this rect with its offset minimally changed in order
 * to fit inside [container]. */
fun Rect.clampIntoBounds(container: Rect): Rect {
    // Right and bottom overflow are fixed first, then left and top. A rect larger than the
    // container ends up aligned to the container's top-left. For example, with a container
    // spanning 0..100 and a rect spanning 80..130, left becomes 50.
    var (left, top) = topLeft
    if (right > container.right) left += (container.right - right)
    if (bottom > container.bottom) top += (container.bottom - bottom)
    if (left < container.left) left += (container.left - left)
    if (top < container.top) top += (container.top - top)
    return Rect(Offset(left, top), size)
}


/**
 * Unmarshal a Parcelable object from a byte array using a specific Creator.
 *
 * @param bytes   The byte array containing the marshaled Parcelable data.
 * @param creator The Parcelable.Creator for instantiating the object.
 * @return The recreated object.
 */
fun unmarshal(bytes: ByteArray, creator: Parcelable.Creator<*>): u4.c_2 {
    com.google.android.gms.common.internal.J_2.g(creator)
    val parcel = Parcel.obtain()
    parcel.unmarshall(bytes, 0, bytes.size)
    // unmarshall leaves the data position at the end, so it must be reset before the creator
    // reads.
    parcel.setDataPosition(0) // Reset position to the beginning of the Parcel
    // The cast throws if the creator builds any other type.
    val obj = creator.createFromParcel(parcel) as u4.c_2
    parcel.recycle() // Important: recycle the Parcel to free up resources
    return obj
}

fun sameInt(a: Int, b: Int) = a == b

/**
 * Child entries with a null d are spliced out and replaced by their own children. Non-leaf nodes
 * become "<root>" placeholders with a null d, so only leaves survive below the top level. For
 * example, leaf A over non-leaf B over leaf C yields A with children [C].
 */
fun flattenTree(self: List<j1.q_2>, isLeaf: (j1.q_2) -> Boolean): ArrayList<j1.q_2> {
    return ArrayList<j1.q_2>().apply {
        self.forEach { node ->
            val flattenedChildren = flattenTree(node.e, isLeaf).flatMap {
                if (it.d == null) it.e else listOf(it)
            }
            val leaf = if (isLeaf(node)) {
                listOf(
                    j1.q_2(node.a, node.b, node.c, node.d, flattenedChildren, node.f)
                )
            } else {
                listOf(
                    j1.q_2("<root>", -1, o1.k_2.e, null, flattenedChildren, null)
                )
            }
            addAll(leaf)
        }
    }
}

/**
 * Computes the largest copy of this rect, scaled with its aspect ratio kept,
 * whose size fits inside [outer]. Its top-left corner stays where it is.
 *
 * @param outer  The container to fit inside.
 * @return A new [Rect] at this rect's top-left corner with the scaled size.
 *
 * @see clampIntoBounds for simple clamping (no scaling)
 */
fun Rect.fitInside(outer: Rect): Rect {
    // The smaller ratio keeps the aspect ratio, and it may exceed 1, which enlarges the rect. For
    // example, 200x100 into 100x100 gives scale 0.5 and a size of 100x50.
    val scale = minOf(
        outer.width / width,
        outer.height / height
    )
    val fittedSize = Size(
        width * scale,           // new width
        height * scale           // new height
    )
    val fittedPos = Rect(topLeft, fittedSize)
    return fittedPos
}

/** Stores a copy of the current value whose offset `b` has its x component negated. */
fun w6.i_2.slideLeft() = d(w6.z_2.a(a(), 0, a().b.copy(x = a().b.x * -1), 5))

/** Stores a copy of the current value whose offset `b` has its y component negated. */
fun w6.i_2.slideUp() = d(w6.z_2.a(a(), 0, a().b.copy(y = a().b.y * -1), 5))

/**
 * A null or unknown code falls back to Monthly.
 */
fun salaryTypeFromCode(code: Int?): SalaryType = when (code) {
    0 -> SalaryType.Monthly
    1 -> SalaryType.Daily
    2 -> SalaryType.Hourly
    else -> SalaryType.Monthly
}

/**
 * The inverse of salaryTypeFromCode, so both mappings must change together. The when has no else,
 * so adding a SalaryType stops compilation here until it is mapped.
 */
fun salaryTypeCode(salaryType: SalaryType): Int = when (salaryType) {
    SalaryType.Monthly -> 0
    SalaryType.Daily -> 1
    SalaryType.Hourly -> 2
}

/**
 * Gives this rect [size], keeping on each axis the edge that lies nearer
 * to the matching edge of [otherRect].
 */
fun Rect.setSizeTo(otherRect: Rect, size: Size): Rect =
    copy(
        left = when {
            (otherRect.left - left).absoluteValue < (otherRect.right - right).absoluteValue -> left
            else -> right - size.width
        },
        top = when {
            (otherRect.top - top).absoluteValue < (otherRect.bottom - bottom).absoluteValue -> top
            else -> bottom - size.height
        },
        right = when {
            (otherRect.left - left).absoluteValue < (otherRect.right - right).absoluteValue ->
                size.width + left
            else -> right
        },
        bottom = when {
            (otherRect.top - top).absoluteValue < (otherRect.bottom - bottom).absoluteValue ->
                size.height + top
            else -> bottom
        }
    )

/**
 * Looks up the resource that the android.R.style.Animation_Activity style sets for an attribute.
 * @param context The context to use to access the resources.
 * @param id The attribute to look up.
 * @return The resource ID, or -1 if the style does not set it.
 */
fun resolveResourceId(context: Context, id: Int): Int {
    val attrs = intArrayOf(id)
    val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, attrs)
    // Index 0 is the only attribute requested, and -1 is returned when the style does not set it.
    val resourceId = typedArray.getResourceId(0, -1)
    // The TypedArray is recycled after the value has been read out.
    typedArray.recycle()
    return resourceId
}

fun treeToString(
    depth: Int,
    isLeaf: (j1.q_2) -> Boolean,
    self: List<j1.q_2>
): String {
    // Nesting is shown as one dot per depth level.
    val prefix = ".".repeat(depth)
    return buildString {
        // The children are flattened and sorted before printing, so the output order does not
        // depend on the input order.
        flattenTree(self, isLeaf).sortedWith(
            compareBy(j1.p_2.d, j1.p_2.e, j1.p_2.f)
        ).forEach { node ->
            if (node.d != null) {
                append(prefix + '|' + node.a + ":" + node.b)
                append('\n')
            } else {
                append(prefix + "|<root>")
                append('\n')
            }
            // trim drops the child block's trailing newline, so exactly one newline separates it
            // from the next entry.
            val str = treeToString(depth + 1, isLeaf, node.e).trim().toString()
            if (str.isNotEmpty()) {
                append(str)
                append('\n')
            }
        }
    }
}
