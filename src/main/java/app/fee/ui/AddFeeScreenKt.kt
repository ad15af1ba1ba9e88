/*
 * Composable entry points for the fee screen, a batch and date filter sheet and a fee item card
 * sit beside bit-packing helpers that store two 32-bit values in one Long. packFloats, lerpPacked
 * and computeScaledBounds share one layout, with the first value in the high 32 bits and the
 * second in the low 32 bits, and the pack*Value helpers all go through setLowerFloatBits.
 * computeScaledBounds calls mapImageBounds twice, once snapped to a 128 pixel grid and once
 * unsnapped, then builds a TileInfo from the result. BatchFilterSheet keeps draft selections in
 * local state and hands them on only when the user applies the filter.
 */
package app.fee.ui

import A.O0
import D.E_2
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.util.Log
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.protobuf.j0_2
import app.action.FilterSectionContent
import app.attendance.ui2.lerpFloat
import app.attendance.ui2.toFloatSize
import app.attendance.ui2.unpackIntRect
import app.canvas.transform.Matrices
import app.coroutine2.TileInfo
import app.di.AppStrings
import app.finance.model.BatchListItem
import app.fees.model.FeeCollectItem
import app.tuition.core.ActionDispatcher
import app.ui.screens.ActionItem
import app.ui.screens.ButtonStyle
import app.ui.screens.ColoredCard
import app.action.DateRangeAction
import app.ui.screens.ScreenSlotContent
import app.ui.screens.SelectableCard
import app.ui.screens.ThreeSlotColumn
import app.ui.support.AppUiHelpers
import app.util2.AppUtils
import java.util.Collections
import java.util.Date
import kotlin.jvm.internal.y_2
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min

@Composable
fun AddFeeScreen(uiState: AddFeeScreenUiState, interActor: ActionDispatcher) {
    // Both slots compose the same FeeScreenContent with the same state and dispatcher and differ
    // only in the trailing argument, 1 or 2.
    ThreeSlotColumn(
        upperSlot = { FeeScreenContent(uiState, interActor, 1) },
        lowerSlot = { FeeScreenContent(uiState, interActor, 2) }
    )
}

@Composable
fun BatchFilterSheet(
    startDate: Date,
    endDate: Date,
    batchId: Int?,
    batches: List<BatchListItem>,
    onDismiss: () -> Unit,
    onSelection: (Triple<Date, Date, Int?>) -> Unit
) {
    // The drafts are seeded once, because remember has no keys, so later changes to startDate or
    // endDate do not reset them while the sheet stays in composition.
    val tempRange = remember { mutableStateOf(startDate) }
    val tempEndDate = remember { mutableStateOf(endDate) }
    val batchNames = ArrayList<String>().apply {
        add(AppUtils.stringResource(AppStrings.all_batches))
        addAll(batches.map { it.batchName })
    }
    // Index 0 stands for "all batches", so batch positions are shifted by one
    val temporaryBatchIndex = remember {
        // An unknown batchId makes indexOfFirst return -1, and adding one gives 0, so the sheet
        // falls back to all batches; with batches of ids 7 and 9, batchId 9 gives index 2.
        mutableIntStateOf(if (batchId != null) batches.indexOfFirst { it.batchId == batchId } + 1 else 0)
    }
    val dialogTitle = AppUtils.stringResource(AppStrings.exams_filter)
    val actionLabel = AppUtils.stringResource(AppStrings.apply_filter)
    // The lambda reads the draft state when it runs, not when it is remembered, so the latest
    // choices are sent. Index 2 maps back to batches[1], which is id 9, and index 0 sends null.
    // onSelection runs before onDismiss.
    val onApply = remember(onSelection, batches, onDismiss) {
        {
            val index = temporaryBatchIndex.intValue
            onSelection(Triple(tempRange.value, tempEndDate.value, if (index == 0) null else batches[index - 1].batchId))
            onDismiss()
        }
    }
    val onDismissRequest = remember(onDismiss) { { onDismiss() } }
    DateRangeAction(
        title = dialogTitle,
        actions = AppUiHelpers.singletonListOf(ActionItem(ButtonStyle.Primary, actionLabel, true, onApply)),
        onDismissRequest = onDismissRequest
    ) {
        FilterSectionContent(temporaryBatchIndex, strings = batchNames, startDate = tempRange, endDate = tempEndDate)
    }
}

