/*
 * Untyped callback with two behaviours chosen by variant, reading its inputs from five untyped
 * fields. Variant 0 takes a Boolean and either launches HandleUriStateCoroutine or shows a failure
 * text. Any other variant takes a back-stack entry and slices the shared entry list from a shared
 * index up to that entry. It then advances the index and hands the slice to J2.g_2.a.
 */
package app.ui.screens

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import app.backup.UriUtils
import app.data.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
class NavigationCallback(
    val variant: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (variant) {
            // Expects first to be a CoroutineScope, second a Context, third a MutableState of Uri,
            // fourth an AppRepository and fifth a callback.
            0 -> {
                val granted = input as Boolean
                val context = second as Context
                // Both a true input and a stored Uri are required, and a false input or a null
                // state both show the failure text.
                if (granted && (third as MutableState<*>).value as Uri? != null) {
                    val uriState = third as MutableState<Uri?>
                    val repository = fourth as AppRepository
                    val callback = fifth as (Any?) -> Any?
                    val scope = first as CoroutineScope
                    // The coroutine gets the state object itself, not the Uri read here.
                    scope.launch(block = HandleUriStateCoroutine(uriState, scope, repository, context, callback))
                } else {
                    UriUtils.showText(context, "failed")
                }
                return Unit
            }
            else -> {
                val entry = input as NavBackStackEntry
                (first as Ref.BooleanRef).element = true
                val entries = second as ArrayList<NavBackStackEntry>
                val indexOf = entries.indexOf(entry)
                val popped: List<NavBackStackEntry>
                if (indexOf != -1) {
                    val lastIndex = third as Ref.IntRef
                    val endIndex = indexOf + 1
                    // Successive calls hand out consecutive ranges that do not overlap. Example:
                    // with the index at 0 and the entry at 2, entries 0..2 are passed and the
                    // index becomes 3; a later entry at 4 then gives 3..4. An entry before the
                    // index makes subList throw IllegalArgumentException.
                    popped = entries.subList(lastIndex.element, endIndex)
                    lastIndex.element = endIndex
                } else {
                    // An entry missing from the list passes an empty range and leaves the index
                    // unchanged.
                    popped = emptyList()
                }
                (fourth as J2.g_2).a(entry.destination, fifth as Bundle?, entry, popped)
                return Unit
            }
        }
    }
}
