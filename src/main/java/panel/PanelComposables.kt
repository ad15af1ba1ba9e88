/*
 * Each function opens with composer.b0 and a fixed key and folds each parameter into its own
 * three-bit slot of a dirty word. It calls composer.T() instead of emitting when the masked slots
 * match a fixed value and composer.D() is true. Finally it gives the d field of composer.v() a
 * lambda that calls it again with changed or 1. CropPanel supplies the enabled flag and hands its
 * dirty word to SwitchRowLambda, which wraps the toolbar in ContentSurface; ActionSheet and
 * ShapeDialog build per-cell content for gridDialog.
 */
package panel

import dialogs.OptionsDialogContent
import editor.CropShape
import editor.CropState
import editor.PanelConfig
import editor.PanelLocals
import overlay.gridDialog
import shapes.ShapeItemContent
import surfaces.SurfaceContent

/**
 * Built from a factory returning false; CropPanel binds the current enabled flag with
 * defaultLocal.a(enabled).
 */
val defaultLocal = c0.c1_2 { false }

fun CropPanel(enabled: Boolean, state: CropState, modifier: o0.s_2, composer: c0.p_2, changed: Int) {
    composer.b0(1598767949)
    var dirty: Int
    // Slots are enabled in bits 0-2, state in 3-5 and modifier in 6-8. A slot the caller left at
    // zero gets 4 if composer.i or composer.h returns true and 2 otherwise, shifted into place, so
    // 32 or 16 for state.
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.i(enabled)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.h(state)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.h(modifier)) 256 else 128)
    }
    // 0x2db keeps the two low bits of each slot and 146 = 2 + 16 + 128, so every slot must hold
    // its 2-valued setting. A state slot of 32 loses the 16, which gives 130 and takes the else
    // branch.
    if ((dirty and 0x2db) == 146 && composer.D()) {
        composer.T()
    } else {
        // Provides the enabled flag to the panel content
        val provided = arrayOf(defaultLocal.a(enabled))
        c0.w_2.b(provided, k0.d_2.b(composer, 794719885, SwitchRowLambda(modifier, dirty, state)), composer, 56)
    }
    val scope = composer.v()
    if (scope != null) {
        // Set after either branch. Passing changed rather than dirty means slots left at zero are
        // checked again on the next call.
        scope.d = { restartComposer: Any?, _: Any? ->
            CropPanel(enabled, state, modifier, restartComposer as c0.p_2, changed or 1)
        }
    }
}

/** Dialog with one grid cell per configured option plus one extra cell. */
fun ActionSheet(
    onDismiss: () -> Unit,
    selection: u0.b_2,
    onSelect: (Any?) -> Any?,
    optionEnabled: Boolean,
    onOptionEnabledChange: (Any?) -> Any?,
    composer: c0.p_2,
    changed: Int
) {
    composer.b0(-1802596443)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.h(onDismiss)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.h(selection)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        dirty = dirty or (if (composer.h(onSelect)) 256 else 128)
    }
    if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (composer.i(optionEnabled)) 2048 else 1024)
    }
    if ((0xe000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onOptionEnabledChange)) 16384 else 8192)
    }
    // 9362 = 2 + 16 + 128 + 1024 + 8192, the 2-valued setting of all five slots kept by 0xb6db.
    if ((0xb6db and dirty) == 9362 && composer.D()) {
        composer.T()
    } else {
        val options = (composer.l(PanelLocals.LocalPanelConfig) as PanelConfig).options
        // Only onDismiss's slot (dirty and 0xe) is forwarded, plus 0x180; the other parameters and
        // dirty reach the cells through OptionsDialogContent.
        gridDialog(
            onDismiss,
            options.size + 1,
            k0.d_2.b(
                composer,
                -1483202943,
                OptionsDialogContent(onOptionEnabledChange, optionEnabled, dirty, options, selection, onSelect)
            ),
            composer,
            (dirty and 0xe) or 0x180
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { restartComposer: Any?, _: Any? ->
            ActionSheet(
                onDismiss,
                selection,
                onSelect,
                optionEnabled,
                onOptionEnabledChange,
                restartComposer as c0.p_2,
                changed or 1
            )
        }
    }
}