@Composable
fun FeeStudentRelationList(
    id: Int,
    feeCollectItem: FeeCollectItem,
    feeStudentRelationDataItems: List<FeeStudentRelationDataItem>,
    interActor: ActionDispatcher
) {
    SelectableCard(modifier = Modifier.padding(top = 8.dp).padding(horizontal = 8.dp)) {
        FeeItemCard(feeCollectItem, feeStudentRelationDataItems, id, interActor)
    }
}

// Packs two floats into one long: the first in the high 32 bits, the second in the low 32 bits
fun packFloats(first: Float, second: Float): Long {
    val high = first.toRawBits().toLong()
    // The mask stops the low half from sign-extending: for a negative second value such as -1f,
    // toLong would fill the upper 32 bits with ones and overwrite first.
    return (second.toRawBits().toLong() and 0xffffffffL) or (high shl 32)
}

@Composable
fun SingleFeeCollectItem(feeCollectItem: FeeCollectItem, interActor: ActionDispatcher) {
    ColoredCard(modifier = Modifier.padding(vertical = 8.dp)) {
        ScreenSlotContent(feeCollectItem = feeCollectItem, interActor = interActor)
    }
}

// Replaces the alpha byte of a packed ARGB color
fun withAlpha(color: Int, alpha: Int): Int {
    // The mask clears the old top byte before the new alpha is ORed in, so
    // withAlpha(0xFF123456.toInt(), 0x80) gives 0x80123456.
    return (color and 0xffffff) or (alpha shl 24)
}

// True when both tiles share a sample size and the other tile's bounds lie inside this one's
fun TileInfo.containsTile(other: TileInfo): Boolean {
    // Tiles with different sample sizes never contain each other, and because the comparisons are
    // inclusive, two equal tiles contain each other.
    if (sampleSize == other.sampleSize) {
        val outer = bounds
        val inner = other.bounds
        if (inner.a >= outer.a && inner.b >= outer.b && inner.c <= outer.c && inner.d <= outer.d) {
            return true
        }
    }
    return false
}

fun findEmojiFontProvider(context: Context): n2.p_2? {
    // The helper is chosen by API level 28, and its h call supplies the signatures read for the
    // provider package.
    val helper: c5.a_2 = if (Build.VERSION.SDK_INT >= 28) n2.c_2() else c5.a_2()
    val packageManager = context.packageManager
    Sb.e_2.q(packageManager, "Package manager required to locate emoji font provider")
    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    // Only a provider shipped as a system app is trusted
    var providerInfo: ProviderInfo? = null
    // The first system-flagged match in query order wins, and entries without providerInfo are
    // skipped.
    for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
        val info = resolveInfo.providerInfo ?: continue
        val applicationInfo = info.applicationInfo
        if (applicationInfo != null && (applicationInfo.flags and 1) == 1) {
            providerInfo = info
            break
        }
    }
    val fontRequest: O1.e_2? = if (providerInfo != null) {
        try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            val signatures = helper.h(packageManager, packageName)
            val signatureBytes = ArrayList<ByteArray>()
            for (signature in signatures) {
                signatureBytes.add(signature.toByteArray())
            }
            // All signatures go into one inner list, which is then wrapped as the only certificate
            // set.
            val certificates = Collections.singletonList(signatureBytes)
            O1.e_2(authority, packageName, "emojicompat-emoji-font", certificates)
        } catch (e: PackageManager.NameNotFoundException) {
            Log.wtf("emoji2.text.DefaultEmojiConfig", e)
            null
        }
    } else {
        null
    }
    return if (fontRequest != null) n2.p_2(n2.o_2(context, fontRequest)) else null
}

fun computeScaledBounds(texWH: Long, viewWH: Long, imgToView: FloatArray): TileInfo? {
    // Width is read from the high 32 bits and height from the low 32 bits, and a non-positive
    // value in either gives null.
    val width = (texWH shr 32).toInt()
    if (width > 0) {
        val height = (texWH and 0xffffffffL).toInt()
        if (height > 0) {
            val viewBounds = unpackIntRect(0L, viewWH)
            val viewToImg = Matrices.copyOf(imgToView)
            v0.A_2.b(viewToImg)
            val tileBounds = mapImageBounds(texWH, viewToImg, viewBounds, true)
            // If clipping leaves an empty tile rectangle, there is nothing to draw and null is
            // returned.
            if (tileBounds.a < tileBounds.c && tileBounds.b < tileBounds.d) {
                val visibleSize = mapImageBounds(texWH, viewToImg, viewBounds, false).c()
                val step = 2f
                val ratio = ((visibleSize shr 32).toInt().toDouble() * (visibleSize and 0xffffffffL).toInt() /
                        (width.toDouble() * height)).toFloat()
                // Round the area ratio to an even sample size between 1 and 32
                val sampleSize = (Math.rint((ratio / step).toDouble()).toFloat() * step).coerceIn(1.0f, 32.0f).toInt()
                return TileInfo(sampleSize, tileBounds)
            }
        }
    }
    return null
}

