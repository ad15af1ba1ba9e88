/*
 * Implements one four-argument function class in which the integer kind, fixed at construction,
 * picks the body that invoke runs, while items and state hold the captured values that each body
 * casts to its own types. Every kind except 0 and 14 takes an item scope, an index, a composer and
 * a changed-bits integer, reads the element at index from items and emits one row, caching any
 * click callbacks between calls. Kind 0 handles crop gestures: using the TouchSession held in
 * items, it starts a handle drag or a pinch, then updates the crop frame or zoom transform reached
 * through state. Kind 14 passes four integer bounds to AutofillManager.requestAutofill. The
 * file-level suppressions allow the unchecked casts and the access to otherwise invisible members.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.state

import android.view.autofill.AutofillManager
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.datastore.preferences.protobuf.j0_2
import app.actions.ItemAction
import app.callbacks.OwnerCallback
import app.cards.CardViewModel
import app.crop.CropFrameController
import app.crop.CropHandles
import app.crop.HandleDrag
import app.crop.ZoomController
import app.crop.matrix.MatrixValues
import app.details.DetailItem
import app.details.actions.DetailCallback
import app.entries.EntryItem
import app.entries.ui.EntryRows
import app.groups.GroupsViewModel
import app.host.ScreenHost
import app.icons.EntryIcons
import app.listing.ListingItem
import app.listing.screen.ListingViewModel
import app.messages.MessageRows
import app.messages.MessagesViewModel
import app.models.CardItem
import app.models.GroupItem
import app.models.TileItem
import app.navigation.AppNavigator
import app.notes.NoteItem
import app.notes.NotesViewModel
import app.notices.NoticeItem
import app.notices.screen.NoticeViewModel
import app.options.OptionItem
import app.options.nav.OptionNavigator
import app.options.ui.OptionRows
import app.records.RecordItem
import app.records.actions.RecordCallback
import app.records.control.RecordController
import app.settings.sms.MessageTemplateItem
import app.settings.sms.SmsSettingsViewModel
import app.settings.ui.SettingsRows
import app.summary.ChoiceItem
import app.summary.SummaryItem
import app.summary.state.ChoiceViewModel
import app.summary.state.SummaryState
import app.tasks.TaskItem
import app.tasks.actions.TaskAction
import app.tiles.TileRows
import app.timeline.TimelineEntry
import app.timeline.screen.TimelineState
import app.ui.common.CommonUi
import app.ui.items.GroupRows
import app.ui.items.NoticeCards
import app.ui.lists.ListUi
import app.ui.rows.Rows
import app.ui.shared.Geometry
import app.ui.shared.NoteRows
import app.theme.AppColors
import app.ui.theme.AppDimensions
import app.ui.theme.AppThemeLocals
import app.ui.theme.AppTypography
import app.ui.theme.ThemeMode
import app.ui.widgets.Widgets
import com.syst.tuitionapp2.ui.main.messageSender.model.MessageItem
import kotlin.enums.EnumEntries
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Several four-argument callbacks (lazy list item contents, a crop gesture handler and an
 * autofill bounds callback) sharing one lambda class; [kind] selects the body.
 */
