/*
 * Builds the composable pieces of a question-and-answer screen: a column given two content slots,
 * a message bubble row, a text input with a send button, a scaled dot, and a card of three loading
 * dots. Every function calls composer.b0 with its own integer key. It then folds the caller's
 * changed bits and the composer's own check on each argument into a dirty mask, and either emits
 * content or calls composer.T(). At the end it reads composer.v() and, when that is non-null,
 * stores a lambda holding the original arguments and changed value. Colors come from
 * LocalAppColors. QuestionRow's four-value shape and LoadingDots' keyframe configs are kept in
 * composer slots so later passes reuse them.
 */
package app.aiassistant.ui

import A.J_2
import A.O_2
import A.U_2
import A.V_2
import A7.ComposeComponentsKt
import A7.DotsContent
import A7.KeyframesConfig
import A7.MessageInputRestartLambda
import A7.ScreenContent
import A7.ScreenContentLambda
import A7.ScreenContentLambda2
import A7.ScreenRestartLambda
import A7.SendButtonContent
import A9.ModifierRestartLambda
import E9.AppColors
import E9.LocalAppColors
import H.o_2
import K0.K_2
import Sb.decorateInput
import Sb.decorateInputContainer
import Sb.inputShape
import U.b0_2
import U.c0_2
import Z.Z1_2
import Z.k1_2
import Z.q1_2
import Z.z_2
import c0.B_2
import c0.d0_2
import c0.o0_2
import c0.p_2
import c0.t0_2
import k0.c_2
import o0.s_2
import v0.r_2

const val NoFlags = 0

const val NoMask = 0

/**
 * This is a top-level value, so every MessageInput composition passes this same instance as the
 * text field's eighth argument.
 */
val expandedContent: c_2 = c_2(1011577423, ScreenContentLambda2(4), false)

val collapsedContent: c_2 = c_2(769850569, ScreenContentLambda2(5), false)

