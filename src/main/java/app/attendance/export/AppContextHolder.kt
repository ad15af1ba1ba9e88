package app.attendance.export

import android.content.Context

/**
 * Supplies the Context whose contentResolver writes the export.
 */
class AppContextHolder(val appContext: Context)
