/*
 * Builds the Compose pieces of several screens, plus a base class whose companion holds helpers
 * for view models, fee-type codes, modifiers and index checks. BatchCompose lays out a batch
 * summary and uses renderLabeledRow for its two date cells. EditProfileDialogs draws the profile
 * scaffold and adds the cropper and loading dialogs on top when the UI state flags ask for them.
 * The contact icons and the pager hand every tap to the interactor or callback they are given, and
 * hold no state of their own.
 */
package app.ui

import A7.AppCard
import A7.AppScaffold
import A7.ImagePickerDialog
import A7.LoadingDialog
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import android.content.ContextWrapper
import E9.LocalTypography
import E9.LocalAppColors
import app.backup.DateUtils
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import Sb.applyScreenStyle
import Sb.toAmountString
import r7.calendarIcon
import app.di.Icons
import app.di.RawResources
import app.di.Strings
import app.entity.BatchEntity
import app.entity.BatchStudentRelationEntity
import app.entity.EnquiryEntity
import app.entity.FeeType
import app.fees.model.FeeStudentRelationDataItem
import app.editprofile.EditProfileContent
import app.editprofile.EditProfileTopBar
import app.editprofile.EditProfileUiState
import app.editprofile.onCropDismiss
import app.editprofile.onImagePick
import app.student.ui.EditProfileActions
import app.interactor.InterActor
import e6.Transaction
import app.navigation2.ScreenState
import x9.ProductPagerItem

/**
 * Shows the batch name, one line per assigned fee, and a row with the join and end dates for the
 * student's place in the batch.
 */
@Composable
fun BatchCompose(batchEntity : BatchEntity, batchStudentRelationEntity: BatchStudentRelationEntity, assignedFees: List<FeeStudentRelationDataItem>){
    val modifier = Modifier.applyScreenStyle()
    Column(modifier) {
        Text(text = stringResource(Strings.batch_summery), modifier = Modifier.padding(bottom = 16.dp), color = LocalAppColors.current.textPrimary, style = LocalTypography.current.semiBold.large)
        Text(text = batchEntity.batchName, letterSpacing = 2.sp, style = LocalTypography.current.semiBold.large)
        Column(modifier = Modifier.padding(vertical = 4.dp)) {
            assignedFees.forEach {
                val feeType = it.feeType
                // Installment fees get a count and a total instead of a single fee amount.
                if(feeType != FeeType.Installment) {
                    Text(
                        text ="${it.feeCategoryName} ● $feeType ● ${it.feeAmount.toAmountString()}",modifier = Modifier.padding(top = 4.dp), color =
                            LocalAppColors.current.textSecondary, style = LocalTypography.current.light.medium
                    )
                }else{
                    val installments = it.installments

                    // The count includes null entries, but a null adds 0.0 to the sum. For
                    // example, amounts 1500.0, null and 2500.0 show a count of 3 and a total of
                    // 4000.0.
                    Text(text = "${it.feeCategoryName} ● $feeType ● ${installments.size} ● ${installments.sumOf { it?.installmentAmount ?: 0.0 }.toAmountString()}" ,modifier = Modifier.padding(top = 4.dp), color =
                        LocalAppColors.current.textSecondary, style = LocalTypography.current.light.medium)
                }
            }
        }
        // Both calls run inside this Row's scope, so their weight(1f) splits the width evenly
        // between the two date cells.
        Row(modifier = Modifier.padding(top = 8.dp)){
            renderLabeledRow(stringResource(Strings.join_date), DateUtils.formatDate("dd/MM/yyyy", batchStudentRelationEntity.joinDate))
            val endTitle = stringResource(Strings.end_date)
            val endDate = batchStudentRelationEntity.endDate
            // A null end date means the student is still enrolled, so the literal "Running" is
            // shown instead of a formatted date.
            renderLabeledRow(endTitle, if( endDate != null) DateUtils.formatDate("dd/MM/yyyy", endDate) else "Running")
        }
    }
}

/**
 * The cropper and loading dialogs come after the scaffold, so they draw above its content while
 * their flags are true.
 */
@Composable
fun EditProfileDialogs(uiState: EditProfileUiState, interActor: EditProfileActions) {
    AppScaffold(
        topBar = { EditProfileTopBar(interActor) },
        content = { EditProfileContent(uiState, interActor) }
    )
    if (uiState.showImageCropperDialog) {
        // The dismiss lambda is remembered per interActor, so it keeps the same identity across
        // recompositions until the interactor changes.
        ImagePickerDialog(remember(interActor) { { interActor.onCropDismiss() } }, { interActor.onImagePick(it) })
    }
    if (uiState.isLoading) {
        LoadingDialog(
            stringResource(Strings.updating_profile),
            RawResources.generating_docs
        )
    }
}
@Composable
fun ResolveEnquiryAction(enquiryEntity: EnquiryEntity, viewEnquiryScreenInterActor: InterActor){
    AppCard(modifier = Modifier.padding(vertical = 12.dp)) { renderStudentContactButtons(enquiryEntity, viewEnquiryScreenInterActor) }
}
/**
 * Draws three contact icons for an enquiry. Each icon passes the same student to a different
 * interactor action.
 */
