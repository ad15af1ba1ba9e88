package app.birthday

import app.student.model.BirthdayStudentDataModel

/**
 * BirthdayListScreenUiState - State class for birthday list screen.
 * Holds current display data for birthday list.
 *
 * @property todayBirthdays List of students with birthdays today
 * @property upcomingBirthdays List of students with upcoming birthdays
 */
data class BirthdayListScreenUiState(
    val todayBirthdays: List<BirthdayStudentDataModel>,
    val upcomingBirthdays: List<BirthdayStudentDataModel>
)
