/*
 * Describes an exam for a batch: topic, date and maximum marks, plus an optional id. Constructor
 * parameters are plain arguments copied into read-only properties by the init block, and equals,
 * hashCode and toString follow the property order rather than the constructor order.
 */
package app.entity

import java.util.Date

class ExamContainerEntity(
    examMaxMarks: Double,
    batchId: Int,
    examContainerId: Int?,
    examTopic: String,
    examDate: Date,
) {
    val examContainerId: Int?
    val batchId: Int
    val examDate: Date
    val examTopic: String

    val examMaxMarks: Double

    /**
     * Every val declared above has no initializer, so each must be assigned here exactly once or
     * the class will not compile.
     */
    init {
        this.examMaxMarks = examMaxMarks
        this.batchId = batchId
        this.examContainerId = examContainerId
        this.examTopic = examTopic
        this.examDate = examDate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExamContainerEntity) return false

        if (examContainerId != other.examContainerId) return false
        if (batchId != other.batchId) return false
        if (examDate != other.examDate) return false
        if (examTopic != other.examTopic) return false
        if (examMaxMarks.compareTo(other.examMaxMarks) != 0) return false

        return true
    }

    override fun hashCode(): Int {
        var result = examContainerId?.hashCode() ?: 0
        result = 31 * result + batchId
        result = 31 * result + examDate.hashCode()
        result = 31 * result + examTopic.hashCode()
        result = 31 * result + examMaxMarks.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExamContainerEntity(examContainerId=$examContainerId, batchId=$batchId, examDate=$examDate, examTopic=$examTopic, examMaxMarks=$examMaxMarks)"
    }
}
