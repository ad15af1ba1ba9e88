/*
 * Collects stateless helpers and Compose screens in the companion object of an abstract class, so
 * Java and Kotlin callers reach them as statics. The helpers cover integer progression bounds,
 * text hit-testing over a laid-out paragraph, code point classes, path splitting and joining,
 * JSON-to-collection conversion, copying of flat key/value arrays, typeface synthesis, edge-effect
 * fling handling and tag-checked logging. Several helpers call each other: rangeBetweenRects calls
 * rangeInRect, offsetAtPosition calls lineAtPosition, both log helpers call logTag, and the two
 * JSON converters recurse into each other. The Compose functions read theme values through
 * appColors and appTypography, and the four lazy-list wrappers all pass their arguments on to one
 * shared call. The only shared state is the five mutable cache fields, which nothing in this file
 * reads or writes.
 */
package app.attendance.ui2

import android.content.Context
import android.content.ContextWrapper
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.widget.EdgeEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.backup.DateUtils
import app.di.Icons
import app.di.Strings
import app.ui.common.Header
import app.ui.common.OutlinedPrimaryInputField
import app.ui.common.applyBorder
import app.ui.common.paddingHorizontalLarge
import app.ui.common.paddingHorizontalSmall
import app.ui.common.profileAvatar
import app.ui.screens.ScreenContent
import batch.AddBatchAction
import app.batch.AddBatchScreenUiState
import enquiry.EnquiryCounts
import interaction.InterActor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.entity.AttendanceStatus
import app.report.model.DocStudentAttendanceDataModel
import textunits.fixedFontSize
import app.theme.AppColors
import theme.AppDimensions
import theme.AppTypography
import theme.LocalAppColors
import theme.LocalAppDimensions
import theme.LocalAppTypography
import java.util.Date
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

abstract class AppUiHelpers {

    /**
     * Membership test for a key of type L0.f_2. No code in the companion calls it or get.
     */
    abstract fun contains(key: L0.f_2): Boolean

    /**
     * Lookup for the same kind of key. It may return null, so callers cannot use null alone to
     * tell an absent key from a stored null.
     */
    abstract fun get(key: L0.f_2): Any?

