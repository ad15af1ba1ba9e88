/*
 * Runs one of three insert routines on dao with the args list, chosen by caseIndex; any index
 * other than 0 or 1 reaches installmentLoader.
 */
package app.dao

import androidx.sqlite.SQLiteConnection
import java.util.ArrayList

class DeleteDispatcher(
    private val dao: FeeDaos,
    private val args: ArrayList<Any?>,
    private val caseIndex: Int,
) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        when (caseIndex) {
            0 -> dao.salaryWriter.insert(connection, args)
            1 -> dao.attendanceBatchUpdater.insert(connection, args)
            else -> dao.installmentLoader.insert(connection, args)
        }
        // The insert result is discarded, so invoke always returns Unit.
        return Unit
    }
}
