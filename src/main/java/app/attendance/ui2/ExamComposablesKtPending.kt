/*
 * Compose pieces of several screens, plus two plain helpers. cropArea holds the cropper's view
 * state (view size, pending drag, a ViewTransform, the animated transform and the loaded images),
 * derives the image-to-view matrix and the crop path from it, and hands the inset view bounds and
 * the region to cropOverlay for fitting and auto-zoom. Everything is drawn on one Canvas whose
 * touch input writes the region and the pending drag back into that state. mainScreen draws the
 * main scaffold and shows each dialog whose flag in MainUiState is set, routing every action to
 * MainInterActor. applyTranslationResponses hands each translated text to a callback found by the
 * response's key, and cornerRadiusText prints a packed corner radius.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.attendance.ui2

import N0.Q0_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.LongSparseArray
import android.view.translation.TranslationResponseValue
import android.view.translation.ViewTranslationResponse
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.R
import components.ActionButton
import components.ButtonType
import components.LoadingDialog
import components.MainScaffold
import components.ProfileImage
import components.ScreenScaffold
import components.SectionCard
import cropimage.LoadedImage
import cropper.CropperState
import cropper.LocalCropStyle
import cropper.PendingDrag
import cropview.ViewTransform
import cropview.copy
import examactions.ExamInterActor
import examstate.ExamUiState
import mainscreen.MainInterActor
import mainscreen.MainUiState
import modifiers.cardBackground
import modifiers.itemPadding
import modifiers.screenHorizontalPadding
import permissions.PermissionDialog
import q0.d_2
import shared.InputDialog
import shared.imageTransformMatrix
import app.finance.model.StudentSearchItem
import theme.LocalAppTextStyles


// ExamComposablesKt's parts that wait on other areas' classes (the batch-selection fields, the
// image cropper, the student list's row and screen, the translation and corner-radius helpers),
// moved here unchanged, out of the build; each goes back once its classes build.
@Composable
fun batchSelectionContent(batches: List<Any?>, lazyItems: Int, state: String?, joinDate: String, updateBatchSelection: (Int) -> Unit, updateJoinDate: (String) -> Unit) {
    SectionCard(Modifier.padding(vertical = 4.dp).fillMaxWidth()) {
        // BatchSelectionFields takes its arguments in its own order, with updateBatchSelection
        // ahead of joinDate.
        BatchSelectionFields(batches, lazyItems, state, updateBatchSelection, joinDate, updateJoinDate)
    }
}
@Composable
fun cropOverlay(isCropping: Boolean, uiState: Boolean, state: Rect, transform: ViewTransform, dragState: Rect) {
    // An empty bounds rectangle, as on the first frame while the view size is still zero and the
    // negative inflate leaves right below left, skips both effects.
    if (state.isEmpty) {
        return
    }
    // Keyed on Unit, the fit runs once when this call first enters composition and is not repeated
    // when the bounds or the region change later.
    DisposableEffect(Unit) {
        transform.fitRegion(dragState, state)
        onDispose { }
    }
    if (!isCropping) {
        return
    }
    val overridden = remember { mutableStateOf(false) }
    // Each change of the pending-drag flag, the bounds or the region restarts the zoom and cancels
    // one still running; overridden is remembered outside the effect so it outlives those
    // restarts.
    LaunchedEffect(uiState, state, dragState) {
        transform.zoomToRegion(uiState, dragState, state, overridden)
    }
}
@Composable
fun cropArea(transformation: CropperState, modifier: Modifier) {
    val style = LocalCropStyle.current
    val target = transformation.transform
    val animation = remember { mutableStateOf<Any?>(null) }
    val animatedTransform = remember { mutableStateOf(target) }
    // Each new target restarts animateTransform, cancelling the run for the previous target.
    LaunchedEffect(target) {
        animateTransform(animatedTransform, target, animation)
    }
    val image = transformation.image
    val imageMatrix = remember(animatedTransform.value, image.size) {
        imageTransformMatrix(animatedTransform.value, image.size)
    }
    val viewTransform = remember { ViewTransform() }
    val viewSize = remember { mutableStateOf(IntSize.Zero) }
    val pending = remember { mutableStateOf<PendingDrag?>(null) }
    val touchRadius = with(LocalDensity.current) { style.touchRadius.toPx() }
    val imgToView = remember(viewTransform.matrix, imageMatrix) {
        imageMatrix.copy().apply { timesAssign(viewTransform.matrix) }
    }
    val currentViewSize = viewSize.value
    val fullImage = remember { mutableStateOf<LoadedImage?>(null) }
    val detailImage = remember { mutableStateOf<LoadedImage?>(null) }
    LaunchedEffect(image, currentViewSize) {
        loadFullImage(currentViewSize, image, fullImage)
    }
    // The fullImage.value == null key flips once the full image is loaded, which restarts the
    // detail load with the full image available.
    LaunchedEffect(image, currentViewSize, imgToView, fullImage.value == null) {
        loadDetailImage(currentViewSize, image, imgToView, fullImage, detailImage)
    }
    // The detailed image wins over the full one once it is available.
    val displayedImage = detailImage.value ?: fullImage.value
    val viewRegion = remember(transformation.region, viewTransform.matrix) {
        viewTransform.matrix.map(transformation.region)
    }
    val cropPath = remember(transformation.shape, viewRegion) {
        transformation.shape.toPath(viewRegion)
    }
    val hasPending = pending.value != null
    // View bounds shrunk by the touch radius on every side.
    val bounds = Rect(Offset.Zero, viewSize.value.toSize()).inflate(-touchRadius)
    // autoZoom arrives as isCropping and the pending-drag flag as uiState, so the zoom effect
    // restarts when a drag starts or ends.
    cropOverlay(style.autoZoom, hasPending, bounds, viewTransform, transformation.region)
    // The size written here feeds the load effects and the bounds on the next composition.
    val sizedModifier = modifier
        .onSizeChanged { viewSize.value = it }
        .background(style.backgroundColor, RectangleShape)
    val region = transformation.region
    val onRegion: (Rect) -> Unit = { transformation.region = it }
    val pendingValue = pending.value
    val onPending: (PendingDrag?) -> Unit = { pending.value = it }
    val handles = style.handles
    // Touch input reads the current region and pending drag and writes both back through onRegion
    // and onPending; the draw block uses imgToView, the chosen image and the crop path.
    Canvas(sizedModifier.composed {
        cropperTouchInput(style.touchRadius, viewTransform, handles, region, onPending, pendingValue, onRegion)
    }) {
        drawCropArea(style, imgToView, displayedImage, cropPath, viewRegion)
    }
}
@Composable
fun mainScreen(uiState: MainUiState, interActor: MainInterActor) {
    val launcher = rememberLauncherForActivityResult(i.b_2(1)) { interActor.onLauncherResult(it) }
    var context: Context = LocalContext.current
    var activity: Activity? = null
    // Walks up the wrapped contexts until an Activity is found.
    while (context is ContextWrapper) {
        // The walk stops at the first Activity; if the chain ends in a context that is no wrapper,
        // activity stays null and that null reaches onPermissionDialogAction.
        if (context is Activity) {
            activity = context
            break
        }
        context = context.baseContext
    }
    MainScaffold({ MainTopBar(uiState, interActor, launcher) }) {
        MainContent(uiState, interActor)
    }
    // Each flag is checked on its own, so several of these dialogs can be shown at once.
    if (uiState.showSelectionSheet) {
        SelectionSheet(
            uiState.selectionTitle,
            uiState.selectionSubtitle,
            uiState.selectionValue,
            uiState.selectionFilter,
            uiState.selectionItems,
            { interActor.dismissSelectionSheet() },
            { first, second, third -> interActor.onSelection(first, second, third) }
        )
    }
    if (uiState.showInputDialog) {
        InputDialog(
            { interActor.dismissInputDialog() },
            { interActor.onInputChanged(it) },
            { interActor.onInputConfirmed(it) }
        )
    }
    if (uiState.showPermissionDialog) {
        PermissionDialog { interActor.onPermissionDialogAction(it, activity) }
    }
    if (uiState.isLoading) {
        LoadingDialog()
    }
}
fun applyTranslationResponses(semanticsOwner: d_2, response: LongSparseArray<ViewTranslationResponse?>) {
    val size = response.size()
    // Keys whose response is null or yields no text are skipped; the others are applied one by one
    // in the array's order.
    for (i in 0 until size) {
        val keyAt = response.keyAt(i)
        val value: ViewTranslationResponse? = response.get(keyAt)
        if (value != null) {
            val textValue: TranslationResponseValue? = q0.b_2.b(value)
            val text: CharSequence? = textValue?.text
            if (text != null) {
                // The Long key is narrowed to Int for the lookup; a missing entry leaves
                // logicalNode null and the key is skipped.
                val logicalNode: Q0_2? = semanticsOwner.c().b(keyAt.toInt()) as Q0_2?
                val node = logicalNode?.a
                if (node != null) {
                    // A null action or callback skips the call, and the callback's Boolean result
                    // is ignored.
                    val action: U0.a_2? = node.d.a.g(U0.i_2.k) as U0.a_2?
                    (action?.b as ((AnnotatedString) -> Boolean)?)?.invoke(AnnotatedString(text.toString()))
                }
            }
        }
    }
}
/**
 * The value holds two Float bit patterns, the first in the high 32 bits and the second in the low
 * 32; equal halves, such as 4f in both, print one value, otherwise both are printed. Two NaN
 * halves compare unequal and print as elliptical.
 */
fun cornerRadiusText(packedValue: Long): String {
    val floatValue: Float = Float.fromBits((packedValue shr 32).toInt())
    return if (floatValue == Float.fromBits((packedValue and 0xffffffffL).toInt())) {
        "CornerRadius.circular(${formatDecimal(Float.fromBits((packedValue shr 32).toInt()))})"
    } else {
        "CornerRadius.elliptical(${
            formatDecimal(Float.fromBits((packedValue shr 32).toInt()))
        }, ${
            formatDecimal(Float.fromBits((packedValue and 0xffffffffL).toInt()))
        })"
    }
}