    companion object {
        // @JvmField makes this a plain public static field with no accessor. Any code can replace
        // it at any time, and nothing guards concurrent access.
        @JvmField
        var cachedImage: v0.e_2? = null

        @JvmField
        var cachedCanvas: v0.b_2? = null

        @JvmField
        var cachedDrawScope: x0.b_2? = null

        @JvmField
        var cachedVector: A0.g_2? = null

        // A second slot of the same type as cachedVector. The two are independent, so setting one
        // leaves the other as it was.
        @JvmField
        var otherCachedVector: A0.g_2? = null

        /** Last element reached by a progression from [start] towards [end] with [step]. */
        @JvmStatic
        fun progressionLastElement(start: Int, end: Int, step: Int): Int {
            // The answer starts at end and is moved back onto the progression's grid. For start=0,
            // end=10, step=3 the remainders are 1 and 0, so 1 is subtracted and 9 is returned.
            // When the range is empty (start >= end with a positive step), end is returned
            // unchanged.
            var last = end
            // Kotlin's % keeps the sign of the dividend. Each remainder is therefore shifted by
            // adding step when negative, which keeps it in 0 until step and makes the subtraction
            // below correct for negative bounds.
            if (step > 0) {
                if (start < end) {
                    val endRemainder = end % step
                    val endMod = if (endRemainder < 0) endRemainder + step else endRemainder
                    val startRemainder = start % step
                    // The remainder difference is reduced again, because it can range from
                    // -(step-1) to step-1 before normalising.
                    val difference = (endMod - (if (startRemainder < 0) startRemainder + step else startRemainder)) % step
                    last -= if (difference < 0) difference + step else difference
                }
            } else {
                // Only step == 0 reaches this throw, because positive steps took the first branch.
                if (step >= 0) {
                    throw IllegalArgumentException("Step is zero.")
                }
                // For a descending progression the gap is added to end instead. For start=10,
                // end=0, step=-3 the remainders are 1 and 0, so end becomes 1, matching the
                // sequence 10, 7, 4, 1.
                if (start > end) {
                    val absStep = -step
                    val startRemainder = start % absStep
                    val startMod = if (startRemainder < 0) startRemainder + absStep else startRemainder
                    val endRemainder = end % absStep
                    val difference = (startMod - (if (endRemainder < 0) endRemainder + absStep else endRemainder)) % absStep
                    last += if (difference < 0) difference + absStep else difference
                }
            }
            return last
        }

        // Hit-tests a rectangle against the laid-out text. The Long it returns packs two ints, and
        // rangeBetweenRects reads the high 32 bits as a start and the low 32 bits as an end. If
        // the state has no layout or no coordinates, the fixed value X0.K_2.b comes back instead.
        @JvmStatic
        fun rangeInRect(state: Q.c0_2, rect: u0.b_2, granularity: Int): Long {
            val strategy = X0.G_2.b
            val layoutProxy = state.d()
            val multiParagraph: X0.o_2? = if (layoutProxy != null) layoutProxy.a.b else null
            val coordinates = state.c()
            return if (multiParagraph != null && coordinates != null) {
                // Before the query, the rectangle is shifted by coordinates.J(0L). Granularity is
                // passed through unchanged, together with the fixed strategy X0.G_2.b.
                multiParagraph.h(rect.l(coordinates.J(0L)), granularity, strategy)
            } else {
                X0.K_2.b
            }
        }

        /** Log tag with the "TRuntime." prefix, cut to 23 characters before API 26. */
        @JvmStatic
        fun logTag(name: String): String {
            // For example, a 20-character name gives a 29-character tag, which is cut to its first
            // 23 characters below API 26. From API 26 on, the full tag is returned.
            if (Build.VERSION.SDK_INT < 26) {
                val tag = "TRuntime." + name
                return if (tag.length > 23) tag.substring(0, 23) else tag
            }
            return "TRuntime." + name
        }

        // Resolves against the nearest provider of LocalAppTypography, so composables in different
        // subtrees can see different typography. It can only be called during composition.
        @Composable
        @ReadOnlyComposable
        @JvmStatic
        fun appTypography(): AppTypography = LocalAppTypography.current

        // Unlike Kotlin's assert, this check runs whatever the JVM assertion flag is set to. The
        // message is formatted only on failure. A format string that does not match args throws a
        // formatting exception instead of the AssertionError.
        @JvmStatic
        fun hardAssert(condition: Boolean, format: String, vararg args: Any?) {
            if (!condition) {
                throw AssertionError("hardAssert failed: " + String.format(format, *args))
            }
        }

        // The scan returns on the first annotation whose item is an X0.n_2 and whose bounds pass
        // X0.i_2.b against 0 and the text length. A null annotation list returns false, and so
        // does an empty one. Each element is cast to X0.e_2, so an element of any other type
        // throws ClassCastException.
        @JvmStatic
        fun hasLinkAnnotation(text: X0.g_2): Boolean {
            val length = text.b.length
            val annotations = text.a ?: return false
            val size = annotations.size
            for (index in 0 until size) {
                val range = annotations[index] as X0.e_2
                if (range.a is X0.n_2 && X0.i_2.b(0, length, range.b, range.c)) {
                    return true
                }
            }
            return false
        }

        // Takes 5 bits starting at shift, giving a value from 0 to 31. For hash=100 and shift=0
        // the result is 100 and 31, which is 4. Because of the mask, the result stays in range
        // even for negative hashes under the sign-preserving shr.
        @JvmStatic
        fun indexSegment(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

        // Computes exactly the same value as indexSegment for the same arguments.
        @JvmStatic
        fun hashSegment(hash: Int, shift: Int): Int = (hash shr shift) and 0x1f

        /** Connector, dash, start, end, other punctuation and quote marks. */
        @JvmStatic
        fun isPunctuation(codePoint: Int): Boolean {
            // Character.getType returns a category constant. Any category outside these seven,
            // including unassigned code points, gives false.
            val type = Character.getType(codePoint)
            return type == 23 || type == 20 || type == 22 || type == 30 || type == 29 || type == 24 || type == 21
        }

        /** Whitespace including the no-break space (U+00A0). */
        @JvmStatic
        fun isWhitespaceOrNbsp(codePoint: Int): Boolean =
            Character.isWhitespace(codePoint) || codePoint == 160

        /** Whitespace that is neither a line/paragraph separator nor a line feed. */
        @JvmStatic
        fun isSpaceExceptLineBreak(codePoint: Int): Boolean {
            // Widens the test with the no-break space, then removes line breaks. A space, a tab
            // and U+00A0 return true, while a line feed (10) returns false.
            if (isWhitespaceOrNbsp(codePoint)) {
                val type = Character.getType(codePoint)
                if (type != 14 && type != 13 && codePoint != 10) {
                    return true
                }
            }
            return false
        }

        // item.p holds two 32-bit values in one Long. D.w0_2.Vertical reads the low half, and
        // every other orientation reads the high half. For p = (100L shl 32) or 40, the vertical
        // result is 40 and any other gives 100.
        @JvmStatic
        fun mainAxisSize(item: K.q_2, orientation: D.w0_2): Int =
            (if (orientation == D.w0_2.Vertical) item.p and 0xffffffffL else item.p shr 32).toInt()

        // From API 31 on, the value comes from W1.d_2.c. On older releases W1.c_2.a is called and
        // the whole deltaDistance is reported back as the result.
        @JvmStatic
        fun pullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return W1.d_2.c(effect, deltaDistance, displacement)
            }
            W1.c_2.a(effect, deltaDistance, displacement)
            return deltaDistance
        }

