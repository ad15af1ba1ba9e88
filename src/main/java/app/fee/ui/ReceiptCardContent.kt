/*
 * Renders the blocks of a fee receipt form from a ReceiptForm, each instance fixed to one block by
 * its mode and drawn when b is invoked with a c0.p_2 in o1 and an Int flag word in o2. Modes 0 to
 * 3 draw a block directly, while any other mode draws a full-width card whose body is a new
 * instance built with mode 3. Field edits and the add-fee button reach ReceiptCallbacks through
 * ReceiptFieldChange and ReceiptAction objects, each taken from p.N() and rebuilt only when
 * p.j(callbacks) is true or p.N() returns the c0.l.a marker. Fee and discount totals are
 * recomputed from the receipt on every draw.
 */
package app.fee.ui

import H.g0_2
import H.k0_2

import X0.L_2

import Z.d2_2
import Z.l0_2

import c0.w_2

import components.AppComponents

import events.ReceiptCallbacks

import format.Amounts

import o0.p_2

import app.entity.PaymentMode

import app.theme.AppColors
import app.theme.AppTheme
import theme.AppTypography

import za.q_2

/**
 * Composable content blocks of the receipt form card; [mode] selects the block that is drawn:
 * 0 receipt number and payment date, 1 collected fees and discount, 2 fee summary item,
 * 3 payment mode and remarks, anything else the full-width card wrapping block 3.
 */
