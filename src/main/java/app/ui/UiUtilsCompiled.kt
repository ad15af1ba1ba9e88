/*
 * Compose helpers for the tuition screens: two graphics-layer modifiers, an enquiry note dialog,
 * fee and installment delete dialogs, a content switch that keeps a list of visible transition
 * states with one content lambda per state, and a picture preview. Each composable first folds the
 * caller's changed bits and per-parameter composer checks into a dirty mask. When composer.Q
 * returns false, it skips its body with composer.T(). It always ends by handing the scope from
 * composer.v() a lambda over its arguments. A Play services Task await bridge, a transition
 * wrapper and a reader that locates a tagged group inside a 'meta' table complete the file.
 */
package app.ui

import A.D_2
import A.O0
import A.Q0_2
import A.T0_2
import A.U0_2
import A.V0_2
import A.W0_2
import A7.I_2
import A7.S_2
import A7.X
import A7.m0_2
import A7.o_2
import K0.K_2
import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.datastore.preferences.protobuf.j0_2
import c0.b0_2
import c0.d0_2
import c0.k0_2
import c0.o0_2
import c0.p_2
import c0.t0_2
import c0.w_2
import com.google.android.gms.tasks.Task
import java.io.File
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.Date
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import app.db.q_2
import o0.s_2
import p5.u0_2
import v0.L_2
import z.n_2
import z.t_2

// Graphics helpers
fun s_2.withClippingShape(shape: L_2): s_2 =
    androidx.compose.ui.graphics.a_2.b(this, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, shape, true, 124927)

/**
 * Same call as withClippingShape, but with no shape and a different final integer.
 */
fun s_2.withGraphicsLayer(): s_2 =
    androidx.compose.ui.graphics.a_2.b(this, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, null, true, 126975)

// Dialogs
fun showEnquiryNoteDialog(
    enquiryNoteEntity: t7.f_2,
    onDismiss: Na.a_2,
    onSubmit: Na.c_2,
    composer: p_2,
    changed: Int
) {
    composer.b0(1692688110)
    // The bits in 0x6 describe the entity. When the caller left them zero, composer.j is asked and
    // 4 or 2 is set; otherwise the caller's bits are kept. The same pattern puts onDismiss into
    // 0x30 (32 or 16) and onSubmit into 0x180 (256 or 128).
    var dirty = if ((changed and 6) == 0) (if (composer.j(enquiryNoteEntity)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.j(onDismiss)) 32 else 16
    }
    dirty = if ((changed and 0x180) == 0) dirty or (if (composer.j(onSubmit)) 256 else 128) else dirty
    // The second argument is false only when every parameter carries its second value, 2+16+128 =
    // 146. For example, changed 0 with only the entity check true gives dirty 148, and 148 and
    // 0x93 = 144, so the argument is true.
    if (composer.Q(dirty and 1, (dirty and 0x93) != 146)) {
        // Each field state is built from the entity only while its slot is empty, so later passes
        // reuse the stored object instead of building a new one from enquiryNoteEntity.d or .c.
        var primarySlot = composer.N()
        val empty: d0_2 = c0.l.a
        if (primarySlot == empty) {
            primarySlot = w_2.m(enquiryNoteEntity.d)
            composer.k0(primarySlot)
        }
        val primaryFieldState = primarySlot as b0_2
        var secondarySlot = composer.N()
        if (secondarySlot == empty) {
            secondarySlot = w_2.m(enquiryNoteEntity.c)
            composer.k0(secondarySlot)
        }
        val secondaryFieldState = secondarySlot as b0_2
        val title = ua.c_2.H(s7.p_2.add_note, composer)
        val saveStyle = A7.l.Primary
        val saveText = ua.c_2.H(s7.p_2.save, composer)
        // The save lambda is rebuilt when onSubmit's bits equal 256 or when
        // composer.j(enquiryNoteEntity) is true. Otherwise the stored one is reused.
        val submitInvalid = ((dirty and 0x380) == 256) or composer.j(enquiryNoteEntity)
        var saveSlot = composer.N()
        if (submitInvalid || saveSlot == empty) {
            val onSave = S_2(onSubmit, enquiryNoteEntity, primaryFieldState, secondaryFieldState, 1)
            composer.k0(onSave)
            saveSlot = onSave
        }
        val onSaveClick = saveSlot as Na.a_2
        val actions = C4.c_2.T(A7.k_2(saveStyle, saveText, true, onSaveClick))
        // The dismiss lambda depends only on onDismiss, so it is rebuilt only when onDismiss's
        // bits equal 32 or its slot is empty.
        val dismissInvalid = (dirty and 0x70) == 32
        var dismissSlot = composer.N()
        if (dismissInvalid || dismissSlot == empty) {
            dismissSlot = g8.f_2(25, onDismiss)
            composer.k0(dismissSlot)
        }
        A7.i_2.h(
            null,
            title,
            actions,
            dismissSlot as Na.a_2,
            k0.d_2.e(598951312, s9.a_2(primaryFieldState, secondaryFieldState, 1), composer),
            composer,
            24576,
            1
        )
    } else {
        composer.T()
    }
    // This runs whether or not the body was skipped, and it passes the caller's original changed
    // value, not dirty.
    val scope: t0_2? = composer.v()
    if (scope != null) {
        scope.d = o_2(enquiryNoteEntity, onDismiss, onSubmit, changed, 10)
    }
}

