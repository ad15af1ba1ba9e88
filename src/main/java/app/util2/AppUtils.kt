package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection

/** The string resources of the screens that read them through AppUtils, and the database work of the loaders. */
object AppUtils {
    @Composable
    @ReadOnlyComposable
    fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)

    /** The resource's text with its placeholders filled from args. */
    @Composable
    @ReadOnlyComposable
    fun stringResourceWithArgs(id: Int, vararg args: Any): String = androidx.compose.ui.res.stringResource(id, *args)

    /** The delete icon of the menus. */
    val deleteIcon: ImageVector
        @Composable get() = app.ui.components.deleteIcon()

    /** Runs the statement on the database, in a transaction when inTransaction is set. */
    suspend fun <R> runWithTransaction(block: (SQLiteConnection) -> R, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): R =
        performSuspending(db, isReadOnly, inTransaction, block)
}