class ReceiptCardContent(
    val receipt: ReceiptForm,
    val callbacks: ReceiptCallbacks,
    val mode: Int,
) : Na.f_2 {

    /**
     * Takes the callbacks before the receipt, the reverse of the primary constructor, and fixes
     * mode to 1, so it always yields the collected fees and discount block.
     */
    constructor(callbacks: ReceiptCallbacks, receipt: ReceiptForm) : this(receipt, callbacks, 1)

    /**
     * o is never read. In every branch o1 must be a c0.p_2 and o2 an Int, or the casts throw
     * ClassCastException, and the result is always q_2.a whatever the mode.
     */
    override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
        val modifierCompanion: o0.i_2 = o0.c_2.j
        val horizontalAlignment: k0_2 = k0_2.a_3
        val modifier: p_2 = p_2.a
        // Marker compared by identity against p.N() in every handler lookup below, so a slot still
        // holding it forces a new handler to be built.
        val empty = c0.l.a
        val unit = q_2.a
        when (mode) {
            0 -> {
                val p = o1 as c0.p_2
                val flags = o2 as Int
                // The second argument is false only when bit 0x01 of flags is clear and bit 0x10
                // is set: flags 16 masks to 16 and gives false, while 17 and 0 give true. The low
                // bit is passed separately. When p.Q returns false the whole block is skipped and
                // p.T() runs instead.
                if (p.Q(flags and 1, (flags and 0x11) != 16)) {
                    // Row holding the receipt number and the payment date side by side
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val rowPolicy = g0_2.a(H.j_2.a, modifierCompanion, p, 0)
                    val rowHash = p.P
                    val rowLocals = p.n()
                    val rowMaterialized = o0.a_2.d(p, rowModifier)
                    val nodeFactory = M0.j_2.b
                    // Each p.d0() in this file is matched by exactly one p.r(true); in this mode
                    // the match comes after the date field, and adding or removing either call
                    // leaves them unbalanced.
                    p.d0()
                    if (p.O) {
                        p.m(nodeFactory)
                    } else {
                        p.n0()
                    }
                    w_2.q(M0.j_2.g, p, rowPolicy)
                    w_2.q(M0.j_2.f, p, rowLocals)
                    val setHash = M0.j_2.j
                    // The hash setter runs on the p.O path, or when the value read back through
                    // p.N() differs from rowHash captured from p.P above.
                    if (p.O || p.N() != rowHash) {
                        t1.a_2.o(rowHash, p, rowHash, setHash)
                    }
                    w_2.q(M0.j_2.d, p, rowMaterialized)

                    val gap = 4f
                    val receiptNoModifier = androidx.compose.foundation.layout.a_2.l(
                        horizontalAlignment.b(modifier, 4.0f, true), 0.0f, 0.0f, gap, 0.0f, 11
                    )
                    val receiptNoLabel = ua.c_2.H(s7.p_2.receipt_no, p)
                    val receiptNo = receipt.receiptNo
                    val receiptNoChanged = p.j(callbacks)
                    var onReceiptNoChange = p.N()
                    // The handler from p.N() is reused unless p.j(callbacks) is true or the slot
                    // holds the empty marker; only then is a new ReceiptFieldChange with code 4
                    // built and handed to p.k0.
                    if (receiptNoChanged || onReceiptNoChange === empty) {
                        onReceiptNoChange = ReceiptFieldChange(callbacks, 4)
                        p.k0(onReceiptNoChange)
                    }
                    AppComponents.AppTextField(
                        receiptNoModifier, receiptNoLabel, receiptNo, null, null, false, false,
                        onReceiptNoChange as Na.c_2, p, 0, 120
                    )

                    val dateModifier = androidx.compose.foundation.layout.a_2.l(
                        horizontalAlignment.b(modifier, 5.0f, true), gap, 0.0f, 0.0f, 0.0f, 14
                    )
                    val dateLabel = ua.c_2.H(s7.p_2.payment_date, p)
                    val dateChanged = p.j(callbacks)
                    var onDateChange = p.N()
                    if (dateChanged || onDateChange === empty) {
                        // Same lookup as for the receipt number but with code 5; the four field
                        // handlers in this file use the distinct codes 4, 5, 6 and 7.
                        onDateChange = ReceiptFieldChange(callbacks, 5)
                        p.k0(onDateChange)
                    }
                    AppComponents.AppDateField(
                        dateModifier, dateLabel, receipt.paymentDate, null, false,
                        onDateChange as Na.c_2, p, 0, 24
                    )
                    // Closes the row opened by p.d0() above, after both fields have been emitted
                    // into it.
                    p.r(true)
                } else {
                    p.T()
                }
            }

            1 -> {
                val p = o1 as c0.p_2
                val flags = o2 as Int
                if (p.Q(flags and 1, (flags and 0x11) != 16)) {
                    d2_2.b(
                        ua.c_2.H(s7.p_2.collected_fees_and_discount, p), null, 0L, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null,
                        (p.l(AppTheme.LocalTypography) as AppTypography).title.medium, p, 0, 0, 65534
                    )
                    // gap is passed to the row modifier, to H.g_2 and to both icon modifiers, so
                    // changing it moves all of these spacings together.
                    val gap = 12f

                    // Row with the fee total and the discount total, spaced by the gap
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, gap, 0.0f, 0.0f, 13)
                    val rowPolicy = g0_2.a(H.g_2(gap, true, H.i_2.b), o0.c_2.k, p, 54)
                    val rowHash = p.P
                    val rowLocals = p.n()
                    val rowMaterialized = o0.a_2.d(p, rowModifier)
                    val nodeFactory = M0.j_2.b
                    // Three p.d0() calls nest in this mode: row, fee column and discount column.
                    // They are matched by p.r(true) after the fee text, after the discount text
                    // and once more right after that to close the row.
                    p.d0()
                    if (p.O) {
                        p.m(nodeFactory)
                    } else {
                        p.n0()
                    }
                    // The M0.j_2 setters and nodeFactory are held in locals because the two nested
                    // columns below reuse them.
                    val setMeasurePolicy = M0.j_2.g
                    w_2.q(setMeasurePolicy, p, rowPolicy)
                    val setLocals = M0.j_2.f
                    w_2.q(setLocals, p, rowLocals)
                    val setHash = M0.j_2.j
                    if (p.O || p.N() != rowHash) {
                        t1.a_2.o(rowHash, p, rowHash, setHash)
                    }
                    val setModifier = M0.j_2.d
                    w_2.q(setModifier, p, rowMaterialized)

                    // Fee total
                    val feeModifier = horizontalAlignment.b(modifier, 1.0f, true)
                    val feePolicy = g0_2.a(H.j_2.b, modifierCompanion, p, 6)
                    val feeHash = p.P
                    val feeLocals = p.n()
                    val feeMaterialized = o0.a_2.d(p, feeModifier)
                    p.d0()
                    if (p.O) {
                        p.m(nodeFactory)
                    } else {
                        p.n0()
                    }
                    w_2.q(setMeasurePolicy, p, feePolicy)
                    w_2.q(setLocals, p, feeLocals)
                    if (p.O || p.N() != feeHash) {
                        t1.a_2.o(feeHash, p, feeHash, setHash)
                    }
                    w_2.q(setModifier, p, feeMaterialized)
                    val feeIconModifier = androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 0.0f, gap, 0.0f, 11)
                    l0_2.b(
                        r7.a_2.S(s7.m_2.ic_fee_display, p, 0), null, feeIconModifier,
                        (p.l(AppTheme.LocalColors) as AppColors).primary, p, 432, 0
                    )
                    val collectedFee = receipt.collectedFee
                    val fees = receipt.fees
                    // Falls back to the sum over all fees when no collected amount is set
                    val feeTotal = collectedFee?.amount?.let { Amounts.format(Amounts.parse(it)) }
                        ?: Amounts.format(fees.sumOf { Amounts.parse(it.amount) })
                    val feeStyle = (p.l(AppTheme.LocalTypography) as AppTypography).body.bold
                    d2_2.b(
                        feeTotal, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        L_2.a(
                            feeStyle, (p.l(AppTheme.LocalColors) as AppColors).primary, 0L, null, null, 0L, 0,
                            0L, null, null, 16777214
                        ), p, 0, 0, 65534
                    )
                    // Closes the fee column; the divider that follows therefore sits between the
                    // two columns inside the still-open row.
                    p.r(true)

                    AppComponents.AppVerticalDivider(0, p)

                    // Discount total
                    val discountModifier = horizontalAlignment.b(modifier, 1.0f, true)
                    val discountPolicy = g0_2.a(H.j_2.a, modifierCompanion, p, 0)
                    val discountHash = p.P
                    val discountLocals = p.n()
                    val discountMaterialized = o0.a_2.d(p, discountModifier)
                    p.d0()
                    if (p.O) {
                        p.m(nodeFactory)
                    } else {
                        p.n0()
                    }
                    w_2.q(setMeasurePolicy, p, discountPolicy)
                    w_2.q(setLocals, p, discountLocals)
                    if (p.O || p.N() != discountHash) {
                        t1.a_2.o(discountHash, p, discountHash, setHash)
                    }
                    w_2.q(setModifier, p, discountMaterialized)
                    val discountIconModifier =
                        androidx.compose.foundation.layout.a_2.l(modifier, 0.0f, 0.0f, gap, 0.0f, 11)
                    l0_2.b(
                        r7.a_2.S(s7.m_2.ic_fee_display, p, 0), null, discountIconModifier,
                        (p.l(AppTheme.LocalColors) as AppColors).secondary, p, 432, 0
                    )
                    // Same fallback as the fee total but on discount fields, and it checks
                    // collectedFee on its own, so a receipt with a collected amount but a null
                    // discount still sums the per-fee discounts.
                    val discountTotal = receipt.collectedFee?.discount?.let { Amounts.format(Amounts.parse(it)) }
                        ?: Amounts.format(fees.sumOf { Amounts.parse(it.discount) })
                    d2_2.b(
                        discountTotal, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        L_2.a(
                            (p.l(AppTheme.LocalTypography) as AppTypography).body.bold,
                            (p.l(AppTheme.LocalColors) as AppColors).secondary, 0L, null, null, 0L, 0,
                            0L, null, null, 16777214
                        ), p, 0, 0, 65534
                    )
                    p.r(true)
                    // This second call closes the outer row, which places the add-fee button below
                    // outside it.
                    p.r(true)

                    val addFeeModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.c(modifier, 1.0f), 0.0f, 14f, 0.0f, 0.0f, 13
                    )
                    val addFeeLabel = ua.c_2.H(s7.p_2.add_fee, p)
                    val addFeeChanged = p.j(callbacks)
                    var onAddFee = p.N()
                    if (addFeeChanged || onAddFee === empty) {
                        // Built as a ReceiptAction with code 1 rather than a ReceiptFieldChange,
                        // and cast to Na.a_2 instead of Na.c_2 when handed to the button.
                        onAddFee = ReceiptAction(callbacks, 1)
                        p.k0(onAddFee)
                    }
                    AppComponents.AppTextButton(addFeeModifier, addFeeLabel, 0L, false, onAddFee as Na.a_2, p, 6, 12)
                } else {
                    p.T()
                }
            }

            2 -> {
                val p = o1 as c0.p_2
                val flags = o2 as Int
                if (p.Q(flags and 1, (flags and 0x11) != 16)) {
                    // Hands the whole block, including the possibly null collectedFee, to
                    // FeeSection.FeeSummary; no layout node is opened here, so no p.r(true) is
                    // needed.
                    FeeSection.FeeSummary(receipt.collectedFee, callbacks, p, 0)
                } else {
                    p.T()
                }
            }

            3 -> {
                val p = o1 as c0.p_2
                val flags = o2 as Int
                if (p.Q(flags and 1, (flags and 0x11) != 16)) {
                    // Options are the PaymentMode constant names in declaration order, so renaming
                    // or reordering a constant changes the strings offered.
                    val paymentModes = PaymentMode.entries.map { paymentMode -> paymentMode.name }
                    val selectedMode = receipt.paymentMode
                    val paymentModeLabel = ua.c_2.H(s7.p_2.payment_mode, p)
                    val modeChanged = p.j(callbacks)
                    var onModeSelected = p.N()
                    if (modeChanged || onModeSelected === empty) {
                        // Code 6 for the dropdown and, below, code 7 for remarks, through the same
                        // lookup used in mode 0.
                        onModeSelected = ReceiptFieldChange(callbacks, 6)
                        p.k0(onModeSelected)
                    }
                    AppComponents.AppDropdownField(
                        null, paymentModeLabel, selectedMode, paymentModes, null, null,
                        onModeSelected as Na.c_2, p, 0, 49
                    )
                    val remarksModifier = androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    val remarksLabel = ua.c_2.H(s7.p_2.remarks, p)
                    val remarksChanged = p.j(callbacks)
                    var onRemarksChange = p.N()
                    if (remarksChanged || onRemarksChange === empty) {
                        onRemarksChange = ReceiptFieldChange(callbacks, 7)
                        p.k0(onRemarksChange)
                    }
                    AppComponents.AppTextField(
                        remarksModifier, remarksLabel, receipt.remarks, null, null, false, false,
                        onRemarksChange as Na.c_2, p, 6, 120
                    )
                } else {
                    p.T()
                }
            }

            else -> {
                val p = o1 as c0.p_2
                val flags = o2 as Int
                if (p.Q(flags and 1, (flags and 0x11) != 16)) {
                    // Passes a new ReceiptCardContent in mode 3 to k0.d_2.e with a fixed integer
                    // key, so the card body is the payment mode and remarks block while this
                    // instance keeps its own mode.
                    AppComponents.AppCardFullWidth(
                        null, false, 0L, null,
                        k0.d_2.e(809311797, ReceiptCardContent(receipt, callbacks, 3), p), p, 24576, 15
                    )
                } else {
                    p.T()
                }
            }
        }
        return unit
    }
}