fun showDeleteFeeDialogs(
    uiState: l9.h_2,
    interActor: l9.p_2,
    composer: p_2,
    changed: Int
) {
    composer.b0(1261851056)
    var dirty = if ((changed and 6) == 0) (if (composer.j(uiState)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        // For interActor, bit 0x40 of changed selects composer.j instead of composer.h as the
        // check. Either way, 32 or 16 is set.
        val interActorChanged = if ((changed and 0x40) == 0) composer.h(interActor) else composer.j(interActor)
        dirty = dirty or if (interActorChanged) 32 else 16
    }
    // Skipping is possible only when both parameters carry their second value, 2+16 = 18.
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        A7.i_2.z(
            k0.d_2.e(-1064483571, I_2(interActor, 20), composer),
            null,
            k0.d_2.e(1264496971, m0_2(17, uiState, interActor), composer),
            composer,
            390,
            2
        )
        val empty: d0_2 = c0.l.a
        // The two dialogs are independent: when uiState.k and uiState.l_2 are both non-null, both
        // are emitted in the same pass. Each branch, taken or not, opens with composer.Z and is
        // closed by the composer.r(false) that follows it.
        if (uiState.k != null) {
            composer.Z(-2041384142)
            val title = ua.c_2.H(s7.p_2.delete_fee_item, composer)
            val message = ua.c_2.H(s7.p_2.delete_fee_item_warning, composer)
            val cancelText = ua.c_2.H(s7.p_2.cancel, composer)
            val deleteText = ua.c_2.H(s7.p_2.delete, composer)
            val interActorBits = dirty and 0x70
            // The confirm lambda captures uiState as well as interActor, so composer.j(uiState)
            // can also force a rebuild. The dismiss lambda below depends on interActor alone.
            val confirmInvalid =
                (interActorBits == 32 || ((dirty and 0x40) != 0 && composer.j(interActor))) or composer.j(uiState)
            var confirmSlot = composer.N()
            if (confirmInvalid || confirmSlot == empty) {
                // The final 0 here and 1 in the installment branch are the only difference between
                // the two confirm lambdas; the dismiss lambdas differ in the same way with 3 and
                // 4.
                confirmSlot = l9.d_2(interActor, uiState, 0)
                composer.k0(confirmSlot)
            }
            val onConfirm = confirmSlot as Na.a_2
            val dismissInvalid = interActorBits == 32 || ((dirty and 0x40) != 0 && composer.j(interActor))
            var dismissSlot = composer.N()
            if (dismissInvalid || dismissSlot == empty) {
                dismissSlot = l9.a_2(interActor, 3)
                composer.k0(dismissSlot)
            }
            A7.i_2.B(title, message, cancelText, deleteText, onConfirm, dismissSlot as Na.a_2, composer, 0)
        } else {
            composer.Z(-2045413646)
        }
        composer.r(false)
        if (uiState.l_2 != null) {
            composer.Z(-2040923296)
            val title = ua.c_2.H(s7.p_2.delete_installment, composer)
            val message = ua.c_2.H(s7.p_2.delete_installment_warning, composer)
            val cancelText = ua.c_2.H(s7.p_2.cancel, composer)
            val deleteText = ua.c_2.H(s7.p_2.delete, composer)
            val interActorBits = dirty and 0x70
            val confirmInvalid =
                (interActorBits == 32 || ((dirty and 0x40) != 0 && composer.j(interActor))) or composer.j(uiState)
            var confirmSlot = composer.N()
            if (confirmInvalid || confirmSlot == empty) {
                confirmSlot = l9.d_2(interActor, uiState, 1)
                composer.k0(confirmSlot)
            }
            val onConfirm = confirmSlot as Na.a_2
            val dismissInvalid = interActorBits == 32 || ((dirty and 0x40) != 0 && composer.j(interActor))
            var dismissSlot = composer.N()
            if (dismissInvalid || dismissSlot == empty) {
                dismissSlot = l9.a_2(interActor, 4)
                composer.k0(dismissSlot)
            }
            A7.i_2.B(title, message, cancelText, deleteText, onConfirm, dismissSlot as Na.a_2, composer, 0)
        } else {
            // Uses the same key as the fee branch's else, taken when uiState.l_2 is null.
            composer.Z(-2045413646)
        }
        composer.r(false)
    } else {
        composer.T()
    }
    val scope: t0_2? = composer.v()
    if (scope != null) {
        scope.d = T8.d_2(uiState, changed, 22, interActor)
    }
}

