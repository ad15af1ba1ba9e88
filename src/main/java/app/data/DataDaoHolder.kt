/*
 * Holds one FeeRepository, exposed as dao, for data classes.
 */
package app.data

import app.dao.FeeRepository

class DataDaoHolder(newDataDao: FeeRepository) {
    val dao: FeeRepository = newDataDao
}
