package com.syst.tuitionapp2

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.dao.DaoQueryCallable
import app.entity.BatchEntity
import app.entity.Status2
import com.syst.tuitionapp2.data.local.MainDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The batch jobs (18 to 24), each from the program's start through its screen, checked where the
// job leaves its result.
@RunWith(RobolectricTestRunner::class)
class BatchesJobsTest {

    @Test
    fun browsesTheActiveAndTheClosedBatches() {
        val activity = launchMainActivity()
        activity.insertBatch("Morning", Status2.Active)
        activity.insertBatch("Old evening", Status2.Close)
        activity.navigateTo("BatchesScreen")
        activity.waitForText("Morning")
        assertFalse(activity.shownTexts().toString(), "Old evening" in activity.shownTexts())
        activity.click(activity.getString(R.string.close_batch))
        activity.waitForText("Old evening")
        assertFalse("Morning" in activity.shownTexts())
    }

    @Test
    fun addsABatchWithItsNameIconAndStatus() {
        val activity = launchMainActivity()
        activity.navigateTo("AddBatchScreen")
        activity.waitForText(activity.getString(R.string.add_batch))
        activity.type(activity.getString(R.string.batch_name), "Morning")
        activity.click("Batch Icon")
        activity.waitForText(activity.getString(R.string.select_icon))
        // The dialog's sixteen icons come after the form's.
        activity.clickNode(activity.nodes().filter { it.shows("Batch Icon") }[1 + 6])
        activity.click(activity.getString(R.string.save))
        waitUntil("the batch saved") { activity.batches().isNotEmpty() }
        assertEquals(listOf(BatchEntity(1, 7, "Morning", Status2.Active, 0.0, 0)), activity.batches())
    }
}

/** Clicks the node, or its clickable ancestor. */
fun Activity.clickNode(node: SemanticsNode) {
    var current: SemanticsNode? = node
    while (SemanticsActions.OnClick !in current!!.config) current = current.parent
    current.config[SemanticsActions.OnClick].action!!.invoke()
    frame()
}

fun Activity.database() = component().mainDatabaseProvider.get() as MainDatabase

fun <R> Activity.write(block: (SQLiteConnection) -> R): R = runBlocking { performSuspending(database(), false, true, block) }

fun <R> Activity.read(block: (SQLiteConnection) -> R): R = runBlocking { performSuspending(database(), true, false, block) }

fun Activity.insertBatch(name: String, status: Status2 = Status2.Active, icon: Int = 1): Int =
    write { database().feeDaos().feeRelationDetailLoader.insertAndReturnId(it, BatchEntity(null, icon, name, status, 0.0, 0)) }.toInt()

@Suppress("UNCHECKED_CAST")
fun Activity.batches(): List<BatchEntity> = read(DaoQueryCallable(20)) as List<BatchEntity>