@Composable
fun renderStudentContactButtons(student: EnquiryEntity, interActor: InterActor){
    Row(modifier = Modifier){
        // Size fixes each icon box at 24dp, and the inner 4dp padding shrinks the drawn icon to
        // 16dp. Because clickable comes after that padding, only the inner area is tappable.
        Icon(painter = painterResource(Icons.ic_whatsapp), contentDescription = "", modifier = Modifier
            .padding(horizontal = 4.dp)
            .size(24.dp)
            .padding(4.dp)
            .clickable(onClick = remember(interActor, student) { { interActor.onWhatsApp(student) } }), tint =
            LocalAppColors.current.iconTint
        )
        Icon(painter = painterResource(Icons.ic_sms), contentDescription = "", modifier =  Modifier
            .padding(horizontal = 4.dp)
            .size(24.dp)
            .padding(4.dp)
            .clickable(onClick = remember(interActor, student) {  { interActor.onSms(student) }  }), tint =
            LocalAppColors.current.iconTint
        )
        Icon(painter = painterResource(Icons.ic_call), contentDescription = "", modifier = Modifier
            .padding(horizontal = 4.dp)
            .size(24.dp)
            .padding(4.dp)
            .clickable(onClick = remember(interActor, student) {  { interActor.onCall(student)} }), tint =
            LocalAppColors.current.iconTint
        )
    }
}
/**
 * An extension on RowScope, so it can only be called inside a Row, where weight(1f) makes each
 * call take an equal share of the parent's width.
 */
@Composable
fun RowScope.renderLabeledRow(title: String, value: String){
    Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically){
        Icon(imageVector = calendarIcon(), contentDescription = "", modifier = Modifier.size(20.dp), tint = LocalAppColors.current.iconTint)
        // The inner weight lets the text column fill whatever width is left after the 20dp icon.
        Column(modifier = Modifier.weight(1f).padding(start = 6.dp)) {
            Text(text = title, style= LocalTypography.current.regular.small)
            Text(text = value, style = LocalTypography.current.semiBold.medium)
        }
    }
}
@Composable
fun renderProductGrid(products: List<String>, onProductClick: (String) -> Unit) {
    // The page count is read through a lambda, so a list whose size changes updates the pager. An
    // empty list gives zero pages.
    val pagerState = rememberPagerState(pageCount = { products.size })

    // The 90dp side padding narrows the centred page, so parts of the neighbouring pages stay
    // visible at the edges.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
        contentPadding = PaddingValues(horizontal = 90.dp),
    ) { page ->
        ProductPagerItem(pagerState, page, products, onProductClick)
    }
}
/**
 * Subclasses supply how an action is applied to a Transaction and how a key is turned into a
 * ScreenState.
 */
abstract class ScreenComposables {

    abstract fun handleAction(viewModel: Transaction, action: ScreenAction)

    abstract fun resolveState(key: String): ScreenState

    companion object {
        const val INITIAL_FLAGS = 0x00000000

        @Composable
        @JvmStatic
        fun createHiltViewModelFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory? {
            if (owner is HasDefaultViewModelProviderFactory) {
                var context = LocalContext.current
                val delegateFactory = owner.defaultViewModelProviderFactory
                // Unwrap the context until the hosting activity is found.
                while (context is ContextWrapper) {
                    if (context is ComponentActivity) {
                        return HiltViewModelFactory.createInternal(context, delegateFactory)
                    }
                    context = context.baseContext
                }
                // The message shows the last context reached, which is the first one in the chain
                // that is not a ContextWrapper.
                throw IllegalStateException(
                    "Expected an activity context for creating a HiltViewModelFactory but instead " +
                        "found: $context"
                )
            }
            // No Hilt view model factory is returned as the owner does not provide a default factory.
            return null
        }

        @JvmStatic
        fun wrapAsContentType(value: String): ContentType {
            return ContentType(value)
        }
        fun feeTypeToCode(feeType: FeeType): Int {
            // The when has no else branch, so a new FeeType value stops this from compiling until
            // it is given a code.
            return when (feeType) {
                FeeType.Monthly -> 0
                FeeType.CourseWise -> 1
                FeeType.Installment -> 2
                FeeType.OneTime -> 3
                FeeType.Quarterly -> 4
            }
        }

        fun feeTypeFromOrdinal(ordinal: Int): FeeType {
            // Any ordinal outside 0 to 4, including negative ones, falls back to OneTime, as 4
            // does.
            return when (ordinal) {
                0 -> FeeType.Monthly
                1 -> FeeType.CourseWise
                2 -> FeeType.Quarterly
                3 -> FeeType.Installment
                4 -> FeeType.OneTime
                else -> FeeType.OneTime
            }
        }

        /**
         * A value of exactly 0f returns the modifier unchanged. Any other value, such as 3f, is
         * applied as rotationZ degrees on a graphics layer.
         */
        fun Modifier.withOptionalElevation(elevation: Float): Modifier{
            if (elevation != INITIAL_FLAGS.toFloat()) return this.graphicsLayer(rotationZ = elevation)
            return this

        }

        /**
         * Accepts 0 to size - 1. With size 0, every index throws.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        /**
         * Unlike checkElementIndex, this also accepts index == size, the position just past the
         * last element.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
        }

        /**
         * Checks a half-open range, so fromIndex == toIndex is a valid empty range. The bounds are
         * checked first: fromIndex 5, toIndex 3 and size 2 throws IndexOutOfBoundsException, not
         * IllegalArgumentException.
         */
        fun checkFromToIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            // Reached only with valid bounds, for example fromIndex 2, toIndex 1 and size 4.
            if (fromIndex > toIndex) throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
        }

    }

}
