/*
 * Draws one of two Compose layouts, selected by variant, as a two-argument function that takes the
 * composer and an Int of flags. Variant 0 builds a grid of four rows, each holding four equally
 * weighted BatchIcon cells numbered 1 to 16. Each cell is clickable through an ItemContent built
 * from onSelect, the item number and the zero-based row index. Any other variant builds a padded
 * column with two rows: one row of four PortOption entries and one row with a single land option,
 * each bound to an AdaptingFunction over onSelect with codes 20 to 24. Every action is kept in a
 * composer slot and rebuilt only when its inputs change, and when composer.Q returns false, T() is
 * called and nothing is built.
 */
package app.ui.ports

import H.g0_2
import H.j_2
import Na.e_2
import androidx.compose.foundation.layout.LayoutWeightElement
import app.di.Icons
import app.exam.ui2.ExamScreensKt
import app.ui.common.UiUtilsKt
import app.ui.screens.AdaptingFunction
import app.ui.screens.ComposeComponentsKt
import c0.p_2
import c0.w_2
import za.q_2

/**
 * Instances differ only by variant: 0 gives the numbered grid, and any other value gives the port
 * picker. Every action created in either layout wraps the same onSelect.
 */
class PortsContent(val variant: Int, val onSelect: Na.c_2) : e_2 {
    /**
     * Only the low two bits of o1 are used. Bit 0 goes to composer.Q, together with whether the
     * low two bits differ from 2. Example: o1=2 gives Q(0, false), and o1=3 gives Q(1, true). The
     * method returns q_2.a on every path.
     */
    override fun invoke(o: Any?, o1: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = o as p_2
                val intVal = o1 as Int
                if (composer.Q(intVal and 1, (intVal and 3) != 2)) {
                    // The grid rows share modifier, the spacing of 4f and alignment.
                    val modifier = o0.p_2.a
                    val spacing = 4f
                    val alignment = o0.c_2.j

                    // First row: items 1 to 4
                    val rowModifier1 = androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, spacing, 1)
                    val rowPolicy1 = g0_2.a(j_2.a, alignment, composer, 0)
                    // Each row repeats the same node steps. It reads P and the locals, calls d0(),
                    // then either creates a node with m(factory) when O is true or calls n0()
                    // otherwise. It then writes the policy, the locals, the hash and the
                    // materialized modifier, in that order.
                    val hash1 = composer.P
                    val locals1 = composer.n()
                    val materialized1 = o0.a_2.d(composer, rowModifier1)
                    val factory1 = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory1)
                    } else {
                        composer.n0()
                    }
                    w_2.q(M0.j_2.g, composer, rowPolicy1)
                    w_2.q(M0.j_2.f, composer, locals1)
                    val setHash1 = M0.j_2.j
                    // The hash is written only for a new node or when the value read back differs
                    // from it, so an unchanged row skips that write.
                    if (composer.O || composer.N() != hash1) {
                        t1.a_2.o(hash1, composer, hash1, setHash1)
                    }
                    w_2.q(M0.j_2.d, composer, materialized1)
                    // Each row passes a different constant to Z and closes it with r(false) after
                    // its loop; the second branch, which has no Z calls, closes rows with r(true)
                    // only.
                    composer.Z(-1004217890)
                    // empty is the sentinel that N() is compared against to detect a slot holding
                    // no action yet.
                    val empty = c0.l.a
                    val callback = onSelect
                    // The range excludes 5, so this row holds items 1, 2, 3 and 4.
                    for (item in 1 until 5) {
                        if (!(1.0f > 0.0)) {
                            I.a_2.a("invalid weight; must be greater than zero")
                        }
                        // Each cell gets a LayoutWeightElement built from 1.0f with fill set to
                        // true, and is then given the spacing. Because all four cells carry the
                        // same weight, they share the row's width equally.
                        val itemModifier = androidx.compose.foundation.layout.a_2.b(
                            androidx.compose.foundation.layout.a_2.h(
                                LayoutWeightElement(a.a_2.q(1.0f, Float.MAX_VALUE), true),
                                spacing
                            )
                        )
                        // Using or instead of || makes both h and f run on every pass. The action
                        // is rebuilt when either call reports true or when the slot still holds
                        // empty.
                        val changed = composer.h(callback) or composer.f(item)
                        var action = composer.N()
                        if (changed || action === empty) {
                            // The third argument is the zero-based row index: 0 here, and 1, 2 and
                            // 3 in the later rows. Example: item 6 gets ItemContent(callback, 6,
                            // 1).
                            action = ItemContent(callback, item, 0)
                            // Storing the new action lets the next pass read it back through N()
                            // instead of building another.
                            composer.k0(action)
                        }
                        // The remembered action is added to the cell modifier through a_2.e.
                        // BatchIcon then receives item, 0, the composer and that modifier, and the
                        // 0 is the same for every cell.
                        ComposeComponentsKt.BatchIcon(
                            item,
                            0,
                            composer,
                            androidx.compose.foundation.a_2.e(itemModifier, false, null, action as Na.a_2, 7)
                        )
                    }
                    // Every row ends with r(false) followed by r(true), matching its Z and d0
                    // calls in reverse order.
                    composer.r(false)
                    composer.r(true)

                    // Second row: items 5 to 8
                    val rowModifier2 = androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, spacing, 1)
                    val rowPolicy2 = g0_2.a(j_2.a, alignment, composer, 0)
                    val hash2 = composer.P
                    val locals2 = composer.n()
                    val materialized2 = o0.a_2.d(composer, rowModifier2)
                    val factory2 = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory2)
                    } else {
                        composer.n0()
                    }
                    w_2.q(M0.j_2.g, composer, rowPolicy2)
                    w_2.q(M0.j_2.f, composer, locals2)
                    val setHash2 = M0.j_2.j
                    if (composer.O || composer.N() != hash2) {
                        t1.a_2.o(hash2, composer, hash2, setHash2)
                    }
                    w_2.q(M0.j_2.d, composer, materialized2)
                    composer.Z(1954344903)
                    // Builds the second row with the same steps, for items 5 to 8 and row index 1;
                    // callback and empty are reused from the first row.
                    for (item in 5 until 9) {
                        if (!(1.0f > 0.0)) {
                            I.a_2.a("invalid weight; must be greater than zero")
                        }
                        val itemModifier = androidx.compose.foundation.layout.a_2.b(
                            androidx.compose.foundation.layout.a_2.h(
                                LayoutWeightElement(a.a_2.q(1.0f, Float.MAX_VALUE), true),
                                spacing
                            )
                        )
                        val changed = composer.h(callback) or composer.f(item)
                        var action = composer.N()
                        if (changed || action === empty) {
                            action = ItemContent(callback, item, 1)
                            composer.k0(action)
                        }
                        ComposeComponentsKt.BatchIcon(
                            item,
                            0,
                            composer,
                            androidx.compose.foundation.a_2.e(itemModifier, false, null, action as Na.a_2, 7)
                        )
                    }
                    composer.r(false)
                    composer.r(true)

                    // Third row: items 9 to 12
                    val rowModifier3 = androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, spacing, 1)
                    val rowPolicy3 = g0_2.a(j_2.a, alignment, composer, 0)
                    val hash3 = composer.P
                    val locals3 = composer.n()
                    val materialized3 = o0.a_2.d(composer, rowModifier3)
                    val factory3 = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory3)
                    } else {
                        composer.n0()
                    }
                    w_2.q(M0.j_2.g, composer, rowPolicy3)
                    w_2.q(M0.j_2.f, composer, locals3)
                    val setHash3 = M0.j_2.j
                    if (composer.O || composer.N() != hash3) {
                        t1.a_2.o(hash3, composer, hash3, setHash3)
                    }
                    w_2.q(M0.j_2.d, composer, materialized3)
                    composer.Z(1280278119)
                    // The third row covers items 9 to 12 with row index 2.
                    for (item in 9 until 13) {
                        if (!(1.0f > 0.0)) {
                            I.a_2.a("invalid weight; must be greater than zero")
                        }
                        val itemModifier = androidx.compose.foundation.layout.a_2.b(
                            androidx.compose.foundation.layout.a_2.h(
                                LayoutWeightElement(a.a_2.q(1.0f, Float.MAX_VALUE), true),
                                spacing
                            )
                        )
                        val changed = composer.h(callback) or composer.f(item)
                        var action = composer.N()
                        if (changed || action === empty) {
                            action = ItemContent(callback, item, 2)
                            composer.k0(action)
                        }
                        ComposeComponentsKt.BatchIcon(
                            item,
                            0,
                            composer,
                            androidx.compose.foundation.a_2.e(itemModifier, false, null, action as Na.a_2, 7)
                        )
                    }
                    composer.r(false)
                    composer.r(true)

                    // Fourth row: items 13 to 16
                    val rowModifier4 = androidx.compose.foundation.layout.a_2.j(modifier, 0.0f, spacing, 1)
                    val rowPolicy4 = g0_2.a(j_2.a, alignment, composer, 0)
                    val hash4 = composer.P
                    val locals4 = composer.n()
                    val materialized4 = o0.a_2.d(composer, rowModifier4)
                    val factory4 = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory4)
                    } else {
                        composer.n0()
                    }
                    w_2.q(M0.j_2.g, composer, rowPolicy4)
                    w_2.q(M0.j_2.f, composer, locals4)
                    val setHash4 = M0.j_2.j
                    if (composer.O || composer.N() != hash4) {
                        t1.a_2.o(hash4, composer, hash4, setHash4)
                    }
                    w_2.q(M0.j_2.d, composer, materialized4)
                    composer.Z(606211335)
                    // The fourth row covers items 13 to 16 with row index 3, which completes 16
                    // cells.
                    for (item in 13 until 17) {
                        if (!(1.0f > 0.0)) {
                            I.a_2.a("invalid weight; must be greater than zero")
                        }
                        val itemModifier = androidx.compose.foundation.layout.a_2.b(
                            androidx.compose.foundation.layout.a_2.h(
                                LayoutWeightElement(a.a_2.q(1.0f, Float.MAX_VALUE), true),
                                spacing
                            )
                        )
                        val changed = composer.h(callback) or composer.f(item)
                        var action = composer.N()
                        if (changed || action === empty) {
                            action = ItemContent(callback, item, 3)
                            composer.k0(action)
                        }
                        ComposeComponentsKt.BatchIcon(
                            item,
                            0,
                            composer,
                            androidx.compose.foundation.a_2.e(itemModifier, false, null, action as Na.a_2, 7)
                        )
                    }
                    composer.r(false)
                    composer.r(true)
                } else {
                    // Reached when composer.Q returns false; T() is called and no rows are built.
                    composer.T()
                }
            }
            else -> {
                val composer = o as p_2
                val intVal = o1 as Int
                if (composer.Q(intVal and 1, (intVal and 3) != 2)) {
                    val modifier = o0.p_2.a

                    // Outer column
                    val columnModifier = UiUtilsKt.paddingHorizontalLarge(composer, modifier)
                    val columnPolicy = H.s_2.a(j_2.c, o0.c_2.m, composer, 0)
                    val columnHash = composer.P
                    val columnLocals = composer.n()
                    val columnMaterialized = o0.a_2.d(composer, columnModifier)
                    val factory = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.n0()
                    }
                    // The setters and factory are kept in locals so that the two inner rows reuse
                    // them.
                    val setPolicy = M0.j_2.g
                    w_2.q(setPolicy, composer, columnPolicy)
                    val setLocals = M0.j_2.f
                    w_2.q(setLocals, composer, columnLocals)
                    val setHash = M0.j_2.j
                    if (composer.O || composer.N() != columnHash) {
                        t1.a_2.o(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = M0.j_2.d
                    w_2.q(setModifier, composer, columnMaterialized)

                    // Row with the four port options
                    val rowArrangement = j_2.a
                    val rowAlignment = o0.c_2.j
                    val portsPolicy = g0_2.a(rowArrangement, rowAlignment, composer, 0)
                    val portsHash = composer.P
                    val portsLocals = composer.n()
                    val portsMaterialized = o0.a_2.d(composer, modifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.n0()
                    }
                    w_2.q(setPolicy, composer, portsPolicy)
                    w_2.q(setLocals, composer, portsLocals)
                    if (composer.O || composer.N() != portsHash) {
                        t1.a_2.o(portsHash, composer, portsHash, setHash)
                    }
                    w_2.q(setModifier, composer, portsMaterialized)

                    // port is reassigned for each option, and the five options differ only in icon
                    // and AdaptingFunction code.
                    var port = Icons.port_one
                    val callback = onSelect
                    // Only onSelect is checked here, so each of these actions is rebuilt only when
                    // onSelect changes or its slot is still empty.
                    val changedOne = composer.h(callback)
                    var actionOne = composer.N()
                    val empty = c0.l.a
                    if (changedOne || actionOne === empty) {
                        // Codes 20 to 24 tell the five options apart, while the same callback is
                        // wrapped each time.
                        actionOne = AdaptingFunction(20, callback)
                        composer.k0(actionOne)
                    }
                    // The action is cast to Na.c_2, the same type as onSelect, and 6 is passed for
                    // every option.
                    ExamScreensKt.PortOption(port, actionOne as Na.c_2, composer, 6)

                    port = Icons.port_two
                    val changedTwo = composer.h(callback)
                    var actionTwo = composer.N()
                    if (changedTwo || actionTwo === empty) {
                        actionTwo = AdaptingFunction(21, callback)
                        composer.k0(actionTwo)
                    }
                    ExamScreensKt.PortOption(port, actionTwo as Na.c_2, composer, 6)

                    port = Icons.port_three
                    val changedThree = composer.h(callback)
                    var actionThree = composer.N()
                    if (changedThree || actionThree === empty) {
                        actionThree = AdaptingFunction(22, callback)
                        composer.k0(actionThree)
                    }
                    ExamScreensKt.PortOption(port, actionThree as Na.c_2, composer, 6)

                    port = Icons.port_four
                    val changedFour = composer.h(callback)
                    var actionFour = composer.N()
                    if (changedFour || actionFour === empty) {
                        actionFour = AdaptingFunction(23, callback)
                        composer.k0(actionFour)
                    }
                    ExamScreensKt.PortOption(port, actionFour as Na.c_2, composer, 6)
                    // Ends the ports row while the outer column stays open.
                    composer.r(true)

                    // Row with the land option
                    val landPolicy = g0_2.a(rowArrangement, rowAlignment, composer, 0)
                    val landHash = composer.P
                    val landLocals = composer.n()
                    val landMaterialized = o0.a_2.d(composer, modifier)
                    composer.d0()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.n0()
                    }
                    w_2.q(setPolicy, composer, landPolicy)
                    w_2.q(setLocals, composer, landLocals)
                    if (composer.O || composer.N() != landHash) {
                        t1.a_2.o(landHash, composer, landHash, setHash)
                    }
                    w_2.q(setModifier, composer, landMaterialized)

                    // The land option sits alone in its own row with code 24.
                    port = Icons.land_one
                    val changedLand = composer.h(callback)
                    var actionLand = composer.N()
                    if (changedLand || actionLand === empty) {
                        actionLand = AdaptingFunction(24, callback)
                        composer.k0(actionLand)
                    }
                    ExamScreensKt.PortOption(port, actionLand as Na.c_2, composer, 6)
                    // The first r(true) ends the land row, and the second ends the outer column
                    // opened at the start of this branch.
                    composer.r(true)
                    composer.r(true)
                } else {
                    // As in variant 0, a false result from composer.Q leads to T() and nothing is
                    // built.
                    composer.T()
                }
            }
        }
        // Both variants and the path where nothing is built return q_2.a.
        return q_2.a
    }
}
