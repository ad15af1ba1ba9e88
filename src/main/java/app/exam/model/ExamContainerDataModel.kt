/*
 * Immutable row describing one exam for a batch, where examDate may be null.
 */
package app.exam.model

import java.util.Date

data class ExamContainerDataModel(
    val examContainerId: Int,
    val batchId: Int,
    val batchImage :Int,
    val batchName :String,
    val examTopic :String,
    val examDate: Date?,
    val examMaxMarks: Double,
)
