/*
 * Supplies the composable bodies of the fee screen as function objects taking a Composer and an
 * Int of change flags, with classId choosing which body. Selector 0 draws the TopAppBar from
 * studentDetails with a remembered back action built as FeeFormAction selector 0. Any other
 * selector emits a full-size column node directly through the Composer, holding a first
 * SurfaceContainer, a FeeItemsList weighted to take the remaining height, and a full-width
 * SurfaceContainer tinted with the theme outline color. Callbacks are cached in remembered slots
 * and rebuilt only when state or viewModel changes.
 */
package app.fee.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.fee.components.FeeItemsList
import app.tuition.core.ActionDispatcher
import app.ui.components.SharedLambda
import app.ui.components.SurfaceContainer
import app.ui.components.TopAppBar
import app.ui.theme.LocalAppColors

class FeeScreenContent(
    private val state: FeeUiState,
    private val viewModel: ActionDispatcher,
    private val classId: Int,
) : (Any?, Any?) -> Any {

    /**
     * Both arguments are cast unchecked, so callers must pass a Composer and an Int.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as Composer
        val changed = changedArg as Int
        when (classId) {
            0 -> {
                // When the two low bits of changed are 2, the composer may skip this body and jump
                // straight to the group end.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // A missing studentDetails or name gives an empty title, and a missing status
                    // shows as Active.
                    val studentName = state.studentDetails?.name?.takeUnless { it == null } ?: ""
                    val studentStatus =
                        state.studentDetails?.status?.takeUnless { it == null }?.name
                            ?: "Active"
                    val studentDOB = state.studentDetails?.dateOfBirth
                    // The back action sits in the next remembered slot and is rebuilt only when
                    // viewModel differs from the last composition or the slot is still empty, so
                    // TopAppBar gets the same instance across recompositions.
                    val viewModelChanged = composer.changed(viewModel)
                    var onBackPress = composer.rememberedValue()
                    if (viewModelChanged || onBackPress == Composer.Empty) {
                        onBackPress = FeeFormAction(viewModel, 0)
                        composer.updateRememberedValue(onBackPress)
                    }
                    @Suppress("UNCHECKED_CAST")
                    TopAppBar(
                        title = studentName,
                        status = studentStatus,
                        dateOfBirth = studentDOB,
                        onBackPress = onBackPress as () -> Unit,
                        composer = composer,
                        changed = 0,
                        changed1 = 0,
                        default = 1521
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Column emitted directly on the composer: header section, weighted item list, bottom bar
                    val modifier = Modifier
                    val fillModifier = Modifier.fillMaxSize()
                    // Top arrangement with Start alignment stacks the children downward from the
                    // top-left.
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materializeModifier(fillModifier)
                    val factory = ComposeUiNode.Constructor
                    // The node is created on first insertion and reused on later passes; measure
                    // policy, composition locals and modifier are then applied to it in that
                    // order.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    composer.apply(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    composer.apply(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    // The composite key hash is stored in a remembered slot and pushed to the node
                    // only on insertion or when it differs from the stored value.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        composer.updateRememberedValue(keyHash)
                        composer.apply(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    }
                    composer.apply(materialized, ComposeUiNode.SetModifier)
                    SurfaceContainer(
                        content = composableLambda(
                            composer,
                            1949697294,
                            true,
                            FeeScreenContentLambda(state, viewModel, 0)
                        ),
                        composer = composer,
                        changed = 24576,
                        default = 15
                    )
                    // weight(1f) gives the item list all the height left over after the two
                    // surfaces are measured.
                    val listModifier = with(ColumnScopeInstance) { modifier.weight(1f) }
                    // Using or instead of || evaluates both changed calls every time, so each
                    // reads and updates its own slot on every composition.
                    val captured = composer.changed(state) or composer.changed(viewModel)
                    var onItemChange = composer.rememberedValue()
                    if (captured || onItemChange == Composer.Empty) {
                        onItemChange = SharedLambda(23, state, viewModel)
                        composer.updateRememberedValue(onItemChange)
                    }
                    @Suppress("UNCHECKED_CAST")
                    FeeItemsList(
                        modifier = listModifier,
                        onItemChange = onItemChange as (Any?) -> Any,
                        composer = composer,
                        changed = 0,
                        default = 510
                    )
                    // The outline color from LocalAppColors is used at half alpha for this
                    // full-width surface.
                    SurfaceContainer(
                        modifier = modifier.fillMaxWidth(1f),
                        color = composer.consume(LocalAppColors).outline.copy(alpha = 0.5f),
                        content = composableLambda(
                            composer,
                            57099205,
                            true,
                            FeeScreenContentLambda(viewModel, state)
                        ),
                        composer = composer,
                        changed = 24582,
                        default = 10
                    )
                    // endNode closes the node opened by startReusableNode, so the two calls must
                    // stay paired on this path.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return Unit
    }

}
