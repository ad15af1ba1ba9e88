package com.syst.tuitionapp2

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.core.content.FileProvider
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.InfiniteAnimationPolicy
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.di.AppComponent
import app.navigation2.NavigateTo
import app.navigation2.NavigationViewModel
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.awaitCancellation
import java.io.File
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

// Test helpers: start the app as Android's launcher does, and read what its Compose screen shows
// through the semantics tree that Compose keeps for accessibility and tests.

/** Starts MainActivity from the launcher intent and lets its first frames run. */
fun launchMainActivity(): Activity {
    // FileProvider keeps each authority's roots in a static cache, which would still hold an earlier
    // test's external storage folder: clear it, so that this test's exports get their Uri.
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    // As Compose's own test rule does: endless frame loops (a popup's position polling, endless
    // animations) wait instead of running, or a popup keeps the main looper from ever idling.
    @OptIn(InternalComposeUiApi::class)
    WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(NoInfiniteAnimations) }
    runQueuedComposeWork()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    idle()
    return activity
}

private object NoInfiniteAnimations : InfiniteAnimationPolicy {
    override suspend fun <R> onInfiniteOperation(block: suspend () -> R): R = awaitCancellation()
}

/**
 * Compose's main-thread dispatcher lives as long as the test JVM, while each test starts on an
 * emptied main looper: the dispatch that the last test left posted is gone, and its flags would keep
 * the dispatcher from ever posting again. Run what it holds now (dropping it would leave the
 * coroutines waiting on it, the global snapshot manager's among them, suspended for ever).
 */
fun runQueuedComposeWork() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    val dispatch = AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }.get(dispatcher)
    (dispatch as Choreographer.FrameCallback).doFrame(System.nanoTime())
    (dispatch as Runnable).run()
}

/** Where the app writes its exports: Download/<app name>. */
fun Activity.downloads() = File(Environment.getExternalStorageDirectory(), "Download/" + getString(R.string.app_name))

/** The files written to Download/<app name>/[folder] (made empty first, then written). */
fun Activity.documents(folder: String): List<File> = File(downloads(), folder).listFiles()?.filter { it.isFile && it.length() > 0 }.orEmpty()

/** Runs what is queued on the main thread, frames included. */
fun idle() {
    shadowOf(Looper.getMainLooper()).idle()
}

/**
 * Lets a frame's time pass on the main thread, so that recomposition and animations run, then
 * measures and lays out the Compose windows (Compose does that in its draw pass, which Robolectric
 * doesn't run), so that lazy lists and tabs compose their items.
 */
fun frame() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    WindowManagerGlobal.getInstance().windowViews.mapNotNull(::findRoot).forEach { it.measureAndLayoutForTest() }
    idle()
}

/** Runs frames until the condition holds (work on other threads included), or fails after 30 s (the machine may be busy). */
fun waitUntil(what: String, condition: () -> Boolean) = waitUntil({ what }, condition)

/** As above, with the message built when it gives up (so that it shows what was on screen then). */
fun waitUntil(what: () -> String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for ${what()}" }
        frame()
        Thread.sleep(5)
    }
}

/** The program's dependency graph, as its start built it. */
fun Activity.component(): AppComponent =
    (application as TuitionApplication).generatedComponent() as AppComponent

/** Goes to a route through the program's own navigator, as a screen's code does. */
fun Activity.navigateTo(route: String, json: String? = null) {
    (component().navigationViewModelProvider.get() as NavigationViewModel).navigate(NavigateTo(route, json))
    frame()
}

/** Waits until the screen shows the text, and returns the activity. */
fun Activity.waitForText(text: String): Activity {
    waitUntil({ "\"$text\" in ${shownTexts()}" }) { text in shownTexts() }
    return this
}

/** Every semantics node of the screen, unmerged, in layout order. */
fun Activity.nodes(): List<SemanticsNode> {
    val nodes = mutableListOf<SemanticsNode>()
    fun walk(node: SemanticsNode) {
        nodes += node
        node.children.forEach(::walk)
    }
    composeRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return nodes
}

fun SemanticsNode.shows(text: String): Boolean =
    config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
        config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true ||
        config.getOrNull(SemanticsProperties.EditableText)?.text == text

/** The node that shows the text, or one of its ancestors, that has the action. */
private fun Activity.actionNode(text: String, has: (SemanticsNode) -> Boolean): SemanticsNode {
    waitUntil("\"$text\" shown") { nodes().any { it.shows(text) } }
    val shown = nodes().filter { it.shows(text) }
    for (node in shown) {
        var current: SemanticsNode? = node
        while (current != null) {
            if (has(current)) return current
            current = current.parent
        }
    }
    error("nothing to act on shows \"$text\": ${shownTexts()}")
}

/** Clicks what shows the text (or its content description), as a user's tap does. */
fun Activity.click(text: String) {
    val node = actionNode(text) { SemanticsActions.OnClick in it.config }
    node.config[SemanticsActions.OnClick].action!!.invoke()
    frame()
}

/** Types into the text field that shows the label (or the text it holds), replacing its text. */
fun Activity.type(label: String, value: String) {
    waitUntil("a text field \"$label\"") { nodes().any { SemanticsActions.SetText in it.config && (it.shows(label) || it.labelledBy(label)) } }
    val node = nodes().firstOrNull { SemanticsActions.SetText in it.config && (it.shows(label) || it.labelledBy(label)) }
        ?: error("no text field shows \"$label\": ${shownTexts()}")
    node.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    frame()
}

private fun SemanticsNode.labelledBy(label: String): Boolean {
    fun walk(node: SemanticsNode): Boolean = node.shows(label) || node.children.any(::walk)
    return children.any(::walk)
}

/** The Compose root inside the activity's content view. */
fun Activity.composeRoot(): RootForTest =
    checkNotNull(findRoot(window.decorView)) { "no Compose content in ${this::class.simpleName}" }

/** The activity's Compose root, then those of the dialogs and popups that show over it. */
fun Activity.composeRoots(): List<RootForTest> =
    listOf(composeRoot()) + ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { findRoot(it.window!!.decorView) } +
        WindowManagerGlobal.getInstance().windowViews.filter { it.javaClass.simpleName == "PopupLayout" && it.isShown }.mapNotNull(::findRoot)

private fun findRoot(view: View): RootForTest? = when (view) {
    is RootForTest -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRoot(view.getChildAt(it)) }
    else -> null
}

/** Every text the screen shows, in layout order. */
fun Activity.shownTexts(): List<String> {
    val texts = mutableListOf<String>()
    fun walk(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        node.children.forEach(::walk)
    }
    composeRoots().forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
    return texts
}
