/*
 * Immutable form state for adding an exam: batch choice, topic, marks, date and absent flag, with
 * error texts for validated inputs.
 */
package app.exam

import app.backup.DateUtils
import app.entity.BatchEntity
import java.util.Date

/**
 * examDate defaults to today as dd/MM/yyyy, computed anew whenever the default is used.
 */
data class AddExamUiState @JvmOverloads constructor(
    val examContainerId : Int?=null,
    val batches: List<BatchEntity> = listOf(),
    val batchId:Int = 0,
    val selectedBatchIndex :Int =0,
    val selectedBatchError:String="",
    val examTopic : String = "",
    val examTopicError : String = "",
    val examMarks : String = "",
    val examMarksError:String="",
    val examDate :String = DateUtils.formatDate("dd/MM/yyyy",Date()),
    val absent: Boolean = false
)
