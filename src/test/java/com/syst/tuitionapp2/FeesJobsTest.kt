package com.syst.tuitionapp2

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.entity.FeeCategoryEntity
import app.entity.FeeType
import app.settings.SettingsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The fee jobs, each from the program's start through its screen, checked where the job leaves its result. */
@RunWith(RobolectricTestRunner::class)
class FeesJobsTest {

    private fun Activity.settings() = component().settingsRepositoryProvider.get() as SettingsRepository

    private fun Activity.categories(): List<FeeCategoryEntity> = runBlocking { settings().getAllFeeCategories().first() }

    /** Clicks the index-th node (from the end when negative) that shows the text or description. */
    private fun Activity.clickShown(text: String, index: Int) {
        val shown = nodes().filter {
            it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true ||
                it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
        }
        var node: SemanticsNode? = shown[if (index < 0) shown.size + index else index]
        while (SemanticsActions.OnClick !in node!!.config) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
        frame()
    }

    @Test
    fun feeCategoriesAreAddedEditedAndDeleted() {
        val activity = launchMainActivity()
        runBlocking { activity.settings().insertFeeCategory(null, "Default", FeeType.Monthly, 0.0) }
        activity.navigateTo("FeeCategorySettingsScreen")
        activity.waitForText("Default")

        activity.click("Add")
        activity.type("Category Name", "Tuition")
        activity.type("Amount", "1500")
        activity.click("Save")
        activity.waitForText("Tuition")
        assertEquals(listOf("Default" to 0.0, "Tuition" to 1500.0), activity.categories().map { it.feeCategoryName to it.defaultAmount })

        activity.clickShown("Edit", 1)
        activity.type("Category Name", "Tuition Fee")
        activity.click("Save")
        activity.waitForText("Tuition Fee")
        val tuition = activity.categories().single { it.feeCategoryId != 1 }
        assertEquals("Tuition Fee" to 1500.0, tuition.feeCategoryName to tuition.defaultAmount)

        activity.clickShown("Delete", 1)
        activity.clickShown("Delete", -1)
        waitUntil("the category deleted") { activity.categories().size == 1 }
        assertEquals(listOf(1), activity.categories().map { it.feeCategoryId })
    }

    @Test
    fun theDefaultCategoryIsKeptAndACategoryNeedsANameAndAnAmount() {
        val activity = launchMainActivity()
        runBlocking { activity.settings().insertFeeCategory(null, "Default", FeeType.Monthly, 0.0) }
        activity.navigateTo("FeeCategorySettingsScreen")
        activity.waitForText("Default")
        activity.clickShown("Delete", 0)
        activity.clickShown("Delete", -1)
        assertEquals("You can't delete Default Fee Category.", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Default"), activity.categories().map { it.feeCategoryName })

        activity.click("Add")
        activity.click("Save")
        activity.waitForText("Category Name Required")
        activity.type("Category Name", "Books")
        activity.type("Amount", "12a")
        activity.click("Save")
        activity.waitForText("Amount Required")
        assertEquals(1, activity.categories().size)
    }
}
