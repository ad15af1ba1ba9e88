package app.comparators

import app.finance.model.StudentSearchItem

/** Orders list rows; kind 28 orders students by name, any other kind by roll number. */
class ExamComparator(val kind: Int) : Comparator<StudentSearchItem> {
    override fun compare(a: StudentSearchItem, b: StudentSearchItem): Int = when (kind) {
        28 -> a.name.compareTo(b.name)
        else -> a.rollNumber.compareTo(b.rollNumber)
    }
}