        // Empty input gives "/". Otherwise the segments are joined with no leading slash, so ["a",
        // "b"] becomes "a/b". A list holding one empty string gives "", not "/".
        @JvmStatic
        fun joinPath(segments: List<String>): String {
            if (segments.isEmpty()) {
                return "/"
            }
            val builder = StringBuilder()
            var first = true
            for (segment in segments) {
                if (!first) {
                    builder.append("/")
                }
                builder.append(segment)
                first = false
            }
            return builder.toString()
        }

        // Builds a launcher tied to a key kept by rememberSaveable, so the key survives
        // recreation. The registry owner comes from the f.e_2.a composition local, or failing that
        // from the context chain; with neither, the function throws. holder and launcher are
        // remembered without keys, so the same launcher is returned on every recomposition.
        @Composable
        @JvmStatic
        fun rememberActivityResultLauncher(contract: i.b_2, onResult: (Any?) -> Unit): f.g_2 {
            rememberUpdatedState(contract)
            val currentOnResult = rememberUpdatedState(onResult)
            val key = rememberSaveable(init = f.b_2.b) as String
            var registryOwner = f.e_2.a.current as h.i_2?
            if (registryOwner == null) {
                // Walk the context wrappers until one of them owns a result registry.
                var context: Context? = LocalContext.current
                while (true) {
                    // Only a ContextWrapper that is also an h.i_2 ends the walk with a result.
                    // Reaching a context that is not a ContextWrapper sets context to null, which
                    // leads to the exception below.
                    if (context is ContextWrapper) {
                        if (context !is h.i_2) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    break
                }
                registryOwner = context as h.i_2?
            }
            if (registryOwner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val registry = registryOwner.f()
            val holder = remember { f.a_2() }
            val launcher = remember { f.g_2(holder) }
            // currentOnResult is a State object that stays the same across recompositions. Using
            // it as a key therefore does not rebuild registerEffect, yet the newest onResult can
            // still be read through it.
            val registerEffect = remember(holder, registry, key, contract, currentOnResult) {
                D.n0_2(3, holder, registry, key, contract, currentOnResult)
            }
            // Kept apart from the remember above and keyed only on registry, key and contract. A
            // new onResult alone does not re-run c0.G_2.
            remember(registry, key, contract) { c0.G_2(registerEffect) }
            return launcher
        }

        // Sets elements from fromIndex up to, but not including, toIndex to null. If fromIndex >=
        // toIndex, nothing changes. Indices outside the array throw
        // ArrayIndexOutOfBoundsException.
        @JvmStatic
        fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
            for (index in fromIndex until toIndex) {
                this[index] = null
            }
        }

        // Empty pieces are dropped, so leading, trailing and doubled slashes disappear. Both
        // "/a//b/" and "a/b" give ["a", "b"], and "" and "/" both give an empty list. joinPath on
        // the result therefore never restores a leading slash.
        @JvmStatic
        fun splitPath(path: String): ArrayList<String> {
            val list = ArrayList<String>()
            val segments = path.split("/")
            for (segment in segments) {
                if (segment.isNotEmpty()) {
                    list.add(segment)
                }
            }
            return list
        }

        // Only a Typeface is changed; any other object comes back as is. Bit 1 of synthesis asks
        // for weight synthesis and bit 2 asks for style synthesis. When neither is finally needed,
        // the input typeface is returned unchanged.
        @JvmStatic
        fun synthesizeTypeface(synthesis: Int, typeface: Any?, font: b1.G_2, weight: b1.z_2, style: Int): Any? {
            if (typeface !is Typeface) {
                return typeface
            }
            val boldWeight = b1.z_2.d
            // Weight is synthesized only if the requested weight differs from the font's, is at
            // least boldWeight, and the font's own numeric weight is below boldWeight's.
            val synthesizeWeight = (synthesis and 1) != 0 && font.b != weight &&
                weight.a(boldWeight) >= 0 && font.b.a < boldWeight.a
            val synthesizeStyle = (synthesis and 2) != 0 && !b1.v_2.a(style, font.c)
            if (!synthesizeStyle && !synthesizeWeight) {
                return typeface
            }
            // Below API 28, Typeface.create accepts just the four style constants. For example,
            // weight synthesis without italic gives Typeface.BOLD.
            return if (Build.VERSION.SDK_INT < 28) {
                val italic = synthesizeStyle && b1.v_2.a(style, 1)
                val targetStyle = when {
                    italic && synthesizeWeight -> Typeface.BOLD_ITALIC
                    synthesizeWeight -> Typeface.BOLD
                    italic -> Typeface.ITALIC
                    else -> Typeface.NORMAL
                }
                Typeface.create(typeface, targetStyle)
            } else {
                // From API 28, a numeric weight and an italic flag can be passed. Each one falls
                // back to the font's own value when that part is not being synthesized.
                val targetWeight = if (synthesizeWeight) weight.a else font.b.a
                val italic = if (synthesizeStyle) b1.v_2.a(style, 1) else b1.v_2.a(font.c, 1)
                Typeface.create(typeface, targetWeight, italic)
            }
        }

        // Converts recursively: nested arrays become lists, nested objects become maps, and
        // JSONObject.NULL becomes null. Each level of nesting uses one stack frame, so very deep
        // input can exhaust the stack.
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonArrayToList(array: JSONArray): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            for (index in 0 until array.length()) {
                var value: Any? = array.get(index)
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                } else if (value == JSONObject.NULL) {
                    value = null
                }
                list.add(value)
            }
            return list
        }

        // The map starts with capacity 0 and fills in the order json.keys() gives. It calls
        // jsonArrayToList for arrays, and that function calls back into this one for objects.
        @JvmStatic
        @Throws(JSONException::class)
        fun jsonObjectToMap(json: JSONObject): x.e_2<String, Any?> {
            val map = x.e_2<String, Any?>(0)
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                var value: Any? = json.get(key)
                if (value is JSONArray) {
                    value = jsonArrayToList(value)
                } else if (value is JSONObject) {
                    value = jsonObjectToMap(value)
                } else if (value == JSONObject.NULL) {
                    value = null
                }
                map.put(key, value)
            }
            return map
        }

        // Shows the form for a new batch. Every user action is sent to interActor as an
        // AddBatchAction, and the form keeps no local state, so the screen shows only what uiState
        // holds.
        @Composable
        @JvmStatic
        fun InteractionPanel(
            uiState: AddBatchScreenUiState,
            interActor: InterActor,
        ) {
            ScreenContent(
                topBar = {
                    // Header row with label and close button
                    Header(
                        title = Strings.create_fee,
                    ) {
                        interActor.invoke(AddBatchAction.Close)
                    }
                },
                content = {
                    Column(
                        modifier =
                            Modifier
                                .padding(horizontal = 12.dp)
                                .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.spacedBy(6.dp),
                    ) {
                        OutlinedPrimaryInputField(
                            value = uiState.title,
                            onValueChange = {
                                interActor.invoke(AddBatchAction.TitleChanged(it))
                            },
                            label = { Text(stringResource(Strings.title)) },
                            modifier = Modifier.fillMaxWidth(),
                        )

                        // Save stays disabled while the title is empty. A title made only of
                        // spaces counts as non-empty.
                        Button(
                            onClick = { interActor.invoke(AddBatchAction.OnSaveClick) },
                            enabled = uiState.title.isNotEmpty(),
                            modifier = Modifier.fillMaxWidth().padding(16.dp),
                        ) {
                            Text(stringResource(Strings.save))
                        }
                    }
                },
            )
            // When uiState.isSuccess is true, a block that sends Close is passed to j0_2.e on that
            // composition.
            if (uiState.isSuccess) {
                androidx.datastore.preferences.protobuf.j0_2.e {
                    interActor.invoke(AddBatchAction.Close)
                }
            }
        }

        // Shows the four enquiry counts above four labels. Both rows give each cell weight 1f, so
        // each value sits over the label in the same position. Reordering one row without the
        // other puts counts under the wrong labels.
        @Composable
        @JvmStatic
        fun EnquirySummaryCard(
            enquiryDataModel: EnquiryCounts,
            onClick: () -> Unit,
        ) {
            // Modifiers apply from the outside in. The click area therefore includes the large
            // horizontal padding but not the small padding outside it.
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .applyBorder()
                        .paddingHorizontalSmall()
                        .clickable { onClick() }
                        .paddingHorizontalLarge(),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(
                        painter = painterResource(Icons.ic_user),
                        contentDescription = "open",
                        modifier = Modifier.size(20.dp),
                        tint = appColors().foregroundColor,
                    )

                    Text(
                        text = stringResource(Strings.enquiry),
                        modifier = Modifier.weight(1f, true).padding(start = 8.dp),
                        style = appTypography().data.title,
                    )

                    Icon(
                        painter = painterResource(Icons.ic_open_in_new),
                        contentDescription = "open",
                        modifier = Modifier.size(24.dp).padding(4.dp),
                        tint = appColors().foregroundColor,
                    )
                }

                // A padding-only Spacer with no size, which adds a 12dp gap above the numbers row.
                Spacer(modifier = Modifier.padding(top = 12.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(
                        text = enquiryDataModel.total.toString(),
                        modifier = Modifier.weight(1f, true),
                        color = appColors().primaryText,
                        textAlign = TextAlign.Center,
                        style = appTypography().data.numeric,
                    )
                    Text(
                        text = enquiryDataModel.active.toString(),
                        modifier = Modifier.weight(1f, true),
                        color = appColors().primaryText,
                        textAlign = TextAlign.Center,
                        style = appTypography().data.numeric,
                    )
                    Text(
                        text = enquiryDataModel.converted.toString(),
                        modifier = Modifier.weight(1f, true),
                        color = appColors().primaryText,
                        textAlign = TextAlign.Center,
                        style = appTypography().data.numeric,
                    )
                    Text(
                        text = enquiryDataModel.todayFollowUp.toString(),
                        modifier = Modifier.weight(1f, true),
                        color = appColors().primaryText,
                        textAlign = TextAlign.Center,
                        style = appTypography().data.numeric,
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                ) {
                    Text(
                        text = stringResource(Strings.total),
                        modifier = Modifier.weight(1f, true),
                        color = appColors().secondaryText,
                        textAlign = TextAlign.Center,
                        style = appTypography().header.subsectionHeader,
                    )
                    Text(
                        text = stringResource(Strings.active),
                        modifier = Modifier.weight(1f, true),
                        color = appColors().secondaryText,
                        textAlign = TextAlign.Center,
                        style = appTypography().header.subsectionHeader,
                    )
                    Text(
                        text = stringResource(Strings.close),
                        modifier = Modifier.weight(1f, true),
                        color = appColors().secondaryText,
                        textAlign = TextAlign.Center,
                        style = appTypography().header.subsectionHeader,
                    )
                    Text(
                        text = stringResource(Strings.today_follow_up),
                        modifier = Modifier.weight(1f, true),
                        color = appColors().secondaryText,
                        textAlign = TextAlign.Center,
                        style = appTypography().header.subsectionHeader,
                    )
                }
            }
        }

        // Passes true as the fifth argument to p5.u0_2.l, where LazyRowList passes false. The
        // column fills the horizontalAlignment and verticalArrangement slots and passes null in
        // the two slots the row uses. When reverseLayout is true, the default arrangement becomes
        // Bottom.
        @Composable
        @JvmStatic
        fun LazyColumnList(
            modifier: Modifier = Modifier,
            state: J.D_2 = J.G_2.a(),
            contentPadding: PaddingValues = PaddingValues(0.dp),
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical = if (!reverseLayout) Arrangement.Top else Arrangement.Bottom,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            flingBehavior: D.Z_2 = z.M_2.a().let { decay -> remember(decay) { D.n_2(decay) } },
            userScrollEnabled: Boolean = true,
            overscrollEffect: B.o_2 = B.A0_2.a(),
            content: (Any?) -> Unit,
        ) {
            p5.u0_2.l(
                modifier, state, contentPadding, reverseLayout, true, flingBehavior, userScrollEnabled,
                overscrollEffect, 0, horizontalAlignment, verticalArrangement, null, null, content,
            )
        }

        // Always passes B.A0_2.a() as the overscroll effect. Its verticalArrangement defaults to
        // Top even when reverseLayout is true, unlike LazyColumnList.
        @Composable
        @JvmStatic
        fun LazyColumnListWithDefaultOverscroll(
            modifier: Modifier = Modifier,
            state: J.D_2 = J.G_2.a(),
            contentPadding: PaddingValues = PaddingValues(0.dp),
            reverseLayout: Boolean = false,
            verticalArrangement: Arrangement.Vertical = Arrangement.Top,
            horizontalAlignment: Alignment.Horizontal = Alignment.Start,
            flingBehavior: D.Z_2 = z.M_2.a().let { decay -> remember(decay) { D.n_2(decay) } },
            userScrollEnabled: Boolean = true,
            content: (Any?) -> Unit,
        ) {
            LazyColumnList(
                modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalAlignment,
                flingBehavior, userScrollEnabled, B.A0_2.a(), content,
            )
        }

        // Has no defaults, so every argument must be supplied. It passes false where
        // LazyColumnList passes true, and null in the column's two alignment slots.
        @Composable
        @JvmStatic
        fun LazyRowList(
            modifier: Modifier,
            state: J.D_2,
            contentPadding: PaddingValues,
            reverseLayout: Boolean,
            horizontalArrangement: Arrangement.Horizontal,
            verticalAlignment: Alignment.Vertical,
            flingBehavior: D.Z_2,
            userScrollEnabled: Boolean,
            overscrollEffect: B.o_2,
            content: (Any?) -> Unit,
        ) {
            p5.u0_2.l(
                modifier, state, contentPadding, reverseLayout, false, flingBehavior, userScrollEnabled,
                overscrollEffect, 0, null, null, verticalAlignment, horizontalArrangement, content,
            )
        }

        // Supplies defaults and always passes B.A0_2.a() as the overscroll effect to LazyRowList.
        @Composable
        @JvmStatic
        fun LazyRowListWithDefaultOverscroll(
            modifier: Modifier = Modifier,
            state: J.D_2 = J.G_2.a(),
            contentPadding: PaddingValues = PaddingValues(0.dp),
            reverseLayout: Boolean = false,
            horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
            verticalAlignment: Alignment.Vertical = Alignment.Top,
            flingBehavior: D.Z_2 = z.M_2.a().let { decay -> remember(decay) { D.n_2(decay) } },
            userScrollEnabled: Boolean = true,
            content: (Any?) -> Unit,
        ) {
            LazyRowList(
                modifier, state, contentPadding, reverseLayout, horizontalArrangement, verticalAlignment,
                flingBehavior, userScrollEnabled, B.A0_2.a(), content,
            )
        }

        // Draws a month grid plus a count for each status. Entries are matched to cells by their
        // dd/MM/yyyy text, so a time of day on a date does not matter. Two entries for one day
        // leave only the last in the map, but both are still counted in countByStatus. The legend
        // can therefore show more entries than there are marked days.
        @Composable
        @JvmStatic
        fun AttendanceCalendarCard(model: DocStudentAttendanceDataModel) {
            val density = LocalDensity.current
            // The header is fixed to start on Sunday. Each chunk of seven from monthDates is drawn
            // under these columns in order.
            val weekDays = listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
            val month = model.month
            val monthDates: List<Date> = Aa.z_2.N(month)
            val attendances = model.attendances
            val attendanceByDate = attendances.associateBy { DateUtils.format("dd/MM/yyyy", it.date) }
            val countByStatus = attendances.groupBy { it.status }.mapValues { it.value.size }

            Box(
                modifier =
                    androidx.compose.foundation.layout.c_2.n(Modifier, 500.dp)
                        .background(Color.White, RectangleShape),
            ) {
                Column {
                    Column {
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            profileAvatar(Modifier, model.photo, 40)
                            Column(
                                modifier = Modifier.padding(start = 12.dp),
                            ) {
                                Text(text = model.title, color = Color.Black)
                                Text(text = model.subtitle, color = Color.Black)
                            }
                        }
                        Text(
                            text = stringResource(Strings.attendance_summery),
                            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                            fontSize = fixedFontSize(18.0f, 4294967296L, density),
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                        Text(
                            text = DateUtils.monthTitle(month),
                            modifier = Modifier.fillMaxWidth(),
                            fontSize = fixedFontSize(14.0f, 4294967296L, density),
                            fontWeight = FontWeight.Medium,
                            textAlign = TextAlign.Center,
                        )
                    }
                    Column(
                        modifier = Modifier.padding(horizontal = 12.dp).padding(top = 24.dp),
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                        ) {
                            for (day in weekDays) {
                                Text(
                                    text = day,
                                    modifier = Modifier.weight(1f).align(Alignment.CenterVertically),
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                        // windowed(7, 7) keeps only full weeks. If monthDates has a length that is
                        // not a multiple of seven, the trailing dates are not drawn.
                        for (week in monthDates.windowed(7, 7)) {
                            Row {
                                for (date in week) {
                                    Box(
                                        modifier = androidx.compose.foundation.layout.a_2.b(Modifier.weight(1f)),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        val entity = attendanceByDate[DateUtils.format("dd/MM/yyyy", date)]
                                        val dayColor =
                                            if (entity != null) {
                                                // This when covers every AttendanceStatus with no
                                                // else branch. A new status stops this from
                                                // compiling, and it also needs its own legend entry
                                                // below.
                                                when (entity.status) {
                                                    AttendanceStatus.Present -> Color(4285787000L)
                                                    AttendanceStatus.Absent -> Color(4293818993L)
                                                    AttendanceStatus.Leave -> Color(4285970926L)
                                                    AttendanceStatus.Holiday -> Color(4293710208L)
                                                }
                                            } else {
                                                Color(3870536627L)
                                            }
                                        // Only days of the shown month get a marker
                                        if (DateUtils.format("MM-yyyy", date) == month) {
                                            Column(
                                                modifier =
                                                    Modifier
                                                        .fillMaxWidth()
                                                        .padding(8.dp)
                                                        .background(dayColor, CircleShape),
                                                verticalArrangement = Arrangement.Center,
                                                horizontalAlignment = Alignment.CenterHorizontally,
                                            ) {
                                                Text(
                                                    text = DateUtils.format("d", date),
                                                    fontSize = fixedFontSize(12.0f, 4294967296L, density),
                                                    fontWeight = FontWeight.Bold,
                                                    textAlign = TextAlign.Center,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Row(
                        modifier = Modifier.padding(8.dp),
                    ) {
                        // The colour literals must match the ones in the day cells, so each legend
                        // chip uses the same colour as the days it counts. A status with no
                        // entries shows 0.
                        val legend =
                            listOf(
                                Triple(Color(4285787000L), Icons.ic_done, countByStatus[AttendanceStatus.Present] ?: 0),
                                Triple(Color(4293818993L), Icons.ic_close, countByStatus[AttendanceStatus.Absent] ?: 0),
                                Triple(Color(4285970926L), Icons.ic_leave, countByStatus[AttendanceStatus.Leave] ?: 0),
                                Triple(Color(4293710208L), Icons.ic_holiday, countByStatus[AttendanceStatus.Holiday] ?: 0),
                            )
                        for ((color, icon, count) in legend) {
                            Row(
                                modifier =
                                    Modifier
                                        .weight(1f)
                                        .padding(4.dp)
                                        .background(color, RoundedCornerShape(12.dp))
                                        .padding(vertical = 4.dp),
                                horizontalArrangement = Arrangement.SpaceEvenly,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Icon(
                                    painter = painterResource(icon),
                                    contentDescription = "Attendance",
                                    modifier = Modifier.size(20.dp),
                                    tint = Color.Black,
                                )
                                Text(
                                    text = count.toString(),
                                    fontWeight = FontWeight.Bold,
                                )
                            }
                        }
                    }
                    HorizontalDivider(color = Color.Gray)
                    ua.c_2.a(model.details)
                }
            }
        }

        /** Absorbs the fling into the edge effect when its distance fits; returns the consumed velocity. */
        @JvmStatic
        fun absorbVelocity(effect: EdgeEffect, velocity: Float, edgeEffectDistance: Float, density: Density): Float {
            // Estimates the fling distance from the speed of velocity, using a log/exp curve with
            // the B.P_2 constants. The velocity's sign is kept for the return value and for
            // onAbsorb. The absorbed velocity is returned on success, and 0.0f when the fling is
            // too long.
            val physicalCoefficient: Double = (density.density * 386.0878f * 160.0f * 0.84f).toDouble()
            val scaledVelocity: Double = (abs(velocity) * 0.35f).toDouble()
            val distanceCoefficient: Double = B.P_2.a * physicalCoefficient
            val log = ln(scaledVelocity / distanceCoefficient)
            val flingDistance = (exp(B.P_2.b / B.P_2.c * log) * distanceCoefficient).toFloat()
            val sdk = Build.VERSION.SDK_INT
            // Before API 31 the threshold is 0, so only a computed distance of zero or less takes
            // the absorb branch. There, onAbsorb is called only if the effect has already
            // finished.
            return if (flingDistance <= (if (sdk >= 31) B.r_2.b(effect) else 0.0f) * edgeEffectDistance) {
                val roundedVelocity = velocity.roundToInt()
                if (sdk >= 31) {
                    effect.onAbsorb(roundedVelocity)
                } else if (effect.isFinished) {
                    effect.onAbsorb(roundedVelocity)
                }
                velocity
            } else {
                0.0f
            }
        }

        // Returns -1 when the state has no layout or no coordinates, or when lineAtPosition
        // rejects the point. Otherwise the text offset is looked up with a vertical value halfway
        // between that line's f and b bounds. For bounds 100 and 140 that value is 120.
        @JvmStatic
        fun offsetAtPosition(state: Q.c0_2, position: Long, viewConfiguration: N0.V0_2?): Int {
            val layoutProxy = state.d()
            var offset = -1
            if (layoutProxy != null) {
                val multiParagraph = layoutProxy.a.b
                val coordinates = state.c()
                if (coordinates != null) {
                    val localPosition = coordinates.J(position)
                    val line = lineAtPosition(multiParagraph, localPosition, viewConfiguration)
                    if (line != -1) {
                        val top = multiParagraph.f(line)
                        offset = multiParagraph.g(u0.a_2.a(localPosition, 0.0f, (multiParagraph.b(line) + top) / 2.0f, 1))
                    }
                }
            }
            return offset
        }

        // Asks rangeInRect about each rectangle and stops at the first X0.K_2.b result. The second
        // rectangle is not queried if the first one misses.
        @JvmStatic
        fun rangeBetweenRects(state: Q.c0_2, startRect: u0.b_2, endRect: u0.b_2, granularity: Int): Long {
            val startRange = rangeInRect(state, startRect, granularity)
            if (X0.K_2.b(startRange)) {
                return X0.K_2.b
            }
            val endRange = rangeInRect(state, endRect, granularity)
            if (X0.K_2.b(endRange)) {
                return X0.K_2.b
            }
            // The start is taken from the high half of the first result and the end from the low
            // half of the second. They are then combined by ua.c_2.g.
            val start = (startRange shr 32).toInt()
            val rangeStart = min(start, start)
            val end = (endRange and 0xffffffffL).toInt()
            return ua.c_2.g(rangeStart, max(end, end))
        }

        // Always returns a new array two slots longer and leaves the input untouched. For example,
        // [k0, v0, k1, v1] with index 2 becomes [k0, v0, key, value, k1, v1]. An index outside
        // 0..size makes copyInto throw.
        @JvmStatic
        fun insertPairAt(array: Array<Any?>, index: Int, key: Any?, value: Any?): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size + 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index + 2, index, array.size)
            result[index] = key
            result[index + 1] = value
            return result
        }

        // Inside a line, layout.a is compared at offset and offset - 1. At the line's edges, given
        // by layout.f and multiParagraph.c, layout.g and layout.a are compared at the same offset,
        // so offset - 1 is never read there.
        @JvmStatic
        fun isDirectionBoundary(layout: X0.I_2, offset: Int): Boolean {
            val multiParagraph = layout.b
            val line = multiParagraph.d(offset)
            return if (offset != layout.f(line) && offset != multiParagraph.c(line, false)) {
                layout.a(offset) != layout.a(offset - 1)
            } else {
                layout.g(offset) != layout.a(offset)
            }
        }

        // Drops the two slots starting at index into a new array. For example, [k0, v0, k1, v1]
        // with index 0 gives [k1, v1]. index + 2 must not exceed the array size, or copyInto
        // throws.
        @JvmStatic
        fun removePairAt(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size - 2)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        // Drops one slot into a new array. For example, [a, b, c] with index 1 gives [a, c].
        @JvmStatic
        fun removeCellAt(index: Int, array: Array<Any?>): Array<Any?> {
            val result = arrayOfNulls<Any?>(array.size - 1)
            array.copyInto(result, endIndex = index)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        // Compares with equals, element by element, against the slice of array starting at offset.
        // A size mismatch returns false at once, and a zero length with an empty list returns
        // true. offset + length must fit inside the array.
        @JvmStatic
        fun rangeEquals(array: Array<Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            if (length != other.size) {
                return false
            }
            for (index in 0 until length) {
                if (array[offset + index] != other[index]) {
                    return false
                }
            }
            return true
        }

        // Compares elements by identity, so a collection that holds itself prints "(this
        // Collection)" instead of recursing into its own toString forever. Two elements give text
        // such as "[1, 2]".
        @JvmStatic
        fun rangeToString(array: Array<Any?>, offset: Int, length: Int, owner: Aa.h_2): String {
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (index in 0 until length) {
                if (index > 0) {
                    builder.append(", ")
                }
                val element = array[offset + index]
                if (element === owner) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            return builder.append("]").toString()
        }

        /** Packs the point's x into the high and y into the low 32 bits. */
        @JvmStatic
        fun packOffset(point: PointF): Long =
            (point.x.toRawBits().toLong() shl 32) or (point.y.toRawBits().toLong() and 0xffffffffL)

        // Returns normally for any non-null value and throws NullPointerException with a fixed
        // message for null.
        @JvmStatic
        fun checkProvidedValue(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        // With a default log level, Log.isLoggable reports DEBUG as off. In that case nothing is
        // formatted or written, and arg fills the format's single placeholder.
        @JvmStatic
        fun logDebug(arg: Any?, tag: String, format: String) {
            val logTag = logTag(tag)
            if (Log.isLoggable(logTag, Log.DEBUG)) {
                Log.d(logTag, String.format(format, arg))
            }
        }

        // ERROR is above the default logging threshold, so this usually logs with the stack trace
        // of error, unless the tag's level has been raised.
        @JvmStatic
        fun logError(error: Exception, tag: String, message: String) {
            val logTag = logTag(tag)
            if (Log.isLoggable(logTag, Log.ERROR)) {
                Log.e(logTag, message, error)
            }
        }

        // Reads the colours from the nearest LocalAppColors provider. Every colour in
        // EnquirySummaryCard comes through here.
        @Composable
        @ReadOnlyComposable
        @JvmStatic
        fun appColors(): AppColors = LocalAppColors.current

        // Reads dimensions from the nearest LocalAppDimensions provider, in the same way as
        // appColors.
        @Composable
        @ReadOnlyComposable
        @JvmStatic
        fun appDimensions(): AppDimensions = LocalAppDimensions.current

        // Before API 31 this returns 0.0f without consulting the effect. From API 31 the value
        // comes from W1.d_2.b.
        @JvmStatic
        fun edgeEffectDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return W1.d_2.b(effect)
            }
            return 0.0f
        }

        /** Line under [position] within the line margin, or -1 when the position is outside. */
        @JvmStatic
        fun lineAtPosition(multiParagraph: X0.o_2, position: Long, viewConfiguration: N0.V0_2?): Int {
            // y is read from the low 32 bits and x from the high 32 bits, which is how packOffset
            // lays them out. The margin widens the line band on both sides. With margin 8 and a
            // line from 100 to 140, y=95 hits and y=90 returns -1.
            val margin = if (viewConfiguration != null) viewConfiguration.g() else 0.0f
            val yBits = (position and 0xffffffffL).toInt()
            val line = multiParagraph.e(Float.fromBits(yBits))
            if (!(Float.fromBits(yBits) < multiParagraph.f(line) - margin) &&
                !(Float.fromBits(yBits) > multiParagraph.b(line) + margin)
            ) {
                val xBits = (position shr 32).toInt()
                if (!(Float.fromBits(xBits) < -margin) && !(Float.fromBits(xBits) > multiParagraph.d + margin)) {
                    return line
                }
            }
            return -1
        }
    }
}
