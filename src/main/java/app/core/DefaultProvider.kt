/*
 * Acts as a no-argument factory. The kind fixed at construction picks what invoke returns: a
 * constant, a theme value, a newly built object, a reflected SQLite method, or an
 * IllegalStateException for a required value that was never supplied. Each call runs its branch
 * again. Kinds 9 and 15 construct a new instance on every call, and kind 10 makes a new
 * FactoryBuilder each time.
 */
package app.core

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.lifecycle.S_2
import app.common.Common
import app.factory.FactoryBuilder
import app.models.InitializerLambda
import app.sqlite.SqliteMethods
import app.theme.AppTheme
import app.theme.ColorPalettes
import app.theme.ThemeDefaults
import app.theme.TypographyScale
import app.viewmodel.AppViewModel
import o1.d_2
import okhttp3.OkHttpClient
import java.lang.reflect.Method

class DefaultProvider(val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Read once per call, but only kinds 7 and 8 use it.
        val theme = AppTheme
        return when (kind) {
            0 -> {
                // The value of ProviderLocals.local is evaluated and discarded, and kind 0 then
                // yields null.
                ProviderLocals.local
                null
            }
            1 -> Unit
            2 -> 4
            3 -> ColorPalettes
            4 -> TypographyScale(ColorPalettes.defaultColor, d_2(3.0f, 1.0f))
            5 -> throw IllegalStateException("No Sms Helper provided")
            6 -> throw IllegalStateException("No SharePrefHelper Provided")
            7 -> Common.fromTheme(theme)
            8 -> {
                ThemeDefaults.scheme
                theme
            }
            9 -> S_2()
            10 -> {
                // The AppViewModel initializer has to be added before build() for the built result
                // to include it.
                val builder = FactoryBuilder(13)
                val initializer = InitializerLambda(18)
                builder.addInitializer(AppViewModel::class, initializer)
                builder.build()
            }
            11 -> true
            12 -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
            // Looked up reflectively; null when the method is unavailable.
            13 -> try {
                // getDeclaredMethod also finds non-public methods, and setting isAccessible lets
                // them be invoked.
                val declaredMethod = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                declaredMethod.isAccessible = true
                declaredMethod
            } catch (e: Throwable) {
                null
            }
            14 -> try {
                // The lookup runs on the return type of the thread-session method and matches a
                // four-parameter beginTransaction. A null Method, a missing method or a failed
                // cast all give null.
                val value = SqliteMethods.threadSessionMethod.value as Method?
                value?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Integer.TYPE,
                    SQLiteTransactionListener::class.java,
                    Integer.TYPE,
                    CancellationSignal::class.java
                )
            } catch (e: Throwable) {
                null
            }
            15 -> OkHttpClient()
            // Kind 16 yields null, while any kind above 16 or below 0 falls to the throwing else
            // branch.
            16 -> null
            else -> throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
        }
    }
}
