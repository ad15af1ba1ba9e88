/*
 * Renders a column with the card's text as a composable body called through f_2.b. The column node
 * is emitted or reused first, then the text is drawn inside it with the theme's bodyMedium style.
 * The text color comes from the theme's accent when highlighted is true and from primary
 * otherwise. All reads and emits go through the composer passed in, so this must run only inside a
 * composition.
 */
package app.aiassistant.ui

import Na.f_2
import X0.L_2
import Z.d2_2
import app.fee.ui.packInt
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.TypographyScale
import c0.p_2
import c0.w_2
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2

class CardContent(
    val highlighted: Boolean,
    val text: String
) : f_2 {
    override fun b(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        val composer = composerArg as p_2
        val intValue = changedArg as Int
        // Skips the content when the composer reports nothing changed
        if (composer.Q(intValue and 1, (intValue and 0x11) != 16)) {
            val modifier = o0.p_2.a
            val mMod = a_2.i(c_2.o(modifier, 280f), 12f, 8f)

            // Column node: measure policy, locals, key hash and modifier are set on the emitted node
            val measurePolicy = H.s_2.a(H.j_2.c, o0.c_2.m, composer, 0)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val materializedModifier = o0.a_2.d(composer, mMod)
            val nodeFactory = M0.j_2.b
            composer.d0()
            // While inserting, the composer creates a fresh node from the factory; on
            // recomposition n0 reuses the existing node, and the setters below update it in place.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.n0()
            }
            w_2.q(M0.j_2.g, composer, measurePolicy)
            w_2.q(M0.j_2.f, composer, localMap)
            val setCompositeKeyHash = M0.j_2.j
            // The key hash is written only on first insert or when it differs from the stored one,
            // which avoids redundant node updates on recomposition.
            if (composer.O || composer.N() != compositeKeyHash) {
                t1.a_2.o(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            w_2.q(M0.j_2.d, composer, materializedModifier)

            val typography = composer.l(AppTheme.LocalTypography) as TypographyScale
            val bodyMediumStyle = typography.textStyles.bodyMedium
            val textColor: Long
            if (highlighted) {
                // Each color branch opens its own group with a distinct key and closes it right
                // after, so the composer can tell the two branches apart when highlighted flips.
                composer.Z(120403250)
                textColor = (composer.l(AppTheme.LocalAppColors) as AppColors).accent
                composer.r(false)
            } else {
                composer.Z(120474426)
                textColor = (composer.l(AppTheme.LocalAppColors) as AppColors).primary
                composer.r(false)
            }
            // Only the color and one value packed by packInt(20) are overridden here; every other
            // style field is inherited from bodyMedium.
            val bodyMedium = L_2.a(bodyMediumStyle, textColor, 0L, null, null, 0L, 0, packInt(20), null, null, 16646142)

            val txtMod = a_2.l(modifier, 0.0f, 0.0f, 0.0f, 2.0f, 7)
            val txtStr = text
            d2_2.b(txtStr, txtMod, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 48, 0, 65532)
            // Closes the node opened by d0 above.
            composer.r(true)
        } else {
            // Called when the check at the top fails, so the previous output is reused.
            composer.T()
        }
        
        return Unit
    }
}