// Transition content
fun TransitionContent(
    transition: O0,
    modifier: s_2,
    animationSpec: D_2,
    contentKey: Na.c_2?,
    content: k0.c_2,
    composer: p_2,
    changed: Int
) {
    composer.b0(679005231)
    var dirty = if ((changed and 6) == 0) (if (composer.h(transition)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.h(modifier)) 32 else 16
    }
    // The pair 0xc00 is always set, so contentKey is never checked. The bits for transition (4/2),
    // modifier (32/16), animationSpec (256/128) and content (16384/8192) are filled as in the
    // other composables.
    dirty = (if ((changed and 0x180) == 0) dirty or (if (composer.j(animationSpec)) 256 else 128) else dirty) or 0xc00
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composer.j(content)) 16384 else 8192
    }
    // Receives n_2.d when the body runs and the caller's contentKey when it is skipped; the
    // restart lambda below gets this value.
    val usedContentKey: Na.c_2?
    if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
        val defaultContentKey = n_2.d
        // visibleStates is kept across passes and starts with the transition's current state, so
        // the first pass shows exactly one state.
        var visibleSlot = composer.N()
        val empty: d0_2 = c0.l.a
        val currentState: V0_2 = transition.a
        if (visibleSlot == empty) {
            val initialStates = m0.p_2<Any?>()
            visibleSlot = initialStates
            initialStates.add(currentState.l())
            composer.k0(visibleSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val visibleStates = visibleSlot as m0.p_2<Any?>
        var contentSlot = composer.N()
        if (contentSlot == empty) {
            contentSlot = x.I_2<Any?, Any?>()
            composer.k0(contentSlot)
        }
        @Suppress("UNCHECKED_CAST")
        val contents = contentSlot as x.I_2<Any?, Any?>
        val targetState: k0_2 = transition.d
        // The list is pruned only when the current state equals the target. If it is already
        // exactly [target], nothing changes. Otherwise every entry the T0_2 predicate accepts is
        // removed and contents.a() is called.
        if (currentState.l() == targetState.value) {
            composer.Z(860925177)
            if (visibleStates.size == 1 && visibleStates[0] == targetState.value) {
                composer.Z(861249809)
                composer.r(false)
            } else {
                composer.Z(861059531)
                val transitionChanged = (dirty and 0xe) == 4
                var predicateSlot = composer.N()
                // The predicate captures the transition, so it is rebuilt when the transition's
                // bits equal 4.
                if (transitionChanged || predicateSlot == empty) {
                    predicateSlot = T0_2(transition, 2)
                    composer.k0(predicateSlot)
                }
                val predicate = predicateSlot as Na.c_2
                visibleStates.removeAll { predicate.invoke(it) as Boolean }
                contents.a()
                composer.r(false)
            }
            composer.r(false)
        } else {
            composer.Z(861255761)
            composer.r(false)
        }
        // When contents.b(target) is false, the target is merged into the list and a content
        // lambda is stored again for every visible state, keyed by that state.
        if (!contents.b(targetState.value)) {
            composer.Z(861316428)
            val iterator = visibleStates.listIterator()
            // This is a linear search for the first entry equal to the target. With [A, B] and
            // target B, the index is 1 and that entry is overwritten. With target C, the index
            // ends at -1 and C is appended, giving [A, B, C].
            var targetIndex = 0
            while (true) {
                if (!iterator.hasNext()) {
                    targetIndex = -1
                    break
                }
                if (iterator.next() == targetState.value) {
                    break
                }
                targetIndex++
            }
            if (targetIndex == -1) {
                visibleStates.add(targetState.value)
            } else {
                visibleStates[targetIndex] = targetState.value
            }
            contents.a()
            val count = visibleStates.size
            // Each lambda captures its own state together with transition, animationSpec and
            // content, so every visible state gets a lambda, not only the target.
            for (index in 0 until count) {
                val state = visibleStates[index]
                contents.l(state, k0.d_2.e(-1426421288, t_2(transition, animationSpec, state, content), composer))
            }
            composer.r(false)
        } else {
            composer.Z(862059281)
            composer.r(false)
        }
        // Box layout node holding the content of each visible state
        val measurePolicy: K_2 = H.o_2.d(o0.c_2.a, false)
        val compoundKeyHash = composer.P
        val localMap: o0_2 = composer.n()
        val materializedModifier = o0.a_2.d(composer, modifier)
        val nodeFactory: M0.i_2 = M0.j_2.b
        composer.d0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.n0()
        }
        w_2.q(M0.j_2.g, composer, measurePolicy)
        w_2.q(M0.j_2.f, composer, localMap)
        val setCompositeKeyHash: M0.h_2 = M0.j_2.j
        // The compound key hash is written only on the composer.O path or when the stored slot
        // value differs from it.
        if (composer.O || composer.N() != compoundKeyHash) {
            t1.a_2.o(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
        }
        w_2.q(M0.j_2.d, composer, materializedModifier)
        composer.Z(-187474512)
        val stateCount = visibleStates.size
        // Children are emitted in list order. A state with no lambda in contents gets
        // composer.Z(821932266) instead of being invoked, and both outcomes are closed by two
        // composer.r(false) calls.
        for (index in 0 until stateCount) {
            val state = visibleStates[index]
            app.ui.screens.X(-1081865889, state)
            val stateContent = contents.g(state) as Na.e_2?
            if (stateContent == null) {
                composer.Z(821932266)
            } else {
                composer.Z(-1081864713)
                stateContent.invoke(composer, 0)
            }
            composer.r(false)
            composer.r(false)
        }
        composer.r(false)
        composer.r(true)
        usedContentKey = defaultContentKey
    } else {
        composer.T()
        usedContentKey = contentKey
    }
    val scope: t0_2? = composer.v()
    if (scope != null) {
        scope.d = Q0_2(transition, modifier, animationSpec, usedContentKey, content, changed, 7)
    }
}

