/*
 * Composable content chosen by key. Key 0 draws a save-backup button, a divider and a clickable
 * restore row. Key 1 draws terms and privacy buttons with a divider between them. Any other key
 * draws a logout button. Every branch runs its body only when composer.Q returns true for the low
 * bit and the (changed and 0x11) != 16 test; otherwise it calls composer.T. Each click handler is
 * an ActionCallback on viewModelHolder, with a distinct key per button.
 */
package settings

import androidx.compose.foundation.layout.LayoutWeightElement
import app.di.Icons
import app.di.Strings
import app.report.minFloat
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import app.tuition.core.ActionDispatcher
import app.ui.ScreenComposables
import app.ui.compose2.IconActionButton
import app.util2.AppUtils

class SettingCardContent(
    val viewModelHolder: ActionDispatcher,
    val key: Int
) : Na.f_2 {
    override fun b(scope: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (key) {
            0 -> {
                val composer = composerArg as c0.p_2
                val changed = changedArg as Int
                // Example: changed 16 gives 0x11 mask 16, so the second argument is false; changed
                // 17 gives 17, so it is true.
                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val message = AppUtils.stringResource(Strings.save_backUp, composer)
                    val uploadIcon = Icons.ic_upload
                    val holderChanged = composer.j(viewModelHolder)
                    // Reads the stored callback. A new one is built and handed to k0 only when j
                    // reports the holder changed or the stored value is the c0.l.a sentinel.
                    var saveBackUpAction = composer.N()
                    val empty = c0.l.a
                    if (holderChanged || saveBackUpAction === empty) {
                        // Key 15 is the save-backup callback; the restore row below uses key 16.
                        saveBackUpAction = ActionCallback(viewModelHolder, 15)
                        composer.k0(saveBackUpAction)
                    }
                    IconActionButton(message, uploadIcon, saveBackUpAction as Na.a_2, composer, 0)
                    val colorsLocal = AppTheme.LocalAppColors
                    Z.q1_2.b(null, 0.0f, (composer.l(colorsLocal) as AppColors).dividerColor, composer, 0, 3)

                    // Restore row built as a layout node: icon followed by the label
                    val modifierCompanion = o0.p_2.a
                    // The restore row is based on the fraction 1.0, the full available width.
                    val fillWidth = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                    val holderChangedForRestore = composer.j(viewModelHolder)
                    var restoreAction = composer.N()
                    if (holderChangedForRestore || restoreAction === empty) {
                        restoreAction = ActionCallback(viewModelHolder, 16)
                        composer.k0(restoreAction)
                    }
                    // The restore callback becomes the row's click handler, so the whole row, not
                    // only its icon, responds.
                    val clickableRow = androidx.compose.foundation.a_2.e(fillWidth, false, null, restoreAction as Na.a_2, 7)
                    // The same 8 value pads the row on two sides and the icon below.
                    val padding = 8f
                    val rowModifier = androidx.compose.foundation.layout.a_2.i(clickableRow, padding, padding)
                    val verticalAlignment = o0.c_2.k
                    val measurePolicy = H.g0_2.a(H.j_2.a, verticalAlignment, composer, 48)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materializedModifier = o0.a_2.d(composer, rowModifier)
                    val nodeFactory = M0.j_2.b
                    // Node setup must come first: when composer.O is set, a node is made from
                    // nodeFactory, otherwise n0 is called. Only after that are the measure policy,
                    // locals map and modifier written.
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(M0.j_2.g, composer, measurePolicy)
                    c0.w_2.q(M0.j_2.f, composer, localMap)
                    val setKeyHash = M0.j_2.j
                    // The key hash is written only for a new node or when the stored value differs
                    // from keyHash.
                    if (composer.O || composer.N() != keyHash) {
                        t1.a_2.o(keyHash, composer, keyHash, setKeyHash)
                    }
                    c0.w_2.q(M0.j_2.d, composer, materializedModifier)
                    // The restore icon reuses ic_upload, the same drawable as the save button.
                    val painter = r7.a_2.S(Icons.ic_upload, composer, 0)
                    val iconModifier = androidx.compose.foundation.layout.a_2.h(
                        ScreenComposables.withOptionalElevation(
                            androidx.compose.foundation.layout.c_2.j(modifierCompanion, 40f), 180.0f
                        ), padding
                    )
                    val contentScale = K0.i_2.b
                    val iconColor = (composer.l(colorsLocal) as AppColors).iconColor
                    // Draws the painter with no content description, in the theme's iconColor.
                    p5.u0_2.i(painter, null, iconModifier, null, contentScale, 0.0f, v0.l(iconColor, 5), composer, 25008, 40)
                    val restoreText = AppUtils.stringResource(Strings.restore_backUp, composer)
                    // The 12 value offsets the label from the icon.
                    val textModifier = androidx.compose.foundation.layout.a_2.l(modifierCompanion, 12f, 0.0f, 0.0f, 0.0f, 14)
                    // The weight guard rejects non-positive weights; the constant 1.0 passes.
                    if (!(1.0f > 0.0)) {
                        I.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The LayoutWeightElement with fill true lets the label take the width left
                    // after the icon.
                    Z.d2_2.b(
                        restoreText, textModifier.f(LayoutWeightElement(minFloat(1.0f, Float.MAX_VALUE), true)), 0L, 0L, null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.l(AppTheme.LocalTypography) as AppTypography).semiBold.body, composer, 0, 0,
                        65532
                    )
                    // Called once the icon and text are emitted, after every child of the row.
                    composer.r(true)
                } else {
                    composer.T()
                }
            }

            1 -> {
                val composer = composerArg as c0.p_2
                val changed = changedArg as Int
                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val termsText = AppUtils.stringResource(Strings.terms_and_conditions, composer)
                    val termsIcon = Icons.ic_folder_with_caution
                    val holderChanged = composer.j(viewModelHolder)
                    var termsAction = composer.N()
                    val empty = c0.l.a
                    if (holderChanged || termsAction === empty) {
                        // Key 13 opens the terms callback and key 14 the privacy callback; each is
                        // cached separately but shares the sentinel check.
                        termsAction = ActionCallback(viewModelHolder, 13)
                        composer.k0(termsAction)
                    }
                    IconActionButton(termsText, termsIcon, termsAction as Na.a_2, composer, 0)
                    Z.q1_2.b(null, 0.0f, (composer.l(AppTheme.LocalAppColors) as AppColors).dividerColor, composer, 0, 3)

                    val privacyText = AppUtils.stringResource(Strings.privacy_policy, composer)
                    val privacyIcon = Icons.ic_doc_with_shield
                    val holderChangedForPrivacy = composer.j(viewModelHolder)
                    var privacyAction = composer.N()
                    if (holderChangedForPrivacy || privacyAction === empty) {
                        privacyAction = ActionCallback(viewModelHolder, 14)
                        composer.k0(privacyAction)
                    }
                    IconActionButton(privacyText, privacyIcon, privacyAction as Na.a_2, composer, 0)
                } else {
                    composer.T()
                }
            }

            else -> {
                val composer = composerArg as c0.p_2
                val changed = changedArg as Int
                if (composer.Q(changed and 1, (changed and 0x11) != 16)) {
                    val text = AppUtils.stringResource(Strings.log_out, composer)
                    val logoutIcon = Icons.ic_logout
                    val holderChanged = composer.j(viewModelHolder)
                    var logoutAction = composer.N()
                    if (holderChanged || logoutAction === c0.l.a) {
                        // Key 17 is the logout callback.
                        logoutAction = ActionCallback(viewModelHolder, 17)
                        composer.k0(logoutAction)
                    }
                    IconActionButton(text, logoutIcon, logoutAction as Na.a_2, composer, 0)
                } else {
                    composer.T()
                }
            }
        }
        return Unit
    }
}
