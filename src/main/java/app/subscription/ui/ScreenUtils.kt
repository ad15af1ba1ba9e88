/*
 * An abstract Markdown tree visitor whose visit methods all just descend into a node's children,
 * so a subclass overrides only the node types it handles, paired with abstract reflection hooks
 * for subclasses to supply. The companion object holds unrelated static helpers: a two-way mapping
 * between integer codes and attendance statuses, alpha scaling of a packed color, slash
 * normalization of paths, staging of a content Uri into a cache file before cropping, and wrapping
 * a suspending call as a one-value flow on the IO dispatcher.
 */
package app.subscription.ui

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import app.entity.StaffAttendanceStatus
import app.graphics.ColorAlpha
import app.markdown.ast.BlockQuote
import app.markdown.ast.BulletListNode
import app.markdown.ast.CharacterNode
import app.markdown.ast.CodeNode
import app.markdown.ast.EmphasisNode
import app.markdown.ast.FencedCodeBlock
import app.markdown.ast.HardBreakNode
import app.markdown.ast.HeadingNode
import app.markdown.ast.HtmlBlock
import app.markdown.ast.ImageNode
import app.markdown.ast.IndentedItemNode
import app.markdown.ast.InlineNode
import app.markdown.ast.LineBreakNode
import app.markdown.ast.LinkDefinition
import app.markdown.ast.LinkNode
import app.markdown.ast.ListNode
import app.markdown.ast.Node
import app.markdown.ast.NodeVisitor
import app.markdown.ast.OrderedListNode
import app.markdown.ast.ParagraphNode
import app.markdown.ast.ReferenceNode
import app.markdown.ast.SoftBreakNode
import app.markdown.ast.TextNode
import app.markdown.ast.ThematicBreakNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.UUID

abstract class ScreenUtils : NodeVisitor {
    override fun visitBulletList(node: BulletListNode) {
        visitChildren(node)
    }

    override fun visitReference(node: ReferenceNode) {
        visitChildren(node)
    }

    override fun visitText(node: TextNode) {
        visitChildren(node)
    }

    override fun visitHtmlBlock(node: HtmlBlock) {
        visitChildren(node)
    }

    override fun visitImage(node: ImageNode) {
        visitChildren(node)
    }

    override fun visitHardBreak(node: HardBreakNode) {
        visitChildren(node)
    }

    /**
     * Walks the sibling chain that starts at firstChild and dispatches each child back through
     * accept, so traversal reaches the subclass's overrides. An override that wants to keep
     * descending has to call this itself.
     */
    open fun visitChildren(node: Node) {
        var child = node.firstChild
        while (child != null) {
            // Read the next sibling first, the visit may detach the child.
            val next = child.next
            child.accept(this)
            child = next
        }
    }

    override fun visitSoftBreak(node: SoftBreakNode) {
        visitChildren(node)
    }

    override fun visitIndentedItem(node: IndentedItemNode) {
        visitChildren(node)
    }

    override fun visitCode(node: CodeNode) {
        visitChildren(node)
    }

    override fun visitLinkDefinition(node: LinkDefinition) {
        visitChildren(node)
    }

    override fun visitList(node: ListNode) {
        visitChildren(node)
    }

    override fun visitParagraph(node: ParagraphNode) {
        visitChildren(node)
    }

    override fun visitLink(node: LinkNode) {
        visitChildren(node)
    }

    override fun visitEmphasis(node: EmphasisNode) {
        visitChildren(node)
    }

    override fun visitLineBreak(node: LineBreakNode) {
        visitChildren(node)
    }

    override fun visitThematicBreak(node: ThematicBreakNode) {
        visitChildren(node)
    }

    override fun visitBlockQuote(node: BlockQuote) {
        visitChildren(node)
    }

    override fun visitCharacter(node: CharacterNode) {
        visitChildren(node)
    }

    override fun visitHeading(node: HeadingNode) {
        visitChildren(node)
    }

    override fun visitInline(node: InlineNode) {
        visitChildren(node)
    }

    override fun visitOrderedList(node: OrderedListNode) {
        visitChildren(node)
    }

    override fun visitFencedCodeBlock(node: FencedCodeBlock) {
        visitChildren(node)
    }

    abstract fun findConstructor(clazz: Class<*>): Constructor<*>