/** Translucent surface that hosts the panel content. */
fun ContentSurface(modifier: o0.s_2, content: k0.c_2, composer: c0.p_2, changed: Int) {
    composer.b0(492317183)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.h(modifier)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.h(content)) 32 else 16)
    }
    // 18 = 2 + 16: modifier and content must both be at their 2-valued settings under 0x5b.
    if ((dirty and 0x5b) == 18 && composer.D()) {
        composer.T()
    } else {
        val shape: P.e_2 = P.f_2.a
        val localColors = V.i_2.a
        p5.u0_2.n(
            modifier,
            shape,
            v0.r_2.b(0.8F, (composer.l(localColors) as V.g_2).c()),
            V.i_2.a((composer.l(localColors) as V.g_2).c(), composer),
            null,
            4,
            k0.d_2.b(composer, -1935124677, SurfaceContent(content, dirty, 1)),
            composer,
            (dirty and 0xe) or 0x1b0000,
            16
        )
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { restartComposer: Any?, _: Any? ->
            ContentSurface(modifier, content, restartComposer as c0.p_2, changed or 1)
        }
    }
}

/** Clickable shape cell whose colour follows the selection state. */
fun ShapeItem(
    shape: CropShape,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: o0.s_2?,
    composer: c0.p_2,
    changed: Int
) {
    composer.b0(-2938848)
    var dirty: Int
    if ((changed and 0xe) == 0) {
        dirty = (if (composer.h(shape)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x70) == 0) {
        dirty = dirty or (if (composer.i(selected)) 32 else 16)
    }
    // After onClick's slot is filled, 0xc00 is always set. Under 0x16db it leaves 1024 in the
    // modifier slot, so 1170 = 2 + 16 + 128 + 1024 depends only on shape, selected and onClick.
    val dirty2 = (if ((changed and 0x380) == 0) dirty or (if (composer.h(onClick)) 256 else 128) else dirty) or 0xc00
    val usedModifier: o0.s_2?
    if ((dirty2 and 0x16db) == 1170 && composer.D()) {
        composer.T()
        usedModifier = modifier
    } else {
        val defaultModifier = o0.p_2.a
        val color = z.K_2.a(
            if (!selected) (composer.l(V.k_2.a) as v0.r_2).a
            else ((composer.l(V.i_2.a) as V.g_2).d.value as v0.r_2).a,
            null,
            null,
            composer,
            0,
            14
        )
        val content = k0.d_2.b(composer, -907555836, ShapeItemContent(shape, dirty2, color))
        val shifted = dirty2 shr 6
        // shr 6 moves onClick's slot to bits 0-2 and the forced 0xc00 to 0x30. An onClick slot of
        // 256 yields 4, so the flag word is 0x6034.
        V.s_2.a(onClick, defaultModifier, false, null, content, composer, (shifted and 0xe) or 0x6000 or (shifted and 0x70), 12)
        // The T() path keeps the caller's modifier for the restart lambda, while this path passes
        // o0.p_2.a.
        usedModifier = defaultModifier
    }
    val scope = composer.v()
    if (scope != null) {
        scope.d = { restartComposer: Any?, _: Any? ->
            ShapeItem(shape, selected, onClick, usedModifier, restartComposer as c0.p_2, changed or 1)
        }
    }
}

/** Dialog listing the available shapes. */
fun ShapeDialog(
    onDismiss: () -> Unit,
    shapes: List<*>,
    selected: CropShape?,
    onSelect: (Any?) -> Any?,
    composer: c0.p_2,
    changed: Int
) {
    composer.b0(-1211099128)
    // changed is used without a dirty pass; (changed and 0xe) or 0x180 forwards onDismiss's slot,
    // with shapes.size cells.
    gridDialog(
        onDismiss,
        shapes.size,
        k0.d_2.b(composer, 963453356, ShapeGridItemLambda(shapes, selected, onSelect, changed)),
        composer,
        (changed and 0xe) or 0x180
    )
    val scope = composer.v()
    if (scope != null) {
        scope.d = { restartComposer: Any?, _: Any? ->
            ShapeDialog(onDismiss, shapes, selected, onSelect, restartComposer as c0.p_2, changed or 1)
        }
    }
}
