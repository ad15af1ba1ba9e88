package app.students.filter

/** Which students the list shows by status; the list filters by ordinal: all, active, closed. */
enum class StudentStatus { All, Active, Close }

/** How the student list is sorted; ordinal 0 by name, 1 by roll number. */
enum class RollNumberType { Name, RollNumber }

/** With a batch filter: students still in the batch (0), or those whose time in it has ended (1). */
enum class BatchStudentStatus { Running, Ended }