class ListItemLambda(
    @JvmField val kind: Int,
    @JvmField val items: Any?,
    @JvmField val state: Any?
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Kind 12. Emits a column holding a padded row (entry icon, weighted entry text, formatted
     * time), followed by a divider except after the last entry; items must be a List of
     * TimelineEntry and state a TimelineState.
     */
    private fun timelineRow(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val itemScope = p1 as J.e_2
        val index = (p2 as Number).toInt()
        val composer = p3 as c0.p_2
        val changed = (p4 as Number).toInt()
        var dirty: Int
        // Builds dirty from changed. When neither bit 2 nor bit 4 (mask 6) is set, h(itemScope)
        // adds 4 if true or 2 if false. When neither bit 16 nor bit 32 (mask 0x30) is set,
        // f(index) adds 32 or 16. Bits already present in changed are kept as given.
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(index)) 32 else 16)
        }
        // The second argument is false only when dirty masked with 0x93 equals 146 (0x80 | 0x10 |
        // 0x02): bit 1 clear, scope bit 2, index bit 16 and bit 128 set. Example: changed = 128
        // with h and f both false gives dirty = 146, so the argument is false; changed = 0 yields
        // at most 4 | 32 = 36, so it stays true.
        if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
            // The lookup is unchecked: an index outside items throws IndexOutOfBoundsException,
            // and an element of another type throws ClassCastException.
            val entry = (items as List<*>)[index] as TimelineEntry
            // This Z is matched by the last r(false) of the branch, after the column's r(true);
            // the Z/r pair around the divider sits between them.
            composer.Z(738927415)
            val modifier = o0.p_2.a
            // The column policy, the n() value and the modifier from o0.a_2.d are captured before
            // d0. After d0, the q calls with M0.j_2.g, f and d write them into the node, and the
            // hash read from P is compared with N().
            val columnPolicy: H.u_2 = H.s_2.a(H.j_2.c, o0.c_2.m, composer, 0)
            val columnHash = composer.P
            val columnLocals: c0.o0_2 = composer.n()
            val columnModifier: o0.s_2 = o0.a_2.d(composer, modifier)
            val nodeFactory: M0.i_2 = M0.j_2.b
            composer.d0()
            // O chooses between m(nodeFactory) and n0(); the same O flag also forces the t1.a_2.o
            // call below, whatever the hash comparison gives.
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.n0()
            }
            val setMeasurePolicy: M0.h_2 = M0.j_2.g
            c0.w_2.q(setMeasurePolicy, composer, columnPolicy)
            val setLocals: M0.h_2 = M0.j_2.f
            c0.w_2.q(setLocals, composer, columnLocals)
            val setKeyHash: M0.h_2 = M0.j_2.j
            // t1.a_2.o runs when O is true or when N() differs from the hash read from P before
            // d0; otherwise it is skipped.
            if (composer.O || composer.N() != columnHash) {
                t1.a_2.o(columnHash, composer, columnHash, setKeyHash)
            }
            val setModifier: M0.h_2 = M0.j_2.d
            c0.w_2.q(setModifier, composer, columnModifier)
            // The inner row repeats the column's d0, m/n0, q and hash sequence. Its modifier is
            // derived from the plain modifier with 12f, and its policy uses centerVertically with
            // 48 as the flag value.
            val paddedModifier: o0.s_2 = androidx.compose.foundation.layout.a_2.h(modifier, 12f)
            val centerVertically: o0.i_2 = o0.c_2.k
            val rowPolicy: H.i0_2 = H.g0_2.a(H.j_2.a, centerVertically, composer, 48)
            val rowHash = composer.P
            val rowLocals: c0.o0_2 = composer.n()
            val rowModifier: o0.s_2 = o0.a_2.d(composer, paddedModifier)
            composer.d0()
            if (composer.O) {
                composer.m(nodeFactory)
            } else {
                composer.n0()
            }
            c0.w_2.q(setMeasurePolicy, composer, rowPolicy)
            c0.w_2.q(setLocals, composer, rowLocals)
            if (composer.O || composer.N() != rowHash) {
                t1.a_2.o(rowHash, composer, rowHash, setKeyHash)
            }
            c0.w_2.q(setModifier, composer, rowModifier)
            // The icon's modifier applies 48f through c_2.j and then 4f through a_2.h; EntryIcon
            // receives 6 as its integer argument.
            val iconModifier: o0.s_2 = androidx.compose.foundation.layout.a_2.h(
                androidx.compose.foundation.layout.c_2.j(modifier, 48f), 4f
            )
            EntryIcons.EntryIcon(entry.icon, 6, composer, iconModifier)
            if (!(1.0f > 0.0)) {
                I.a_2.a("invalid weight; must be greater than zero")
            }
            // The text gets a LayoutWeightElement with weight 1.0f, passed through a.a_2.q with
            // Float.MAX_VALUE, and fill set to true, then a_2.j with 8f and 0.0f and mask 2.
            val textModifier: o0.s_2 = androidx.compose.foundation.layout.a_2.j(
                LayoutWeightElement(a.a_2.q(1.0f, Float.MAX_VALUE), true), 8f, 0.0f, 2
            )
            val typographyLocal: c0.B_2 = AppThemeLocals.LocalTypography
            val textStyle: X0.L_2 = (composer.l(typographyLocal) as AppTypography).body.large
            // The last argument 65532 (0xFFFC) has bits 0 and 1 clear, matching the two leading
            // arguments supplied here (text and textModifier). The style is body.large from the
            // AppTypography read through LocalTypography.
            Z.d2_2.b(
                entry.text, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                textStyle, composer, 0, 0, 65532
            )
            // The time call passes null for the modifier and uses 65534 (0xFFFE), which has only
            // bit 0 clear; its style is body.medium.
            Z.d2_2.b(
                CommonUi.formatTime(entry.time), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, null, (composer.l(typographyLocal) as AppTypography).body.medium, composer, 0, 0, 65534
            )
            // This r(true) closes the row opened by the second d0, so the divider below is emitted
            // in the column, under the row.
            composer.r(true)
            // Every row except the last one is followed by a divider
            if (index != ListUi.lastIndex((state as TimelineState).entries)) {
                // Each branch calls Z with its own key and both share the following r(false), so
                // the divider changes the key but not the number of Z/r calls.
                composer.Z(-802803372)
                Z.q1_2.b(null, 0.0f, (composer.l(AppThemeLocals.LocalColors) as AppColors).divider, composer, 0, 3)
            } else {
                composer.Z(-809043238)
            }
            composer.r(false)
            // r(true) closes the column node; the r(false) after it closes the Z(738927415) group
            // opened at the start of the branch.
            composer.r(true)
            composer.r(false)
        } else {
            composer.T()
        }
    }

    /**
     * Kind 13. TileRow receives the TileItem at index and a click action built from state as a
     * ScreenHost.
     */
    private fun tileRow(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val itemScope = p1 as J.e_2
        val index = (p2 as Number).toInt()
        val composer = p3 as c0.p_2
        val changed = (p4 as Number).toInt()
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(index)) 32 else 16)
        }
        if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
            val tile = (items as List<*>)[index] as TileItem
            composer.Z(-813395878)
            val host = state as ScreenHost
            // The action is rebuilt when j reports host or tile changed, or when N() returns the
            // c0.l.a marker; otherwise the value from N() is reused. Because the Boolean or does
            // not short-circuit, both j calls always run.
            val invalid = composer.j(host) or composer.j(tile)
            var action = composer.N()
            if (invalid || action === c0.l.a) {
                // ItemAction takes an integer code plus an owner and an item; this row passes 6,
                // and the other rows pass 0, 1, 3, 5, 7 and 8 with their own owners.
                action = ItemAction(6, host, tile)
                composer.k0(action)
            }
            TileRows.TileRow(tile, action as () -> Unit, composer, 0)
            composer.r(false)
        } else {
            composer.T()
        }
    }

    /**
     * Kind 15. NoticeCard receives the NoticeItem at index and an OwnerCallback with code 6 over
     * the NoticeViewModel. The callback does not capture the notice, so only j(viewModel) and the
     * marker decide whether it is rebuilt.
     */
    private fun noticeCard(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val itemScope = p1 as J.e_2
        val index = (p2 as Number).toInt()
        val composer = p3 as c0.p_2
        val changed = (p4 as Number).toInt()
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(index)) 32 else 16)
        }
        if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
            val notice = (items as List<*>)[index] as NoticeItem
            composer.Z(1120995615)
            val viewModel = state as NoticeViewModel
            val invalid = composer.j(viewModel)
            var callback = composer.N()
            if (invalid || callback === c0.l.a) {
                callback = OwnerCallback(viewModel, 6)
                composer.k0(callback)
            }
            NoticeCards.NoticeCard(notice, callback as (Any?) -> Unit, composer, 0)
            composer.r(false)
        } else {
            composer.T()
        }
    }

    /**
     * Kind 16. Uses the same caching as the tile row, with GroupsViewModel as owner and ItemAction
     * code 7; both the view model and the group go through j.
     */
    private fun groupRow(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val itemScope = p1 as J.e_2
        val index = (p2 as Number).toInt()
        val composer = p3 as c0.p_2
        val changed = (p4 as Number).toInt()
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(index)) 32 else 16)
        }
        if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
            val group = (items as List<*>)[index] as GroupItem
            composer.Z(1248355534)
            val viewModel = state as GroupsViewModel
            val invalid = composer.j(viewModel) or composer.j(group)
            var action = composer.N()
            if (invalid || action === c0.l.a) {
                action = ItemAction(7, viewModel, group)
                composer.k0(action)
            }
            GroupRows.GroupRow(group, action as () -> Unit, composer, 0)
            composer.r(false)
        } else {
            composer.T()
        }
    }

    /**
     * Kind 17. OptionRow receives an ItemAction with code 8 over the OptionNavigator and the
     * OptionItem; both are checked through j before the cached action is reused.
     */
    private fun optionRow(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val itemScope = p1 as J.e_2
        val index = (p2 as Number).toInt()
        val composer = p3 as c0.p_2
        val changed = (p4 as Number).toInt()
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.h(itemScope)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.f(index)) 32 else 16)
        }
        if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
            val option = (items as List<*>)[index] as OptionItem
            composer.Z(-594701601)
            val navigator = state as OptionNavigator
            val invalid = composer.j(navigator) or composer.j(option)
            var action = composer.N()
            if (invalid || action === c0.l.a) {
                action = ItemAction(8, navigator, option)
                composer.k0(action)
            }
            OptionRows.OptionRow(option, action as () -> Unit, composer, 0)
            composer.r(false)
        } else {
            composer.T()
        }
    }

    /**
     * Dispatches on kind. Kind 0 is the crop gesture, 14 the autofill bounds, and 12, 13, 15, 16
     * and 17 delegate to the private row methods. Every value not listed, including negatives and
     * numbers above 17, runs the note row in else.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        // empty holds the c0.l.a marker that every cached-callback check compares against by
        // identity. changedIndexBit and defaultScopeBit are the 32 and 2 used when building dirty;
        // changedFallback is the true result for the fourth detail callback.
        val empty: c0.d0_2 = c0.l.a
        val changedIndexBit = 32
        val defaultScopeBit = 2
        val changedFallback = true
        when (kind) {
            0 -> {
                // Kind 0: p1 and p2 are u0.a_2 values whose a field is read, and p3 is the zoom
                // factor for this event. items must be an ObjectRef holding a TouchSession, and
                // state must be a CropGestureStates.
                val centroid = (p1 as u0.a_2).a
                val pan = (p2 as u0.a_2).a
                val zoom = (p3 as Number).toFloat()
                (p4 as Number).toFloat()
                val sessionRef = items as Ref.ObjectRef<*>
                // session is read once for the start checks; later steps reread sessionRef.element
                // each time, so they see whatever TouchSession is stored there at that moment.
                val session = sessionRef.element as TouchSession
                val dragging = session.isDragging
                val gestureStates = state as CropGestureStates
                val zoomState: c0.b1_2 = gestureStates.zoomState as c0.b0_2
                val frameState: c0.b1_2 = gestureStates.frameState as c0.b0_2
                // A gesture start is handled only while neither isDragging nor isTransforming is
                // set. With pointerCount 0 neither start branch runs, and both flags stay false.
                if (!dragging && !session.isTransforming) {
                    val pointerCount = session.pointerCount
                    if (pointerCount == 1) {
                        val frame = frameState.value as CropFrameController
                        val startX = u0.a_2.e((sessionRef.element as TouchSession).startPosition)
                        val startY = u0.a_2.f((sessionRef.element as TouchSession).startPosition)
                        // touch is computed from the session's start position and the value in
                        // frame.touchMatrix's state; it is the point tested against every handle
                        // and against the frame below.
                        val touch = v0.A_2.c(
                            Geometry.offset(startX, startY),
                            (frame.touchMatrix.state.value as v0.A_2).a
                        )
                        val handleCount = CropHandles.COUNT
                        val iterator = frame.handles.iterator()
                        var bounds: u0.b_2
                        var hit: Any?
                        var dx: Float
                        var dy: Float
                        // Find the first handle within touch range of the pointer
                        do {
                            val hasNext = iterator.hasNext()
                            // bounds is refreshed from frame.frame on every pass, including the
                            // last one where the iterator is empty, so it is set even when
                            // frame.handles has no entries.
                            bounds = frame.frame
                            if (!hasNext) {
                                hit = null
                                break
                            }
                            hit = iterator.next()
                            val handle = (hit as u0.a_2).a
                            val handleX = u0.a_2.e(handle)
                            // Each handle is a pair of fractions of the frame, and its point is
                            // (bounds.g() * handleX + bounds.a, bounds.d() * handleY + bounds.b).
                            // Example: a = 10, b = 20, g() = 100, d() = 50 and handle (1, 0) give
                            // (110, 20).
                            val left = bounds.g() * handleX + bounds.a
                            val handleY = u0.a_2.f(handle)
                            val delta = u0.a_2.g(Geometry.offset(left, bounds.d() * handleY + bounds.b), touch)
                            // delta is a Long packing two float bit patterns: the high 32 bits
                            // become dx and the low 32 bits become dy.
                            dx = Float.fromBits((delta shr 32).toInt())
                            dy = Float.fromBits((delta and 0xffffffffL).toInt())
                        } while (!(dy * dy + dx * dx <= frame.touchRadiusSquared))
                        // A handle hit wins. Otherwise, a touch for which bounds.a(touch) is true
                        // grabs CropHandles.MOVE. Otherwise nothing is grabbed and onDragStart is
                        // not called.
                        val hitHandle = hit as u0.a_2?
                        val grabbed: u0.a_2?
                        if (hitHandle != null) {
                            grabbed = u0.a_2(hitHandle.a)
                        } else if (bounds.a(touch)) {
                            grabbed = u0.a_2(CropHandles.MOVE)
                        } else {
                            grabbed = null
                        }
                        if (grabbed != null) {
                            // HandleDrag receives the grabbed handle, the touch point and the
                            // frame as it was at the start; the drag step later reads handle,
                            // startPosition and startFrame from frame.activeDrag.
                            val drag = HandleDrag(grabbed.a, touch, bounds)
                            frame.onDragStart.invoke(drag)
                        }
                        // isDragging is set and lastPosition reset to startPosition whether or not
                        // anything was grabbed. Later calls then take the drag step, which leaves
                        // the frame alone while frame.activeDrag is null.
                        val started = sessionRef.element as TouchSession
                        started.lastPosition = started.startPosition
                        started.isDragging = true
                    } else if (pointerCount > 1) {
                        // Only this branch sets isTransforming, so only a start with more than one
                        // pointer lets later calls reach the zoom step; a one-pointer start never
                        // does.
                        val zoomController = zoomState.value as ZoomController
                        val x = u0.a_2.e(centroid)
                        val y = u0.a_2.f(centroid)
                        val position = Geometry.offset(x, y)
                        // A multi-pointer start records the centroid in
                        // zoomController.pointer.position and as the transform's pivot. The
                        // transform values stay untouched until a zoom other than 1.0 arrives.
                        zoomController.pointer.position = position
                        zoomController.transform.pivot = position
                        (sessionRef.element as TouchSession).isTransforming = true
                    }
                }
                // current is reread after the start handling, so a start made in this same call
                // moves straight on to the drag or zoom step.
                val current = sessionRef.element as TouchSession
                if (current.isDragging) {
                    val frame = frameState.value as CropFrameController
                    // moveX and moveY measure the step since lastPosition. The frame itself is
                    // computed from drag.startPosition, so only the total since the drag began
                    // affects it and rounding does not build up between calls.
                    val moveX = u0.a_2.e((sessionRef.element as TouchSession).currentPosition) -
                        u0.a_2.e((sessionRef.element as TouchSession).lastPosition)
                    val moveY = u0.a_2.f((sessionRef.element as TouchSession).currentPosition) -
                        u0.a_2.f((sessionRef.element as TouchSession).lastPosition)
                    val x = u0.a_2.e((sessionRef.element as TouchSession).currentPosition)
                    val y = u0.a_2.f((sessionRef.element as TouchSession).currentPosition)
                    val pointers = (sessionRef.element as TouchSession).pointerCount
                    Geometry.offset(moveX, moveY)
                    val point = Geometry.offset(x, y)
                    val drag = frame.activeDrag
                    if (drag != null) {
                        // moved is the u0.a_2.g result of v0.A_2.c(point, frame.dragMatrix's
                        // value) against drag.startPosition.
                        val moved = u0.a_2.g(
                            v0.A_2.c(point, (frame.dragMatrix.state.value as v0.A_2).a),
                            drag.startPosition
                        )
                        // Both components are rounded through Widgets.roundToInt and packed by
                        // GroupRows.intOffset into a Long, with x in the high 32 bits and y in the
                        // low 32. They are then unpacked back to floats, so the frame changes by
                        // whole numbers.
                        val rounded = GroupRows.intOffset(
                            Widgets.roundToInt(u0.a_2.e(moved)),
                            Widgets.roundToInt(u0.a_2.f(moved))
                        )
                        val offset = Geometry.offset(
                            (rounded shr 32).toInt().toFloat(),
                            (rounded and 0xffffffffL).toInt().toFloat()
                        )
                        val moveHandle = CropHandles.MOVE
                        val handle = drag.handle
                        // u0.a_2.c compares the dragged handle with CropHandles.MOVE. On a match,
                        // the whole start frame goes through startFrame.l(offset) instead of
                        // single edges moving.
                        val isMove = u0.a_2.c(handle, moveHandle)
                        val startFrame = drag.startFrame
                        val newFrame: u0.b_2
                        if (!isMove) {
                            // Move only the edges that belong to the dragged handle
                            val dx = Float.fromBits((offset shr 32).toInt())
                            val dy = Float.fromBits((offset and 0xffffffffL).toInt())
                            val handleY = u0.a_2.f(handle)
                            var top = startFrame.b
                            var bottom = startFrame.d
                            // A handle coordinate of exactly 1.0 moves the far edge and exactly
                            // 0.0 moves the near edge. Any other value leaves that axis alone, so
                            // a handle at a side midpoint resizes along one axis only.
                            if (handleY == 1.0f) {
                                bottom += dy
                            } else if (u0.a_2.f(handle) == 0.0f) {
                                top += dy
                            }
                            val handleX = u0.a_2.e(handle)
                            var left = startFrame.a
                            var right = startFrame.c
                            if (handleX == 1.0f) {
                                right += dx
                            } else if (u0.a_2.e(handle) == 0.0f) {
                                left += dx
                            }
                            // The swaps keep left ≤ right and top ≤ bottom when a handle passes
                            // the opposite edge. Example: start (10, 20, 110, 70), handle (0, 1)
                            // and offset (120, 5) give left 130 and bottom 75; since 130 > 110,
                            // the frame becomes (110, 20, 130, 75).
                            if (left > right) {
                                val swap = right
                                right = left
                                left = swap
                            }
                            if (top > bottom) {
                                val swap = bottom
                                bottom = top
                                top = swap
                            }
                            newFrame = u0.b_2(left, top, right, bottom)
                        } else {
                            newFrame = startFrame.l(offset)
                        }
                        // onFrameChange is called on every drag call with an active drag, even
                        // when the rounded offset is zero.
                        frame.onFrameChange.invoke(newFrame)
                    }
                    val dragged = sessionRef.element as TouchSession
                    // lastPosition advances to currentPosition after every drag call, whether or
                    // not a frame change was sent.
                    dragged.lastPosition = dragged.currentPosition
                } else if (current.isTransforming && zoom != 1.0f) {
                    // The zoom step runs only for a transforming session, and a zoom of exactly
                    // 1.0 skips it, leaving the transform values and the pivot untouched.
                    val zoomController = zoomState.value as ZoomController
                    val x = u0.a_2.e(centroid)
                    val y = u0.a_2.f(centroid)
                    val position = Geometry.offset(x, y)
                    val transform = zoomController.transform
                    val matrix = v0.A_2.a()
                    // The matrix receives four calls in order: the centroid's offset from the
                    // stored pivot, the centroid, the zoom for x and y with 1.0 for z, and finally
                    // the negated centroid. Example: pivot (100, 100), centroid (110, 100) and
                    // zoom 1.2 give (10, 0, 0), (110, 100, 0), (1.2, 1.2, 1.0), (-110, -100, 0).
                    v0.A_2.k(
                        u0.a_2.e(position) - u0.a_2.e(transform.pivot),
                        u0.a_2.f(position) - u0.a_2.f(transform.pivot),
                        0.0f,
                        matrix
                    )
                    // Scale around the current centroid
                    v0.A_2.k(u0.a_2.e(position), u0.a_2.f(position), 0.0f, matrix)
                    v0.A_2.h(zoom, zoom, 1.0f, matrix)
                    v0.A_2.k(-u0.a_2.e(position), -u0.a_2.f(position), 0.0f, matrix)
                    // The transform's values are copied by MatrixValues.copyOf before v0.A_2.j
                    // combines them with matrix, and setValues writes the copy back. The pivot
                    // then moves to the centroid, so the next call's first offset is measured from
                    // here.
                    val values = MatrixValues.copyOf(transform.values())
                    v0.A_2.j(values, matrix)
                    transform.setValues(values)
                    transform.pivot = position
                }
            }
            // Kind 1. Three RecordCallback instances over the RecordController and the record,
            // with codes 0, 1 and 2, are passed to j0_2.f in that order, followed by the composer
            // and 0.
            1 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.h(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    // These are the same bits as in the row helpers, written with the test
                    // negated: f(index) false adds 16, and true adds changedIndexBit (32).
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val record = (items as List<*>)[index] as RecordItem
                    composer.Z(-717939697)
                    val controller = state as RecordController
                    // Each callback has its own j/N/k0 sequence, run on every call in the fixed
                    // order 0, 1, 2; each decides its own rebuild.
                    val invalid = composer.j(controller) or composer.j(record)
                    var first = composer.N()
                    if (invalid || first === empty) {
                        first = RecordCallback(controller, record, 0)
                        composer.k0(first)
                    }
                    val firstCallback = first as (Any?) -> Unit
                    val invalidSecond = composer.j(controller) or composer.j(record)
                    var second = composer.N()
                    if (invalidSecond || second === empty) {
                        second = RecordCallback(controller, record, 1)
                        composer.k0(second)
                    }
                    val secondCallback = second as (Any?) -> Unit
                    val invalidThird = composer.j(controller) or composer.j(record)
                    var third = composer.N()
                    if (invalidThird || third === empty) {
                        third = RecordCallback(controller, record, 2)
                        composer.k0(third)
                    }
                    j0_2.f(record, firstCallback, secondCallback, third as (Any?) -> Unit, composer, 0)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            // Kind 2. SummaryRow shows the SummaryItem at index, with no callback, followed by a
            // divider unless index is the last index of state's SummaryState.items.
            2 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.h(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val summary = (items as List<*>)[index] as SummaryItem
                    composer.Z(463260144)
                    CommonUi.SummaryRow(summary, composer, 0)
                    // The last index is taken from the state's list, not from items. The divider
                    // side and the plain side each call Z with their own key.
                    if (index != ListUi.lastIndex((state as SummaryState).items)) {
                        composer.Z(463356243)
                        Z.q1_2.b(
                            null, 0.0f, (composer.l(AppThemeLocals.LocalColors) as AppColors).divider, composer, 0, 3
                        )
                    } else {
                        composer.Z(459363505)
                    }
                    // The first r(false) closes the divider or no-divider group, and the second
                    // closes the Z(463260144) group.
                    composer.r(false)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            // Kind 3. ChoiceRow receives an OwnerCallback with code 3 over the ChoiceViewModel;
            // the callback captures only the view model, so j(viewModel) and the marker alone
            // decide a rebuild.
            3 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((6 and changed) == 0) {
                    dirty = (if (composer.h(itemScope)) 4 else defaultScopeBit) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val choice = (items as List<*>)[index] as ChoiceItem
                    composer.Z(1311263770)
                    val viewModel = state as ChoiceViewModel
                    val invalid = composer.j(viewModel)
                    var callback = composer.N()
                    if (invalid || callback === empty) {
                        callback = OwnerCallback(viewModel, 3)
                        composer.k0(callback)
                    }
                    Widgets.ChoiceRow(choice, callback as (Any?) -> Unit, composer, 0)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            // Kind 4. EntryRow receives the EntryItem at index and an ItemAction with code 0 over
            // the MessagesViewModel and the entry.
            4 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.h(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val entry = (items as List<*>)[index] as EntryItem
                    composer.Z(-1845875220)
                    val viewModel = state as MessagesViewModel
                    val invalid = composer.j(viewModel) or composer.j(entry)
                    var action = composer.N()
                    if (invalid || action === empty) {
                        action = ItemAction(0, viewModel, entry)
                        composer.k0(action)
                    }
                    EntryRows.EntryRow(entry, action as () -> Unit, composer, 0)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            // Kind 5. MessageRow receives the MessageItem at index and an ItemAction with code 1
            // over the AppNavigator.
            5 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.h(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = (items as List<*>)[index] as MessageItem
                    composer.Z(523718137)
                    val navigator = state as AppNavigator
                    // The item is checked with h, the same call used for itemScope when building
                    // dirty, instead of j; the task and card rows do the same.
                    val invalid = composer.j(navigator) or composer.h(item)
                    var action = composer.N()
                    if (invalid || action === empty) {
                        action = ItemAction(1, navigator, item)
                        composer.k0(action)
                    }
                    MessageRows.MessageRow(item, action as () -> Unit, composer, 0)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            // Kind 6. items is the EnumEntries of ThemeMode, and state is the holder whose value
            // is the selected mode. The tile is highlighted when that value is the same object as
            // mode.
            6 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.h(itemScope)) 4 else defaultScopeBit)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val mode = (items as EnumEntries<*>)[index] as ThemeMode
                    composer.Z(2031030743)
                    val modifier = o0.p_2.a
                    val roundedModifier: o0.s_2 = CommonUi.rounded(
                        composer, androidx.compose.foundation.layout.c_2.c(modifier, 1.0f)
                    )
                    val selected: c0.b1_2 = state as c0.b0_2
                    val background: Long
                    // Both background branches call Z with their own key before the shared
                    // r(false); the text colour below follows the same shape with primary or
                    // onSurfaceVariant.
                    if (selected.value === mode) {
                        composer.Z(-627216110)
                        background = (composer.l(AppThemeLocals.LocalColors) as AppColors).primary
                    } else {
                        composer.Z(-627215018)
                        background = (composer.l(AppThemeLocals.LocalColors) as AppColors).surfaceVariant
                    }
                    composer.r(false)
                    val backgroundModifier: o0.s_2 = CommonUi.background(roundedModifier, background, composer, 0)
                    // The select action is rebuilt only when f(mode.ordinal) is true or the marker
                    // comes back. The holder in state is captured when the action is built and is
                    // not checked through j.
                    val changedMode = composer.f(mode.ordinal)
                    var select = composer.N()
                    if (changedMode || select === empty) {
                        select = ItemAction(3, selected, mode)
                        composer.k0(select)
                    }
                    // Modifier order: c_2.c with 1.0f, CommonUi.rounded, CommonUi.background with
                    // the chosen colour, foundation a_2.e carrying select with false, null and 7,
                    // and finally CommonUi.padded.
                    val clickableModifier: o0.s_2 = CommonUi.padded(
                        composer,
                        androidx.compose.foundation.a_2.e(backgroundModifier, false, null, select as () -> Unit, 7)
                    )
                    // The column repeats the node sequence of the timeline row (d0, m or n0, the q
                    // calls, the conditional hash write) and is closed by the r(true) after the
                    // label.
                    val columnPolicy: H.u_2 = H.s_2.a(H.j_2.e, o0.c_2.m, composer, 6)
                    val columnHash = composer.P
                    val columnLocals: c0.o0_2 = composer.n()
                    val columnModifier: o0.s_2 = o0.a_2.d(composer, clickableModifier)
                    val nodeFactory: M0.i_2 = M0.j_2.b
                    composer.d0()
                    if (composer.O) {
                        composer.m(nodeFactory)
                    } else {
                        composer.n0()
                    }
                    c0.w_2.q(M0.j_2.g, composer, columnPolicy)
                    c0.w_2.q(M0.j_2.f, composer, columnLocals)
                    val setKeyHash: M0.h_2 = M0.j_2.j
                    if (composer.O || composer.N() != columnHash) {
                        t1.a_2.o(columnHash, composer, columnHash, setKeyHash)
                    }
                    c0.w_2.q(M0.j_2.d, composer, columnModifier)
                    val label = SettingsRows.themeModeLabel(mode)
                    val labelStyle: X0.L_2 = (composer.l(AppThemeLocals.LocalTypography) as AppTypography).label.medium
                    val textColor: Long
                    if (selected.value === mode) {
                        composer.Z(1427123676)
                        textColor = (composer.l(AppThemeLocals.LocalColors) as AppColors).primary
                    } else {
                        composer.Z(1427124770)
                        textColor = (composer.l(AppThemeLocals.LocalColors) as AppColors).onSurfaceVariant
                    }
                    composer.r(false)
                    // The label's modifier comes from a_2.l with spacingSmall from AppDimensions
                    // first and mask 14. 65528 (0xFFF8) has bits 0 to 2 clear, matching the three
                    // leading arguments supplied: label, modifier and textColor.
                    Z.d2_2.b(
                        label,
                        androidx.compose.foundation.layout.a_2.l(
                            modifier, (composer.l(AppThemeLocals.LocalDimensions) as AppDimensions).spacingSmall,
                            0.0f, 0.0f, 0.0f, 14
                        ),
                        textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                        composer, 0, 0, 65528
                    )
                    composer.r(true)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            // Kind 7. TaskRow receives two TaskAction callbacks over the AppNavigator and the
            // TaskItem, codes 0 and 1, in that order; each has its own check and cached value.
            7 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((6 and changed) == 0) {
                    dirty = (if (composer.h(itemScope)) 4 else defaultScopeBit) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val task = (items as List<*>)[index] as TaskItem
                    composer.Z(887253201)
                    val navigator = state as AppNavigator
                    val invalid = composer.j(navigator) or composer.h(task)
                    var first = composer.N()
                    if (invalid || first === empty) {
                        first = TaskAction(navigator, task, 0)
                        composer.k0(first)
                    }
                    val firstAction = first as () -> Unit
                    val invalidSecond = composer.j(navigator) or composer.h(task)
                    var second = composer.N()
                    if (invalidSecond || second === empty) {
                        second = TaskAction(navigator, task, 1)
                        composer.k0(second)
                    }
                    Widgets.TaskRow(task, firstAction, second as () -> Unit, composer, 0)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            // Kind 8. The callback is a bound reference to navigateToMessageTemplateSetting on the
            // SmsSettingsViewModel in state, reused until j reports the view model changed or the
            // marker is returned.
            8 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((6 and changed) == 0) {
                    dirty = (if (composer.h(itemScope)) 4 else defaultScopeBit) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val template = (items as List<*>)[index] as MessageTemplateItem
                    composer.Z(1409753645)
                    val invalid = composer.j(state as SmsSettingsViewModel)
                    var navigate = composer.N()
                    if (invalid || navigate === empty) {
                        navigate = (state as SmsSettingsViewModel)::navigateToMessageTemplateSetting
                        composer.k0(navigate)
                    }
                    SettingsRows.MessageTemplateRow(template, navigate as (Any?) -> Unit, composer, 0)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            // Kind 9. ListingRow receives the ListingItem at index and an OwnerCallback with code
            // 4 over the ListingViewModel.
            9 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if (composer.h(itemScope)) 4 else defaultScopeBit) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val listing = (items as List<*>)[index] as ListingItem
                    composer.Z(1848148955)
                    val viewModel = state as ListingViewModel
                    val invalid = composer.j(viewModel)
                    var callback = composer.N()
                    if (invalid || callback === empty) {
                        callback = OwnerCallback(viewModel, 4)
                        composer.k0(callback)
                    }
                    Rows.ListingRow(listing, callback as (Any?) -> Unit, composer, 0)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            // Kind 10. DetailRow receives four DetailCallback instances capturing the ScreenHost
            // and the index (codes 0 to 3), plus an OwnerCallback with code 5 capturing only the
            // host.
            10 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.h(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.f(index)) 32 else 16)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val detail = (items as List<*>)[index] as DetailItem
                    composer.Z(-1494851060)
                    val host = state as ScreenHost
                    val invalidHost = composer.j(host)
                    // Whether the index argument counts as changed for the remembered callbacks
                    val indexBits = (dirty and 0x70) xor 0x30
                    val invalid = invalidHost or
                        ((indexBits > 32 && composer.f(index)) || (dirty and 0x30) == 32)
                    var first = composer.N()
                    if (invalid || first === empty) {
                        first = DetailCallback(host, index, 0)
                        composer.k0(first)
                    }
                    val firstCallback = first as (Any?) -> Unit
                    val invalidSecond = composer.j(host) or
                        ((indexBits > 32 && composer.f(index)) || (dirty and 0x30) == 32)
                    var second = composer.N()
                    if (invalidSecond || second === empty) {
                        second = DetailCallback(host, index, 1)
                        composer.k0(second)
                    }
                    val secondCallback = second as (Any?) -> Unit
                    val invalidThird = composer.j(host) or
                        ((indexBits > 32 && composer.f(index)) || (dirty and 0x30) == 32)
                    var third = composer.N()
                    if (invalidThird || third === empty) {
                        third = DetailCallback(host, index, 2)
                        composer.k0(third)
                    }
                    val thirdCallback = third as (Any?) -> Unit
                    // This is the same condition written negated by De Morgan's laws, with
                    // changedFallback supplying the true result.
                    val invalidFourth = composer.j(host) or
                        (if ((indexBits <= 32 || !composer.f(index)) && (dirty and 0x30) != 32) false else changedFallback)
                    var fourth = composer.N()
                    if (invalidFourth || fourth === empty) {
                        fourth = DetailCallback(host, index, 3)
                        composer.k0(fourth)
                    }
                    val fourthCallback = fourth as (Any?) -> Unit
                    // The fifth callback captures only the host, so the index plays no part in its
                    // check.
                    val invalidFifth = composer.j(host)
                    var fifth = composer.N()
                    if (invalidFifth || fifth === empty) {
                        fifth = OwnerCallback(host, 5)
                        composer.k0(fifth)
                    }
                    ListUi.DetailRow(
                        detail, firstCallback, secondCallback, thirdCallback, fourthCallback,
                        fifth as (Any?) -> Unit, composer, 0
                    )
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            // Kind 11. CardRow receives the CardItem at index and an ItemAction with code 5 over
            // the CardViewModel; the card is checked with h.
            11 -> {
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.h(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val card = (items as List<*>)[index] as CardItem
                    composer.Z(-531945802)
                    val viewModel = state as CardViewModel
                    val invalid = composer.j(viewModel) or composer.h(card)
                    var action = composer.N()
                    if (invalid || action === empty) {
                        action = ItemAction(5, viewModel, card)
                        composer.k0(action)
                    }
                    Rows.CardRow(card, action as () -> Unit, composer, 0)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
            12 -> timelineRow(p1, p2, p3, p4)
            13 -> tileRow(p1, p2, p3, p4)
            // Kind 14. The four arguments are integer left, top, right and bottom, written into
            // autofill.f before the request.
            14 -> {
                val left = (p1 as Number).toInt()
                val top = (p2 as Number).toInt()
                val right = (p3 as Number).toInt()
                val bottom = (p4 as Number).toInt()
                val autofill = items as p0.b_2
                autofill.f.set(left, top, right, bottom)
                // requestAutofill takes a view, a virtual child id and that child's bounds, so
                // autofill.c is used as the view and the id comes from b of the state object.
                val autofillId = (state as M0.H_2).b
                (autofill.a.a as AutofillManager).requestAutofill(autofill.c, autofillId, autofill.f)
            }
            15 -> noticeCard(p1, p2, p3, p4)
            16 -> groupRow(p1, p2, p3, p4)
            17 -> optionRow(p1, p2, p3, p4)
            else -> {
                // Note row: the default for any kind not matched above. NoteRow receives an
                // OwnerCallback with code 7 over the NotesViewModel, rebuilt only on j(viewModel)
                // or the marker.
                val itemScope = p1 as J.e_2
                val index = (p2 as Number).toInt()
                val composer = p3 as c0.p_2
                val changed = (p4 as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.h(itemScope)) 4 else 2)
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!composer.f(index)) 16 else changedIndexBit)
                }
                if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
                    val note = (items as List<*>)[index] as NoteItem
                    composer.Z(812599390)
                    val viewModel = state as NotesViewModel
                    val invalid = composer.j(viewModel)
                    var callback = composer.N()
                    if (invalid || callback === empty) {
                        callback = OwnerCallback(viewModel, 7)
                        composer.k0(callback)
                    }
                    NoteRows.NoteRow(note, callback as (Any?) -> Unit, composer, 0)
                    composer.r(false)
                } else {
                    composer.T()
                }
            }
        }
    }
}
