/*
 * Updates the batch's student relations with the given date, then opens the primary screen.
 */
package app.attendance.report

import app.navigation2.AltScreenDefinitions
import java.util.Date

suspend fun BatchDisplayViewModel.WaitUntilDateSuspend(date: Date) {
    batchDataRepository.updateStudentRelations(batchId, date)
    navigator.navigate(AltScreenDefinitions.primary)
}
