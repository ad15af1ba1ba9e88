/*
 * Serves kinds 0 to 2 of DatabaseQueryFunction's dispatch. Kind 0 casts its input to X and yields
 * Unit. Kind 1 hands its input back as a PainterState. Kind 2 adds one destination per
 * ScreenRegistry screen to the builder it is given, then yields Unit. Any other kind returns null.
 */
package app.db

import G2.G_2
import G2.J_2
import K0.X
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.BatchStudentRelationEntity
import app.entity.ExamEntity
import app.entity.ExpenseCategoryEntity
import app.entity.FeeCategoryEntity
import app.entity.FeeEntity
import app.entity.Gender
import app.entity.InstallmentEntity
import app.entity.StaffEntity
import app.entity.Status2
import app.navigation2.ScreenRegistry
import app.subscription.ui.salaryTypeFromCode
import app.ui.ScreenComposables
import app.ui.UiUtils
import app.ui.feeTypeFromOrdinal

// Kinds 0 to 2 of DatabaseQueryFunction.invoke, kept unchanged: compiled-form code that does
// not build as source.
internal fun DatabaseQueryFunction.invokeCompiledKinds(input: Any?): Any? {
        // Each branch's cast throws ClassCastException when the input is not that branch's type.
        when (kind) {
            0 -> {
                input as X
                return Unit
            }

            1 -> return input as PainterState

            2 -> {
                val builder = input as G2.z_2
                // Registers one composable destination per screen, each taking an optional "json" string argument.
                for (screen in ScreenRegistry.screens) {
                    // For example, a route "Home" becomes "Home?json={json}", so json travels as a
                    // query argument.
                    val route = screen.route + "?json={json}"
                    val argument = G2.h_2(G_2.d, "", true)
                    val arguments = listOf(G2.g_2(argument))
                    val content = k0.c_2(-784123760, ScreenComposables(screen, 2), true)
                    val provider: J_2 = builder.g
                    val navigator = provider.b(G2.i_2.e(H2.i_2::class.java)) as H2.i_2
                    val destination = H2.j_2(navigator, route, content)
                    for (namedArgument in arguments) {
                        (destination.d as LinkedHashMap<Any?, Any?>).put("json", namedArgument.a)
                    }
                    destination.i = null
                    destination.j = null
                    destination.k = null
                    destination.l = null
                    destination.m = null
                    builder.i.add(destination.c())
                }
                // Unit is returned even when ScreenRegistry has no screens and nothing was added.
                return Unit
            }
        }
        return null
}