fun StateTransitionContent(
    targetState: C9.c_2,
    modifier: s_2,
    animationSpec: D_2,
    label: String,
    content: k0.c_2,
    composer: p_2,
    changed: Int
) {
    composer.b0(-310686752)
    // The mask 0x1b0 (0x30 plus 0x180) is always set, so modifier and animationSpec are never
    // checked. Bit 8 of changed selects composer.j instead of composer.h for targetState.
    var dirty = (if ((changed and 6) == 0) {
        val stateChanged = if ((changed and 8) == 0) composer.h(targetState) else composer.j(targetState)
        (if (stateChanged) 4 else 2) or changed
    } else {
        changed
    }) or 0x1b0
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (composer.h(label)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (composer.j(content)) 16384 else 8192
    }
    val usedModifier: s_2
    val usedAnimationSpec: D_2
    // Skipping needs targetState, label and content at their second values; with the forced bits
    // this makes 2+16+128+1024+8192 = 9362.
    if (composer.Q(dirty and 1, (dirty and 0x2493) != 9362)) {
        val defaultModifier = o0.p_2.a
        val defaultSpec: W0_2 = A.e_2.i(0, 0, null, 7)
        // targetState's bits stay in 0xe, while label's bits move from 0xc00 down to 0x70 for
        // U0_2.e: 2048 shifted right by 6 is 32. Masking with 0xe3f0 clears the 0xe and 0x1c00
        // slots of TransitionContent and keeps those of modifier, animationSpec and content.
        TransitionContent(
            U0_2.e(targetState, label, composer, (dirty and 0xe) or ((dirty shr 6) and 0x70), 0),
            defaultModifier,
            defaultSpec,
            null,
            content,
            composer,
            dirty and 0xe3f0
        )
        // When the body runs, the restart lambda records the defaults that were passed on, not the
        // caller's modifier and animationSpec.
        usedModifier = defaultModifier
        usedAnimationSpec = defaultSpec
    } else {
        composer.T()
        usedModifier = modifier
        usedAnimationSpec = animationSpec
    }
    val scope: t0_2? = composer.v()
    if (scope != null) {
        scope.d = Q0_2(targetState, usedModifier, usedAnimationSpec, label, content, changed, 6)
    }
}

