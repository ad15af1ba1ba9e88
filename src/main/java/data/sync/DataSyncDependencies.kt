/*
 * Holds the repository and user session that DataSyncCoroutine is built from.
 */
package data.sync

import app.backup.UserSession
import app.dao.FeeRepository

class DataSyncDependencies(val newDataDao: FeeRepository, val sharePrefHelper: UserSession)
