package app.dao

import androidx.sqlite.SQLiteConnection
import app.sqlite.ConnectionFunction
import java.util.ArrayList

class DeleteDispatcher(
    private val dao: FeeDaos,
    private val args: ArrayList<Any?>,
    private val caseIndex: Int,
) : ConnectionFunction {
    override fun invoke(connection: SQLiteConnection): Any? {
        // Any caseIndex other than 0 or 1, negative included, goes to installmentLoader; the
        // result is always Unit.
        when (caseIndex) {
            0 -> dao.salaryWriter.write(connection = connection, args = args)
            1 -> dao.attendanceBatchUpdater.write(connection = connection, args = args)
            else -> dao.installmentLoader.write(connection = connection, args = args)
        }
        return Unit
    }
}