// Picture preview
fun UploadPicturePreview(
    modifier: s_2,
    imageUrl: String?,
    composer: p_2,
    changed: Int
) {
    composer.b0(-1166169030)
    var dirty = if ((changed and 6) == 0) (if (composer.h(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (composer.h(imageUrl)) 32 else 16
    }
    // Skipping needs both parameters at their second value, 2+16 = 18.
    if (composer.Q(dirty and 1, (dirty and 0x13) != 18)) {
        val filledModifier = androidx.compose.foundation.layout.a_2.b(modifier)
        val shape = P.f_2.a
        val boxModifier = Pa.a_2.p(
            filledModifier.withClippingShape(shape),
            1,
            (composer.l(E9.k_2.c) as E9.l).Y,
            shape
        )
        // Box layout node centering the picture
        val measurePolicy: K_2 = H.o_2.d(o0.c_2.e, false)
        val compoundKeyHash = composer.P
        val localMap: o0_2 = composer.n()
        val materializedModifier = o0.a_2.d(composer, boxModifier)
        val nodeFactory: M0.i_2 = M0.j_2.b
        composer.d0()
        if (composer.O) {
            composer.m(nodeFactory)
        } else {
            composer.n0()
        }
        w_2.q(M0.j_2.g, composer, measurePolicy)
        w_2.q(M0.j_2.f, composer, localMap)
        val setCompositeKeyHash: M0.h_2 = M0.j_2.j
        if (composer.O || composer.N() != compoundKeyHash) {
            t1.a_2.o(compoundKeyHash, composer, compoundKeyHash, setCompositeKeyHash)
        }
        w_2.q(M0.j_2.d, composer, materializedModifier)
        // A null or empty imageUrl takes the else branch and shows only the ic_upload_pic painter.
        // Otherwise the URL goes through the request below, with that painter passed twice to
        // q_2.b.
        if (imageUrl != null && imageUrl.length != 0) {
            composer.Z(1119919724)
            val request = v3.h_2(composer.l(AndroidCompositionLocals_androidKt.b) as Context)
            request.c = if (URLUtil.isFileUrl(imageUrl)) File(Uri.parse(imageUrl).path ?: imageUrl) else imageUrl
            request.g = z3.a_2(100)
            q_2.b(
                request.a(),
                null,
                r7.a_2.S(s7.m_2.ic_upload_pic, composer, 0),
                r7.a_2.S(s7.m_2.ic_upload_pic, composer, 0),
                composer,
                65492
            )
            composer.r(false)
        } else {
            composer.Z(1119736886)
            u0_2.i(
                r7.a_2.S(s7.m_2.ic_upload_pic, composer, 0),
                null,
                androidx.compose.foundation.layout.a_2.h(o0.p_2.a, 24),
                null,
                null,
                0.0f,
                null,
                composer,
                432,
                120
            )
            composer.r(false)
        }
        composer.r(true)
    } else {
        composer.T()
    }
    val scope: t0_2? = composer.v()
    if (scope != null) {
        scope.d = X(modifier, imageUrl, changed)
    }
}

/**
 * Returns T? because a successful Task's result may be null.
 */
suspend fun <T> Task<T>.await(): T? {
    if (isComplete) {
        // For a task that is already complete, a stored exception is thrown first, cancellation
        // then becomes CancellationException, and only otherwise is the result returned. On this
        // path the caller does not suspend.
        val failure = exception
        if (failure != null) {
            throw failure
        }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return result
    }
    // The continuation is intercepted and passed to Ya.m_2, and a listener from ib.b_2 is added.
    // Per suspendCoroutineUninterceptedOrReturn, the coroutine suspends only when cancellable.r()
    // returns COROUTINE_SUSPENDED.
    return suspendCoroutineUninterceptedOrReturn { continuation ->
        val cancellable = Ya.m_2(1, continuation.intercepted())
        cancellable.s()
        addOnCompleteListener(ib.a_2.a, ib.b_2(cancellable, 0))
        cancellable.r()
    }
}

/**
 * Returns null when the transition's current state is null; otherwise it wraps the transition in
 * k1.t_2.
 */
fun wrapTransition(transition: O0): k1.t_2? {
    val currentState = transition.a.l()
    val wrapped: k1.t_2?
    if (currentState != null) {
        // The results of these lookups are not used
        val enumConstants = currentState.javaClass.enumConstants
        if (enumConstants != null) {
            Aa.n_2.l0(enumConstants)
        } else {
            j0_2.K(currentState)
        }
        if (transition.c == null) {
            currentState::class.simpleName
        }
        wrapped = k1.t_2(transition)
    } else {
        wrapped = null
    }
    return wrapped
}

// Metadata reading
@Throws(IOException::class)
fun readMetadata(buffer: MappedByteBuffer): o2.b_2 {
    // A duplicate has its own position, so the reads below do not move the caller's buffer
    // position. The directory fields are read big-endian.
    val data = buffer.duplicate()
    data.order(ByteOrder.BIG_ENDIAN)
    (data as Buffer).position(data.position() + 4)
    // The table count follows a skipped 4-byte field and is read unsigned: a raw short of -1
    // becomes 65535 and is rejected by the limit below.
    val tableCount = data.short.toInt() and 0xffff
    if (tableCount > 100) {
        throw IOException("Cannot read metadata.")
    }
    (data as Buffer).position(data.position() + 6)
    var groupIndex = 0
    var tableIndex = 0
    var metaOffset = -1L
    // Each 16-byte record holds a tag, a skipped int, an unsigned offset and another skipped int.
    while (true) {
        if (tableIndex >= tableCount) {
            // When no tag matches, metaOffset is reset to -1 because it still holds the last
            // record's offset.
            metaOffset = -1L
            break
        }
        val tag = data.int
        (data as Buffer).position(data.position() + 4)
        metaOffset = data.int.toLong() and 0xffffffffL
        (data as Buffer).position(data.position() + 4)
        // 'meta' table
        if (1835365473 == tag) {
            break
        }
        tableIndex++
    }
    if (metaOffset != -1L) {
        // The table offset is absolute, so only the distance from the current position is skipped.
        // The 12 bytes that precede the group count are then skipped as well.
        val skip = (metaOffset - data.position()).toInt()
        (data as Buffer).position(data.position() + skip)
        (data as Buffer).position(data.position() + 12)
        val groupCount = data.int.toLong() and 0xffffffffL
        while (groupIndex < groupCount) {
            // Each 12-byte entry holds a tag, an offset from the meta table start and a third int
            // that is read and dropped.
            val tag = data.int
            val offset = data.int.toLong() and 0xffffffffL
            data.int
            // 'Emji' or 'emji' group
            if (1164798569 != tag && 1701669481 != tag) {
                groupIndex++
                continue
            }
            (data as Buffer).position((offset + metaOffset).toInt())
            // The group data is read little-endian. For example, at position 200 a first int of 12
            // gives table position 212, and an int of 8 at 212 gives vtable position 204, whose
            // first short is stored in c.
            val metadataList = o2.b_2()
            data.order(ByteOrder.LITTLE_ENDIAN)
            val rootOffset = data.getInt(data.position())
            val tablePosition = data.position() + rootOffset
            metadataList.d = data
            metadataList.a = tablePosition
            val vtablePosition = tablePosition - data.getInt(tablePosition)
            metadataList.b = vtablePosition
            metadataList.c = (metadataList.d as ByteBuffer).getShort(vtablePosition).toInt()
            return metadataList
        }
    }
    // Reached when no meta table exists or when none of its entries carries a matching tag.
    throw IOException("Cannot read metadata.")
}
