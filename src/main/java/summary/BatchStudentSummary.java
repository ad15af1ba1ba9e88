/*
 * Immutable value of three counts for a batch (running students, closed students, exams), with
 * equals and hashCode defined over all three ints.
 */
package summary;

public final class BatchStudentSummary {
    public final int runningStudents;
    public final int closedStudents;
    public final int examCount;

    public BatchStudentSummary(int runningStudents, int closedStudents, int examCount) {
        this.runningStudents = runningStudents;
        this.closedStudents = closedStudents;
        this.examCount = examCount;
    }

    @Override
    public String toString() {
        // Prints as BatchDisplaySummeryModel(runningStudents=2, closedStudents=1, examCount=0) for
        // the values 2, 1, 0.
        return "BatchDisplaySummeryModel(" +
                "runningStudents=" + runningStudents +
                ", closedStudents=" + closedStudents +
                ", examCount=" + examCount +
                ')';
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) return true;
        if (!(o instanceof BatchStudentSummary)) return false;

        BatchStudentSummary that = (BatchStudentSummary) o;

        // Plain int comparisons; all three counts must match for equality.
        if (runningStudents != that.runningStudents) return false;
        if (closedStudents != that.closedStudents) return false;
        return examCount == that.examCount;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so (2, 1, 0) hashes to (2*31+1)*31+0 = 1953.
        int result = Integer.hashCode(runningStudents);
        result = 31 * result + Integer.hashCode(closedStudents);
        result = 31 * result + Integer.hashCode(examCount);
        return result;
    }
}