fun mapImageBounds(imageSize: Long, matrix: FloatArray, clip: o1.k_2, alignToTiles: Boolean): o1.k_2 {
    var rect = v0.A_2.d(matrix, rectOf(0L, toFloatSize(imageSize)))
    if (alignToTiles) {
        // Snap outward to a 128 pixel grid
        val tileSize = 128f
        // Snapping pushes the edges outward: a left edge of 130 becomes 128, and a right edge of
        // 300 becomes ceil(2.34) times 128, which is 384.
        rect = u0.b_2(
            floor(rect.a / tileSize) * tileSize,
            floor(rect.b / tileSize) * tileSize,
            ceil(rect.c / tileSize) * tileSize,
            ceil(rect.d / tileSize) * tileSize
        )
    }
    val left = floor(rect.a).toInt()
    val top = floor(rect.b).toInt()
    val right = ceil(rect.c).toInt()
    val bottom = ceil(rect.d).toInt()
    // Intersecting with clip can leave left at or past right, so callers must check for emptiness,
    // as computeScaledBounds does.
    return o1.k_2(max(left, clip.a), max(top, clip.b), min(right, clip.c), min(bottom, clip.d))
}

fun packDoubleValue(value: Double): Long {
    // 4294967296L is 1 shl 32, so the high word holds 1 and the low word holds the float bits; a
    // Double is narrowed to Float first and loses precision.
    return setLowerFloatBits(value.toFloat(), 4294967296L)
}

fun packFloatValue(value: Float): Long {
    return setLowerFloatBits(value, 4294967296L)
}

fun packIntValue(value: Int): Long {
    return setLowerFloatBits(value.toFloat(), 4294967296L)
}

// Interpolates both packed float halves independently
fun lerpPacked(start: Long, stop: Long, fraction: Float): Long {
    // This is the inverse of the packFloats layout: each half is decoded, interpolated on its own
    // and packed again.
    val x = lerpFloat(Float.fromBits((start shr 32).toInt()), Float.fromBits((stop shr 32).toInt()), fraction)
    val y = lerpFloat(
        Float.fromBits((start and 0xffffffffL).toInt()),
        Float.fromBits((stop and 0xffffffffL).toInt()),
        fraction
    )
    return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}

fun createHandlerElement(callback: (Any?) -> Unit, block: (Any?, Any?) -> Unit): c1.h_2 {
    val wrapped = E_2(block)
    return c1.h_2(15, wrapped, callback, false)
}

// Stores the float's raw bits in the low 32 bits of the given high word
fun setLowerFloatBits(value: Float, unitType: Long): Long {
    // The OR only works if the low 32 bits of unitType are zero, otherwise they mix with the float
    // bits; every caller here passes 1 shl 32.
    return unitType or (value.toRawBits().toLong() and 0xffffffffL)
}

fun createIfAvailable(holder: O0): k1.b_2? {
    // The function returns null early when the static flag is off or the holder yields no value.
    if (!k1.b_2.b) {
        return null
    }
    val value = holder.a.l() ?: return null
    val enumConstants = value.javaClass.enumConstants
    if (enumConstants != null) {
        Aa.n_2.l0(enumConstants)
    } else {
        j0_2.K(value)
    }
    if (holder.c == null) {
        y_2.a(value.javaClass).c()
    }
    return k1.b_2(holder)
}

fun fromIndex(index: Int): Int {
    // Indices 0, 1 and 2 map to 1, 2 and 3, and any other index, for example 5 or -1, falls back
    // to 1.
    val values = intArrayOf(1, 2, 3)
    for (value in values) {
        if (value - 1 == index) {
            return value
        }
    }
    return 1
}
