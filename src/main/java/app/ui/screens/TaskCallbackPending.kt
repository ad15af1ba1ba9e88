package app.ui.screens

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import app.R
import app.backup.UriUtils
import app.data.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

// TaskCallback's variants moved out unchanged: 0 (handles a picked uri) needs classes not written
// yet (AppRepository, HandleUriCoroutine), and 2 is the navigation library's internal back-stack
// restore. They stay out of the build.
            0 -> {
                val uri = input as Uri?
                val context = second as Context
                // A null uri launches no work and only shows the error message.
                if (uri != null) {
                    val repository = third as AppRepository
                    val callback = fourth as (Any?) -> Any?
                    val scope = first as CoroutineScope
                    scope.launch(block = HandleUriCoroutine(uri, scope, repository, context, callback))
                } else {
                    UriUtils.showMessage(context, R.string.something_went_wrong)
                }
                Unit
            }

            2 -> {
                val entry = input as NavBackStackEntry
                (first as Ref.BooleanRef).element = true
                (second as J2.g_2).a(
                    third as NavDestination,
                    fourth as Bundle?,
                    entry,
                    emptyList<NavBackStackEntry>()
                )
                Unit
            }