    abstract fun getSerializedFieldNames(clazz: Class<*>): Array<String>

    abstract fun isSealedType(clazz: Class<*>): Boolean

    abstract fun findAccessor(clazz: Class<*>, field: Field): Method

    companion object {
        @JvmStatic
        fun toAttendanceStatus(code: Int?): StaffAttendanceStatus? = when (code) {
            1 -> StaffAttendanceStatus.Present
            2 -> StaffAttendanceStatus.Absent
            3 -> StaffAttendanceStatus.HalfDay
            4 -> StaffAttendanceStatus.Holiday
            else -> null
        }


        // Multiplies the alpha of the packed color by the fraction, unless the fraction is NaN or at least 1.
        @JvmStatic
        fun scaleLongByFraction(
            fraction: Float,
            value: Long
        ): Long = if (java.lang.Float.isNaN(fraction) || fraction >= 1.0f) {
            // A fraction of 1.5 or NaN returns the color unchanged, while 0.5 halves its current
            // alpha and keeps the color channels.
            value
        } else ColorAlpha.withAlpha(ColorAlpha.alphaOf(value) * fraction, value)


        @JvmStatic
        fun normalizePath(s: String?): String {
            // Null and empty input both come back as an empty string.
            if (TextUtils.isEmpty(s)) {
                return ""
            }
            // Input with no leading or trailing slash and no doubled slash is already normal and
            // is returned as is.
            if ((!s!!.startsWith("/") && !s.endsWith("/") && !s.contains("//"))) {
                return s
            }
            val sb = StringBuilder()
            // Splitting "/a//b/" gives "", "a", "", "b", "". Dropping the empty segments and
            // rejoining with single slashes yields "a/b". A lone "/" yields "".
            val array = s.split("/".toRegex()).toTypedArray()
            for (segment in array) {
                if (TextUtils.isEmpty(segment)) {
                    continue
                }
                if (sb.length > 0) {
                    sb.append("/")
                    sb.append(segment)
                } else {
                    sb.append(segment)
                }
            }
            return sb.toString()
        }


        @JvmStatic
        fun attendanceStatusCode(staffAttendanceStatus: StaffAttendanceStatus): Int =
            when (staffAttendanceStatus) {
                StaffAttendanceStatus.Present -> 1
                StaffAttendanceStatus.Absent -> 2
                StaffAttendanceStatus.HalfDay -> 3
                StaffAttendanceStatus.Holiday -> 4
            }


        @JvmStatic
        suspend fun resolveCropSourceUri(
            longerThan: Boolean,
            uri: Uri,
            context: Context,
            cropper: suspend (Uri?) -> Uri?
        ): Uri? {
            // Without the flag the original Uri goes to the cropper as is. Otherwise its content
            // is first copied into a private cache file and the cropper receives that file's Uri.
            if (!longerThan) return cropper(uri)
            // The random UUID gives each call its own file, so calls running at the same time
            // never overwrite each other's copy.
            val cacheDir = context.cacheDir.resolve("easycrop_cache/" + UUID.randomUUID())
            try {
                val cachedUri = runCatching {
                    withContext(Dispatchers.IO) {
                        // cacheDir names the copy file itself, so only its parent directory is
                        // created.
                        cacheDir.parentFile?.mkdirs()
                        cacheDir.outputStream().use { cacheStream ->
                            context.contentResolver.openInputStream(uri)?.use { it.copyTo(cacheStream) }
                        }
                        Uri.fromFile(cacheDir)
                    } as Uri
                }.getOrNull()
                return cropper(cachedUri)
            } finally {
                // Deletion is queued only after the cropper has returned or thrown, and it runs
                // without being awaited. The cropper must therefore finish reading the file before
                // it returns.
                GlobalScope.launch(Dispatchers.IO) { cacheDir.delete() }
            }
        }


        /**
         * The flow emits at most one value. If block throws, onError receives the exception and
         * the flow completes without emitting.
         */
        @JvmStatic
        fun <T> createFlow(
            block: suspend () -> T,
            onError: suspend (Throwable) -> Unit
        ): Flow<T> = flow {
            try {
                emit(block())
            } catch (e: Throwable) {
                onError(e)
            }
        }.flowOn(Dispatchers.IO)
    }
}
