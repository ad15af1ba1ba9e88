/*
 * Adapts one untyped callback into a single-argument function whose behaviour is fixed by variant.
 * Most variants cast the argument to String, Boolean or Int, pass it on and return Unit, dropping
 * the callback's own result. Variant 16 turns an index into a FeeType before the call. Variant 4
 * returns a value: it looks for a transition along the navigation destination hierarchy and asks
 * the callback only when none is found.
 */
package app.ui.screens

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.compose.ComposeNavigator
import app.entity.FeeType

/**
 * A null callback makes every variant except 4 throw NullPointerException at the !! call. In
 * variant 4 a null callback just yields null when no destination supplies a transition.
 */
class AdaptingFunction(

    val variant: Int,

    val callback: ((Any?) -> Any?)?

) : (Any?) -> Any? {

    /**
     * Each cast throws ClassCastException when the argument's runtime type does not match the
     * variant, for example variant 9 given a String. Negative variants and any variant above 23
     * fall to the else branch and are treated as Int.
     */
    override fun invoke(input: Any?): Any? =

        when (this.variant) {

            0 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            1 -> {

                this.callback!!.invoke(input as Boolean)

                Unit

            }

            2 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            3 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            4 -> {

                @Suppress("UNCHECKED_CAST")
                val scope = input as z.k_2<NavBackStackEntry>

                // The entry's destination must be a ComposeNavigator.Destination, or this cast
                // throws.
                val destination = scope.c().destination as ComposeNavigator.Destination

                var transition: z.L_2? = null

                // The first destination in the hierarchy that supplies a transition wins.
                for (parent in destination.hierarchy) {

                    // hierarchy yields the destination itself first and then each enclosing graph.
                    // Only ComposeNavigator.Destination parents can contribute a value, and every
                    // other kind, H2.f_2 included, gives null, so the walk moves on.
                    transition = when (parent) {

                        is ComposeNavigator.Destination -> parent.V2?.invoke(scope)

                        is H2.f_2 -> null

                        else -> null

                    }

                    if (transition != null) {

                        break

                    }

                }

                // With no transition found, the callback computes one from the same scope. Unlike
                // the other branches, this value is returned rather than Unit.
                transition ?: this.callback?.invoke(scope) as z.L_2?

            }

            5 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            6 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            7 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            8 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            9 -> {

                this.callback!!.invoke(input as Int)

                Unit

            }

            10 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            11 -> {

                this.callback!!.invoke(input as Boolean)

                Unit

            }

            12 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            13 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            14 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            15 -> {

                this.callback!!.invoke(input as Int)

                Unit

            }

            16 -> {

                val index = input as Int

                // Looking the name up and converting it back gives the same constant as
                // FeeType.entries[index]. Index 0 gives the first declared constant, and an index
                // outside 0 until entries.size throws IndexOutOfBoundsException.
                this.callback!!.invoke(FeeType.valueOf(FeeType.entries.map { it.name }[index]))

                Unit

            }

            17 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            18 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            19 -> {

                this.callback!!.invoke(input as String)

                Unit

            }

            20 -> {

                this.callback!!.invoke(input as Int)

                Unit

            }

            21 -> {

                this.callback!!.invoke(input as Int)

                Unit

            }

            22 -> {

                this.callback!!.invoke(input as Int)

                Unit

            }

            23 -> {

                this.callback!!.invoke(input as Int)

                Unit

            }

            else -> {

                this.callback!!.invoke(input as Int)

                Unit

            }

        }

}
