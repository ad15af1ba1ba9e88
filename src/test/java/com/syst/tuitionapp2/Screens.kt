package com.syst.tuitionapp2

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

// Test helpers: start the app as Android's launcher does, and read what its Compose screen shows
// through the semantics tree that Compose keeps for accessibility and tests.

/** Starts MainActivity from the launcher intent and lets its first frames run. */
fun launchMainActivity(): Activity {
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    idle()
    return activity
}

/** Runs what is queued on the main thread, frames included. */
fun idle() {
    shadowOf(Looper.getMainLooper()).idle()
}

/** The Compose root inside the activity's content view. */
fun Activity.composeRoot(): RootForTest {
    fun find(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }
    return checkNotNull(find(window.decorView)) { "no Compose content in ${this::class.simpleName}" }
}

/** Every text the screen shows, in layout order. */
fun Activity.shownTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        node.children.forEach(::walk)
    }
    walk(composeRoot().semanticsOwner.unmergedRootSemanticsNode)
    return texts
}
