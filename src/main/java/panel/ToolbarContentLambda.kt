/*
 * Kind 0 lays out four CropStateAction buttons with kinds 0 to 3. It then adds a box whose options
 * button sets a Boolean held in c0.w_2.m(false); while that Boolean is true, the box shows
 * ActionSheet, wired to CropState through StateUpdateLambda kinds 0 and 1. Only for a non-empty
 * PanelConfig shapes list does it add a second box, whose button shows ShapeDialog wired through
 * kind 2. Other kinds draw one button for CropStateAction kind 4. Every a0 and d0 is closed by an
 * r call in reverse order, so adding or removing a group means adjusting the r calls at the end of
 * its box.
 */
package panel

import editor.CropShape
import editor.CropState
import editor.PanelConfig
import editor.PanelLocals

/**
 * Kind 0 renders the action buttons together with the option and shape dialogs;
 * any other kind renders a single extra action button.
 */
@Suppress("UNCHECKED_CAST")
class ToolbarContentLambda(
    private val state: CropState,
    flags: Int,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o as c0.p_2
                // Masked by 0xb, the second argument must equal 2, as 2 or 6 do but 3 or 10 do
                // not, before composer.D() is asked.
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.T()
                } else {
                    // Each callback uses the same steps: a0 with key 1157296644,
                    // composer.h(state), then composer.N(). Only if h reported a change or N()
                    // gave the c0.l.a marker is a new object built and passed to composer.k0;
                    // otherwise N()'s object is used. r(false) then closes the a0, and dropping it
                    // would leave the group open and shift every later close.
                    composer.a0(1157296644)
                    val firstChanged = composer.h(state)
                    var firstAction = composer.N()
                    val empty: c0.d0_2 = c0.l.a
                    if (firstChanged || firstAction === empty) {
                        firstAction = CropStateAction(state, 0)
                        composer.k0(firstAction)
                    }
                    composer.r(false)
                    V.s_2.a(firstAction as () -> Unit, null, false, null, PanelIcons.firstActionIcon, composer, 24576, 14)
                    composer.a0(1157296644)
                    val secondChanged = composer.h(state)
                    var secondAction = composer.N()
                    if (secondChanged || secondAction === empty) {
                        secondAction = CropStateAction(state, 1)
                        composer.k0(secondAction)
                    }
                    composer.r(false)
                    V.s_2.a(secondAction as () -> Unit, null, false, null, PanelIcons.secondActionIcon, composer, 24576, 14)
                    composer.a0(1157296644)
                    val thirdChanged = composer.h(state)
                    var thirdAction = composer.N()
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = CropStateAction(state, 2)
                        composer.k0(thirdAction)
                    }
                    composer.r(false)
                    V.s_2.a(thirdAction as () -> Unit, null, false, null, PanelIcons.thirdActionIcon, composer, 24576, 14)
                    composer.a0(1157296644)
                    val fourthChanged = composer.h(state)
                    var fourthAction = composer.N()
                    if (fourthChanged || fourthAction === empty) {
                        fourthAction = CropStateAction(state, 3)
                        composer.k0(fourthAction)
                    }
                    composer.r(false)
                    V.s_2.a(fourthAction as () -> Unit, null, false, null, PanelIcons.fourthActionIcon, composer, 24576, 14)

                    // Box holding the options button and its dialog
                    composer.a0(733328855)
                    val boxModifier = o0.p_2.a
                    val measurePolicy = H.o_2.e(composer)
                    composer.a0(-1323940314)
                    val localDensity = N0.m0_2.h
                    val density = composer.l(localDensity) as o1.c_2
                    val localLayoutDirection = N0.m0_2.n
                    val layoutDirection = composer.l(localLayoutDirection) as o1.m_2
                    val localViewConfiguration = N0.m0_2.s
                    val viewConfiguration = composer.l(localViewConfiguration) as N0.V0_2
                    val nodeFactory = M0.j_2.b
                    // Built from boxModifier before the node is emitted, and invoked after
                    // composer.q() with a c0.F0_2 wrapping the composer.
                    val skippableContent = K0.f0_2.i(boxModifier)
                    // composer.O chooses between composer.m(nodeFactory) and composer.n0(). The
                    // four c0.w_2.q calls then pair each M0.j_2 setter with the value read above,
                    // in a fixed order.
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    composer.x_3 = false
                    val setMeasurePolicy = M0.j_2.g
                    c0.w_2.q(setMeasurePolicy, composer, measurePolicy)
                    val setDensity = M0.j_2.e
                    c0.w_2.q(setDensity, composer, density)
                    val setLayoutDirection = M0.j_2.h
                    c0.w_2.q(setLayoutDirection, composer, layoutDirection)
                    val setViewConfiguration = M0.j_2.i
                    c0.w_2.q(setViewConfiguration, composer, viewConfiguration)
                    composer.q()
                    skippableContent.b(c0.F0_2(composer), composer, 0)
                    // These four keys open nested groups; the last closes at the next r(false),
                    // and the other three close at the r(false) calls after the dialog.
                    composer.a0(2058660585)
                    composer.a0(-2137368960)
                    composer.a0(-731900953)
                    composer.a0(-492369756)
                    var optionsState = composer.N()
                    // Created only when composer.N() gives the c0.l.a marker. Unlike the
                    // callbacks, it is not rebuilt when composer.h(state) reports a change.
                    if (optionsState === empty) {
                        optionsState = c0.w_2.m(false)
                        composer.k0(optionsState)
                    }
                    composer.r(false)
                    val optionsVisible = optionsState as c0.b0_2<Boolean>
                    composer.a0(1157296644)
                    // Keyed on optionsVisible, so the opener is rebuilt only for a new state
                    // object.
                    val optionsChanged = composer.h(optionsVisible)
                    var openOptions = composer.N()
                    if (optionsChanged || openOptions === empty) {
                        // The opener only sets the flag; closing happens through closeOptions,
                        // passed as ActionSheet's onDismiss.
                        openOptions = { optionsVisible.value = true }
                        composer.k0(openOptions)
                    }
                    composer.r(false)
                    V.s_2.a(openOptions as () -> Unit, null, false, null, PanelIcons.optionsIcon, composer, 24576, 14)
                    composer.a0(-638440499)
                    // The a0 at -638440499 wraps this check whether or not the dialog shows, so
                    // the r(false) count below stays the same.
                    if (optionsVisible.value) {
                        composer.a0(1157296644)
                        val closeChanged = composer.h(optionsVisible)
                        var closeOptions = composer.N()
                        if (closeChanged || closeOptions === empty) {
                            closeOptions = { optionsVisible.value = false }
                            composer.k0(closeOptions)
                        }
                        composer.r(false)
                        val onDismiss = closeOptions as () -> Unit
                        // Read afresh on every pass while the dialog is visible, so ActionSheet
                        // gets the current selection.
                        val selection = state.currentSelection()
                        composer.a0(1157296644)
                        val selectChanged = composer.h(state)
                        var onSelect = composer.N()
                        if (selectChanged || onSelect === empty) {
                            // Kind 0 sends the u0.b_2 picked in ActionSheet to
                            // state.updateSelection; kind 1, built next, stores the option flag in
                            // state.optionEnabled.
                            onSelect = StateUpdateLambda(state, 0)
                            composer.k0(onSelect)
                        }
                        composer.r(false)
                        val selectHandler = onSelect as (Any?) -> Any?
                        val optionEnabled = state.optionEnabled.value as Boolean
                        composer.a0(1157296644)
                        val enabledChanged = composer.h(state)
                        var onEnabledChange = composer.N()
                        if (enabledChanged || onEnabledChange === empty) {
                            onEnabledChange = StateUpdateLambda(state, 1)
                            composer.k0(onEnabledChange)
                        }
                        composer.r(false)
                        // changed 0 leaves every slot at zero, so ActionSheet checks all five
                        // parameters itself.
                        ActionSheet(
                            onDismiss,
                            selection,
                            selectHandler,
                            optionEnabled,
                            onEnabledChange as (Any?) -> Any?,
                            composer,
                            0
                        )
                    }
                    // These close, innermost first, the groups keyed -638440499, -731900953,
                    // -2137368960 and 2058660585.
                    composer.r(false)
                    composer.r(false)
                    composer.r(false)
                    composer.r(false)
                    // Its true, false, false arguments mirror the r(true), r(false), r(false) that
                    // close the shapes box's d0 and two outer groups below.
                    T.i_2.r(composer, true, false, false)

                    // The shape button is only shown when shapes are configured
                    var shapes: List<*>? = (composer.l(PanelLocals.LocalPanelConfig) as PanelConfig).shapes
                    // An empty list is treated like null, which hides the shape button.
                    if (shapes == null || shapes.isEmpty()) {
                        shapes = null
                    }
                    if (shapes != null) {
                        // Built like the options box, reusing boxModifier, nodeFactory, the setter
                        // keys and the local keys. It has its own measure policy and fresh reads
                        // of density, layout direction and view configuration.
                        composer.a0(733328855)
                        val shapesMeasurePolicy = H.o_2.e(composer)
                        composer.a0(-1323940314)
                        val shapesDensity = composer.l(localDensity) as o1.c_2
                        val shapesLayoutDirection = composer.l(localLayoutDirection) as o1.m_2
                        val shapesViewConfiguration = composer.l(localViewConfiguration) as N0.V0_2
                        val shapesContent = K0.f0_2.i(boxModifier)
                        composer.d0()
                        if (composer.O) {
                            composer.m(nodeFactory)
                        } else {
                            composer.n0()
                        }
                        composer.x_3 = false
                        c0.w_2.q(setMeasurePolicy, composer, shapesMeasurePolicy)
                        c0.w_2.q(setDensity, composer, shapesDensity)
                        c0.w_2.q(setLayoutDirection, composer, shapesLayoutDirection)
                        c0.w_2.q(setViewConfiguration, composer, shapesViewConfiguration)
                        composer.q()
                        shapesContent.b(c0.F0_2(composer), composer, 0)
                        composer.a0(2058660585)
                        composer.a0(-2137368960)
                        composer.a0(-54206140)
                        composer.a0(-492369756)
                        var shapesState = composer.N()
                        if (shapesState === empty) {
                            // As with optionsState, created only on the c0.l.a marker and
                            // independent of state.
                            shapesState = c0.w_2.m(false)
                            composer.k0(shapesState)
                        }
                        composer.r(false)
                        val shapesVisible = shapesState as c0.b0_2<Boolean>
                        composer.a0(1157296644)
                        val shapesChanged = composer.h(shapesVisible)
                        var openShapes = composer.N()
                        if (shapesChanged || openShapes === empty) {
                            openShapes = { shapesVisible.value = true }
                            composer.k0(openShapes)
                        }
                        composer.r(false)
                        V.s_2.a(openShapes as () -> Unit, null, false, null, PanelIcons.shapesIcon, composer, 24576, 14)
                        composer.a0(-638440499)
                        if (shapesVisible.value) {
                            // May be null, in which case no cell in ShapeDialog is marked
                            // selected.
                            val selectedShape = state.selectedShape.value as CropShape?
                            composer.a0(1157296644)
                            val closeChanged = composer.h(shapesVisible)
                            var closeShapes = composer.N()
                            if (closeChanged || closeShapes === empty) {
                                closeShapes = { shapesVisible.value = false }
                                composer.k0(closeShapes)
                            }
                            composer.r(false)
                            val onDismiss = closeShapes as () -> Unit
                            composer.a0(1157296644)
                            val selectChanged = composer.h(state)
                            var onSelect = composer.N()
                            if (selectChanged || onSelect === empty) {
                                // Kind 2 writes the tapped CropShape into state.selectedShape.
                                onSelect = StateUpdateLambda(state, 2)
                                composer.k0(onSelect)
                            }
                            composer.r(false)
                            // 64 has no bits in 0xe, so ShapeDialog hands gridDialog just 0x180,
                            // and ShapeGridItemLambda receives 64 as its flags.
                            ShapeDialog(onDismiss, shapes, selectedShape, onSelect as (Any?) -> Any?, composer, 64)
                        }
                        // Close, innermost first, the a0 around the dialog and the three inner a0
                        // calls, then the d0 call with r(true), then the two outer a0 calls.
                        composer.r(false)
                        composer.r(false)
                        composer.r(false)
                        composer.r(false)
                        composer.r(true)
                        composer.r(false)
                        composer.r(false)
                    }
                }
            }
            else -> {
                val composer = o as c0.p_2
                // Same skip test as kind 0.
                if (((o2 as Number).toInt() and 0xb) == 2 && composer.D()) {
                    composer.T()
                } else {
                    composer.a0(1157296644)
                    val stateChanged = composer.h(state)
                    var extraAction = composer.N()
                    if (stateChanged || extraAction === c0.l.a) {
                        // Kind 4 is the only CropStateAction this branch creates, keyed on state
                        // like the four above.
                        extraAction = CropStateAction(state, 4)
                        composer.k0(extraAction)
                    }
                    composer.r(false)
                    V.s_2.a(extraAction as () -> Unit, null, false, null, ToolbarIcons.extraActionIcon, composer, 24576, 14)
                }
            }
        }
        return Unit
    }
}
