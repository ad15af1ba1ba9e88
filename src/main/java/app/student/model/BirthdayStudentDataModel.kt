/*
 * Immutable student record: id, name, optional father, pic and birth date, plus mobileW.
 */
package app.student.model

import java.util.Date

data class BirthdayStudentDataModel(
    val studentId: Int,
    val name: String,
    val father: String?,
    val pic: String?,
    val dob: Date?,
    val mobileW: String
)