fun FaqScreen(uiState: AiAssistantScreenUiState, interActor: Action, composer: p_2, changed: Int) {
    composer.b0(1071294498)
    // Bits 0x6 track uiState. When the caller left them zero, the composer.j check adds 4 on true
    // and 2 on false; otherwise changed is taken as is.
    var dirty = if ((changed and 6) == 0) (if (composer.j(uiState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or
            // Bit 0x40 of changed picks which check runs on interActor: h when the bit is clear, j
            // when it is set. Either result lands in the 0x30 slot as 32 or 16.
            if (if ((changed and 0x40) == 0) composer.h(interActor) else composer.j(interActor)) 32 else 16
    }
    // 0x13 keeps bit 0 and the low bit of each parameter slot. The result equals 18 (2 + 16) only
    // when both checks returned false and bit 0 is clear; for example, changed = 0 with both
    // checks false gives dirty = 18, so composer.Q gets false.
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        ComposeComponentsKt.ThreeSlotColumn(
            k0.d_2.e(-1900401435, ScreenContentLambda(interActor, 3), composer),
            null,
            k0.d_2.e(986839911, ScreenContent(3, uiState, interActor), composer),
            composer,
            390,
            2
        )
    } else {
        composer.T()
    }
    val scope: t0_2? = composer.v()
    if (scope != null) {
        scope.d = ScreenRestartLambda(uiState, changed, 6, interActor)
    }
}

fun QuestionRow(text: String, highlighted: Boolean, modifier: s_2, composer: p_2, changed: Int) {
    composer.b0(1929028096)
    var dirty = if ((changed and 6) == 0) (if (composer.h(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.i(highlighted)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.h(modifier)) 256 else 128
    }
    // 0x93 covers bit 0 and the low bit of the text, highlighted and modifier slots; 146 = 2 + 16
    // + 128 is the pattern where all three are false.
    if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
        // This is true when highlighted's slot reads 32, whether from the caller's bits or the
        // composer check. In that case, or while the slot still holds c0.l.a, the shape is
        // rebuilt.
        val highlightedChanged = (dirty and 0x70) == 32
        var remembered: Any? = composer.N()
        if (highlightedChanged || remembered === c0.l.a) {
            // The two branches differ only in the first two values: (16, 4, 16, 16) when
            // highlighted and (4, 16, 16, 16) otherwise. The result is stored with composer.k0 and
            // cast to P.e_2 below.
            remembered = if (highlighted) {
                val f = 16f
                P.f_2.c(f, 4f, f, f)
            } else {
                val f = 16f
                P.f_2.c(4f, f, f, f)
            }
            composer.k0(remembered)
        }
        val padding = remembered as P.e_2
        val boxModifier: s_2 = androidx.compose.foundation.layout.a_2.i(
            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 8f, 4f
        )
        val measurePolicy: K_2 = o_2.d(if (highlighted) o0.c_2.f else o0.c_2.d, false)
        val compositeKeyHash = composer.P
        val localMap: o0_2 = composer.n()
        val materialized: s_2 = o0.a_2.d(composer, boxModifier)
        val factory: M0.i_2 = M0.j_2.b
        // This composer.d0() pairs with the composer.r(true) after the card. Between them the
        // calls keep a fixed order: m with the factory when composer.O is true or n0 otherwise,
        // then the measure policy, local map, key hash and modifier.
        composer.d0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.n0()
        }
        c0.w_2.q(M0.j_2.g, composer, measurePolicy)
        c0.w_2.q(M0.j_2.f, composer, localMap)
        val setCompositeKeyHash: M0.h_2 = M0.j_2.j
        if (composer.O || composer.N() != compositeKeyHash) {
            t1.a_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        c0.w_2.q(M0.j_2.d, composer, materialized)
        val background: Long
        // Each branch passes its own integer to composer.Z and closes with composer.r(false). This
        // keeps the two color reads apart: primaryContainer when highlighted, surface otherwise.
        if (highlighted) {
            composer.Z(1484500798)
            background = (composer.l(LocalAppColors) as AppColors).primaryContainer
            composer.r(false)
        } else {
            composer.Z(1484568161)
            background = (composer.l(LocalAppColors) as AppColors).surface
            composer.r(false)
        }
        // The cached four-value object is the card's second argument and background supplies its
        // colors. MessageBubbleContent receives highlighted and text.
        q1_2.a(
            null, padding, q1_2.e(background, composer), q1_2.f(62, 2), null,
            k0.d_2.e(446935288, MessageBubbleContent(highlighted, text), composer), composer, 196608, 17
        )
        composer.r(true)
    } else {
        composer.T()
    }
    val scope: t0_2? = composer.v()
    if (scope != null) {
        // The lambda captures text, highlighted, modifier and the original changed value; the
        // trailing 0 is passed as is.
        scope.d = BubbleRestartLambda(text, highlighted, modifier, changed, 0)
    }
}

fun MessageInput(
    message: String,
    onMessageChange: (String) -> Unit,
    onSendMessage: () -> Unit,
    enabled: Boolean,
    composer: p_2,
    changed: Int
) {
    composer.b0(-1722090776)
    var dirty = if ((changed and 6) == 0) (if (composer.h(message)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.j(onMessageChange)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (composer.j(onSendMessage)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer.i(enabled)) 2048 else 1024
    }
    // 0x493 is bit 0 plus the low bit of the four parameter slots (2, 16, 128, 1024); 1170 is
    // their sum when all four checks are false.
    if (composer.Q(dirty and 1, (dirty and 0x493) != 1170)) {
        val modifier: s_2 = decorateInputContainer(
            composer, decorateInput(composer, androidx.compose.foundation.layout.c_2.c(o0.p_2.a, 1.0f))
        )
        val shape: P.e_2 = inputShape(composer)
        val colorsLocal: B_2 = LocalAppColors
        val focusedTextColor = (composer.l(colorsLocal) as AppColors).textPrimary
        val unfocusedTextColor = (composer.l(colorsLocal) as AppColors).textSecondary
        val containerColor = (composer.l(colorsLocal) as AppColors).surface
        // Only focusedTextColor, unfocusedTextColor and containerColor come from the app colors.
        // transparent fills most other entries of the merged set built below.
        val transparent = r_2.k
        val colorScheme = composer.l(Z.B_2.a) as z_2
        // The defaults are cached in colorScheme.R. They are built only while that field is null
        // and then stored, so later calls on the same scheme reuse them.
        var defaults: Z1_2? = colorScheme.R
        composer.Z(27085453)
        if (defaults == null) {
            // Every entry comes from colorScheme entries 18, 19, 39, 26 and 2, several wrapped as
            // r_2.b(0.38f, …), plus the b0_2 read from c0_2.a in the eleventh position.
            defaults = Z1_2(
                Z.B_2.c(colorScheme, 18), Z.B_2.c(colorScheme, 18), r_2.b(0.38f, Z.B_2.c(colorScheme, 18)),
                Z.B_2.c(colorScheme, 18),
                Z.B_2.c(colorScheme, 39), Z.B_2.c(colorScheme, 39), Z.B_2.c(colorScheme, 39),
                Z.B_2.c(colorScheme, 39), Z.B_2.c(colorScheme, 26),
                Z.B_2.c(colorScheme, 2), composer.l(c0_2.a) as b0_2, Z.B_2.c(colorScheme, 26),
                Z.B_2.c(colorScheme, 19),
                r_2.b(0.38f, Z.B_2.c(colorScheme, 18)), Z.B_2.c(colorScheme, 2), Z.B_2.c(colorScheme, 19),
                Z.B_2.c(colorScheme, 19),
                r_2.b(0.38f, Z.B_2.c(colorScheme, 18)), Z.B_2.c(colorScheme, 19), Z.B_2.c(colorScheme, 19),
                Z.B_2.c(colorScheme, 19),
                r_2.b(0.38f, Z.B_2.c(colorScheme, 18)), Z.B_2.c(colorScheme, 2), Z.B_2.c(colorScheme, 26),
                Z.B_2.c(colorScheme, 19),
                r_2.b(0.38f, Z.B_2.c(colorScheme, 18)), Z.B_2.c(colorScheme, 2), Z.B_2.c(colorScheme, 19),
                Z.B_2.c(colorScheme, 19),
                r_2.b(0.38f, Z.B_2.c(colorScheme, 18)), Z.B_2.c(colorScheme, 19), Z.B_2.c(colorScheme, 19),
                Z.B_2.c(colorScheme, 19),
                r_2.b(0.38f, Z.B_2.c(colorScheme, 18)), Z.B_2.c(colorScheme, 2), Z.B_2.c(colorScheme, 19),
                Z.B_2.c(colorScheme, 19),
                r_2.b(0.38f, Z.B_2.c(colorScheme, 19)), Z.B_2.c(colorScheme, 19), Z.B_2.c(colorScheme, 19),
                Z.B_2.c(colorScheme, 19),
                r_2.b(0.38f, Z.B_2.c(colorScheme, 19)), Z.B_2.c(colorScheme, 19)
            )
            colorScheme.R = defaults
        }
        // In the merged set built next, an entry takes its default only when its source equals
        // 16L; for example, a textPrimary of 16L yields defaults.a. The eleventh entry always
        // takes defaults.k. The third, the fourth and every entry from the sixth onward test
        // transparent.
        composer.r(false)
        // 16L marks an unspecified color; those fall back to the defaults
        val colors = Z1_2(
            if (focusedTextColor == 16L) defaults.a else focusedTextColor,
            if (unfocusedTextColor == 16L) defaults.b else unfocusedTextColor,
            if (transparent != 16L) transparent else defaults.c,
            if (transparent != 16L) transparent else defaults.d,
            if (containerColor == 16L) defaults.e else containerColor,
            if (transparent != 16L) transparent else defaults.f,
            if (transparent != 16L) transparent else defaults.g,
            if (transparent != 16L) transparent else defaults.h,
            if (transparent != 16L) transparent else defaults.i,
            if (transparent != 16L) transparent else defaults.j,
            defaults.k,
            if (transparent != 16L) transparent else defaults.l_2,
            if (transparent != 16L) transparent else defaults.m,
            if (transparent != 16L) transparent else defaults.n,
            if (transparent != 16L) transparent else defaults.o,
            if (transparent != 16L) transparent else defaults.p,
            if (transparent != 16L) transparent else defaults.q,
            if (transparent != 16L) transparent else defaults.r,
            if (transparent != 16L) transparent else defaults.s,
            if (transparent != 16L) transparent else defaults.t,
            if (transparent != 16L) transparent else defaults.u,
            if (transparent != 16L) transparent else defaults.v,
            if (transparent != 16L) transparent else defaults.w,
            if (transparent != 16L) transparent else defaults.x,
            if (transparent != 16L) transparent else defaults.y,
            if (transparent != 16L) transparent else defaults.z,
            if (transparent != 16L) transparent else defaults.A,
            if (transparent != 16L) transparent else defaults.B,
            if (transparent != 16L) transparent else defaults.C,
            if (transparent != 16L) transparent else defaults.D,
            if (transparent != 16L) transparent else defaults.E,
            if (transparent != 16L) transparent else defaults.F,
            if (transparent != 16L) transparent else defaults.G,
            if (transparent != 16L) transparent else defaults.H,
            if (transparent != 16L) transparent else defaults.I,
            if (transparent != 16L) transparent else defaults.J,
            if (transparent != 16L) transparent else defaults.K,
            if (transparent != 16L) transparent else defaults.L,
            if (transparent != 16L) transparent else defaults.M,
            if (transparent != 16L) transparent else defaults.N,
            if (transparent != 16L) transparent else defaults.O,
            if (transparent != 16L) transparent else defaults.P,
            if (transparent != 16L) transparent else defaults.Q
        )
        // enabled reaches only SendButtonContent, together with message and onSendMessage. The
        // flag word passes message's and onMessageChange's dirty slots (masks 0xe and 0x70)
        // through unchanged and ORs in 0x30c00000.
        k1_2.a(
            message, onMessageChange, modifier, false, false, null, null, expandedContent, null,
            k0.d_2.e(-1836809007, SendButtonContent(message, enabled, onSendMessage), composer), null,
            null, null, false, null, null, null, false, 2, 0, null, shape, colors, composer,
            (dirty and 0xe) or 0x30c00000 or (dirty and 0x70), 113246208, 0, 1703288
        )
    } else {
        composer.T()
    }
    val scope: t0_2? = composer.v()
    if (scope != null) {
        scope.d = MessageInputRestartLambda(message, onMessageChange, onSendMessage, enabled, changed)
    }
}

/**
 * Despite its name, this draws a dot rather than leaving space. height is passed twice to the
 * graphics call, and the foundation call receives AppColors.primary with P.f_2.a.
 */
fun SpacerBox(height: Float, composer: p_2, changed: Int) {
    composer.b0(639413361)
    // The composer.e check on height adds 4 on true or 2 on false in the 0x6 slot.
    val dirty = if ((changed and 6) == 0) (if (composer.e(height)) 4 else 2) or changed else changed
    if (composer.Q(dirty and 1, (dirty and 3) != 2)) {
        // A round dot scaled by the given factor
        o_2.a(
            androidx.compose.foundation.a_2.b(
                androidx.compose.ui.graphics.a_2.b(
                    androidx.compose.foundation.layout.c_2.j(o0.p_2.a, 8f),
                    height, height, 0.0f, 0.0f, 0.0f, null, false, 131068
                ),
                (composer.l(LocalAppColors) as AppColors).primary,
                P.f_2.a
            ),
            composer,
            0
        )
    } else {
        composer.T()
    }
    val scope: t0_2? = composer.v()
    if (scope != null) {
        // Arguments are captured in (changed, height) order, the reverse of this function's
        // parameters.
        scope.d = DotRestartLambda(changed, height)
    }
}

/**
 * The suppression covers casting remembered slot values, typed Any?, to (U_2) -> Unit.
 */
@Suppress("UNCHECKED_CAST")
fun LoadingDots(modifier: s_2, composer: p_2, changed: Int) {
    composer.b0(-1784857326)
    val dirty = if ((changed and 6) == 0) (if (composer.h(modifier)) 4 else 2) or changed else changed
    if (composer.Q(dirty and 1, (dirty and 3) != 2)) {
        val transition: O_2 = A.e_2.g(composer)
        var firstRemembered: Any? = composer.N()
        val empty: d0_2 = c0.l.a
        // Each KeyframesConfig is created once, while its slot still holds the empty value, and
        // stored with composer.k0. The three slots are read positionally, so the three N() reads
        // must stay in this sequence.
        if (firstRemembered === empty) {
            firstRemembered = KeyframesConfig(4)
            composer.k0(firstRemembered)
        }
        val firstConfig = firstRemembered as (U_2) -> Unit
        val firstKeyframes = U_2()
        // The cached config is applied to a fresh U_2 on every pass, so the V_2 spec is rebuilt
        // each time while the config object is reused.
        firstConfig.invoke(firstKeyframes)
        val firstSpec = V_2(firstKeyframes)
        val repeatMode = A.d0_2.Restart
        // All three calls pass the shared transition and 1.5f. Only the KeyframesConfig argument
        // differs: 4, 2 and 3 for the first, second and third dot.
        val firstDot: J_2 = A.e_2.c(transition, 1.5f, A.e_2.f(firstSpec), composer)
        var secondRemembered: Any? = composer.N()
        if (secondRemembered === empty) {
            secondRemembered = KeyframesConfig(2)
            composer.k0(secondRemembered)
        }
        val secondConfig = secondRemembered as (U_2) -> Unit
        val secondKeyframes = U_2()
        secondConfig.invoke(secondKeyframes)
        val secondDot: J_2 = A.e_2.c(transition, 1.5f, A.e_2.f(V_2(secondKeyframes)), composer)
        var thirdRemembered: Any? = composer.N()
        if (thirdRemembered === empty) {
            thirdRemembered = KeyframesConfig(3)
            composer.k0(thirdRemembered)
        }
        val thirdConfig = thirdRemembered as (U_2) -> Unit
        val thirdKeyframes = U_2()
        thirdConfig.invoke(thirdKeyframes)
        val thirdDot: J_2 = A.e_2.c(transition, 1.5f, A.e_2.f(V_2(thirdKeyframes)), composer)
        val boxModifier: s_2 = androidx.compose.foundation.layout.a_2.j(
            androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, 4f, 1
        )
        val measurePolicy: K_2 = o_2.d(o0.c_2.d, false)
        val compositeKeyHash = composer.P
        val localMap: o0_2 = composer.n()
        val materialized: s_2 = o0.a_2.d(composer, boxModifier)
        val factory: M0.i_2 = M0.j_2.b
        composer.d0()
        if (composer.O) {
            composer.m(factory)
        } else {
            composer.n0()
        }
        c0.w_2.q(M0.j_2.g, composer, measurePolicy)
        c0.w_2.q(M0.j_2.f, composer, localMap)
        val setCompositeKeyHash: M0.h_2 = M0.j_2.j
        if (composer.O || composer.N() != compositeKeyHash) {
            t1.a_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        c0.w_2.q(M0.j_2.d, composer, materialized)
        val cardColors: Z.i_2 = q1_2.e((composer.l(LocalAppColors) as AppColors).surface, composer)
        // The card gets shape P.f_2.b(16f) and surface colors. DotsContent receives a leading 2
        // and then the three J_2 values in first, second, third order.
        q1_2.a(
            null, P.f_2.b(16f), cardColors, null, null,
            k0.d_2.e(-1142897654, DotsContent(2, firstDot, secondDot, thirdDot), composer), composer, 196608, 25
        )
        composer.r(true)
    } else {
        composer.T()
    }
    val scope: t0_2? = composer.v()
    if (scope != null) {
        // Only modifier and the original changed value are captured; 1 is a fixed extra argument.
        scope.d = ModifierRestartLambda(modifier, changed, 1)
    }
}
