/*
 * Implements ActionDispatcher's callback methods, and each one casts the shared target field to
 * the single type it expects and forwards to it. Insets go to a CoordinatorLayout, menu callbacks
 * to a presenter, call results to a future or a continuation, and install codes to a
 * ProfileInstallReceiver. Token results go to a TaskCompletionSource. Which cast succeeds depends
 * on the constructor that set target, so a method called on an instance built for another purpose
 * fails its cast. In c and u the kind field chooses the target type.
 */
package app.tuition.core

import A.E_2
import A.F_2
import N4.C0_2
import N4.F0_2
import N4.O1_2
import N4.q0_2
import N4.u0_2
import R1.l0_2
import R1.m_2
import R1.p0_2
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.profileinstaller.ProfileInstallReceiver
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import h2.P_2
import h2.a0_2
import h2.b0_2
import h2.d_2
import java.io.Serializable
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import p.C_2
import p.k_2
import v0.B_2
import v0.H_2

// Moved unchanged from ActionDispatcher, continued from ActionDispatcherLibrary.kt: its overrides of
// the libraries' interfaces. They stay out of the build.

    public override fun a(v: View, insets: p0_2): p0_2 {
        val layout = this.target as CoordinatorLayout
        // Work happens only when the insets differ by Objects.equals; equal insets are returned
        // untouched.
        if (!Objects.equals(layout.W2, insets)) {
            layout.W2 = insets
            // A positive insets.d() sets X2, and the layout is marked will-not-draw only when X2
            // is false and it has no background.
            val bool: Boolean = insets.d() > 0
            layout.X2 = bool
            layout.setWillNotDraw(!bool && layout.background == null)
            val lVar: l0_2 = insets.a
            if (!lVar.o()) {
                for (index in 0 until layout.childCount) {
                    val childAt: View = layout.getChildAt(index)
                    if (childAt.fitsSystemWindows
                        && (childAt.layoutParams as androidx.coordinatorlayout.widget.b_2).a != null
                        && lVar.o()
                    ) {
                        break
                    }
                }
            }
            // A layout pass is requested after every change of insets.
            layout.requestLayout()
        }
        return insets
    }

    override fun b(k: k_2, z: Boolean) {
        // When k is a C_2, c(false) is called on k.z.k() before k and z are passed to the
        // presenter's e callback, which is skipped when null.
        if (k is C_2) {
            k.z.k().c(false)
        }
        val callback = (this.target as androidx.appcompat.widget.k_2).e
        callback?.b(k, z)
    }

    override fun c(call: Vb.d_2<Any?>, t: Throwable) {
        when (this.kind) {
            // Kind 19 ends the future exceptionally with t; every other kind resumes the
            // continuation with Result.failure(t).
            19 -> {
                (this.target as Vb.h_2<Any?>).completeExceptionally(t)
            }
            else -> {
                (this.target as Ya.m_2<Any?>).resumeWith(Result.failure(t))
            }
        }
    }

    override fun d(i: Int, e: Serializable?) {
        // Code 9 and any code outside 1..11 map to an empty message.
        val logMessageForCode = when (i) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }

        // Codes 6, 7 and 8 log at error level with e attached, so e must be null or a Throwable;
        // for example d(7, ex) logs RESULT_IO_EXCEPTION with ex. The other codes log at debug
        // level, and every code becomes the receiver's result code.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", logMessageForCode)
        } else {
            Log.e("ProfileInstaller", logMessageForCode, e as Throwable?)
        }
        (this.target as ProfileInstallReceiver).setResultCode(i)
    }

    override fun e(size: Long, layoutDirection: o1.m_2, density: o1.c_2): H_2 {
        // Size, layout direction and density are ignored; each call wraps the same target in a new
        // B_2.
        return B_2(this.target as v0.h_2)
    }

    override fun f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun get(index: Int): E_2 {
        // Any index returns the target, which must be the F_2 that the (dampingRatio, stiffness)
        // constructor stores.
        return this.target as F_2
    }

    public fun getCategoryValue(thisObj: Any?, property: KProperty<*>): Any? {
        // This is the getter of a property delegate and returns the current item, possibly null;
        // updateCategoryValue is its setter.
        return this.target as J6.b_2?
    }

    override fun i(fileName: String): a3.a_2 {
        // fileName is unused; each call wraps the result of E() on the b3.b_2 target stored by the
        // openHelper constructor (kind 17).
        return S2.a_2((this.target as b3.b_2).E())
    }

    override fun j(str: String?) {
        val repo = this.target as C5.j_2
        repo.i.t("App check token changed, triggering app check token refresh", null)
        val connection = repo.c
        connection.x.t("App check token refreshed.", null, *emptyArray<Any>())
        // The token is stored in connection.r before the check, so it is kept even when
        // connection.a() is false.
        connection.r = str
        if (connection.a()) {
            if (str != null) {
                connection.i(false)
            } else {
                // Both checks hold on this branch, since a() was just true and r was set to the
                // null token.
                i7.c_2.E(connection.a(), "Must be connected to send unauth.")
                i7.c_2.E(connection.r == null, "App check token must not be set.")
                connection.m("unappcheck", false, Collections.emptyMap<String, Any>(), null)
            }
        }
    }

    public override fun l(appId: String?, name: String, params: Bundle?) {
        val empty = TextUtils.isEmpty(appId)
        val scion = this.target as O1_2
        // With a null or empty appId, the event name is only logged on W2's logger when W2 is set,
        // and nothing is scheduled.
        if (empty) {
            val q0Var: q0_2? = scion.W2
            if (q0Var != null) {
                val logger = q0Var.Z
                q0_2.k(logger)
                logger.i.b(name, "AppId not known when logging event")
            }
            return
        }
        scion.f().A(u0_2(this, appId, name, params))
    }

    override fun m(k: k_2): Boolean {
        val presenter = this.target as androidx.appcompat.widget.k_2
        // When k is the presenter's own c, the result is false and the callback is not called.
        if (k === presenter.c) {
            return false
        }
        // Any other k must be a C_2 with a non-null A, or checkNotNull throws
        // IllegalStateException; the result is the callback's, or false when e is null.
        checkNotNull((k as C_2).A)
        val callback = presenter.e
        return callback?.m(k) ?: false
    }

    /**
     * p completes the source with the token and t fails it with an Exception carrying the message;
     * a source accepts only one of the two, and a second set throws IllegalStateException.
     */
    override fun p(token: String) {
        (this.target as TaskCompletionSource<String>).setResult(token)
    }

    override fun t(message: String) {
        val exception = Exception(message)
        (this.target as TaskCompletionSource<String>).setException(exception)
    }

    override fun then(task: Task<Any?>): Any? {
        val successful = task.isSuccessful
        val wrapper = this.target as C4.c_2

        if (!successful) {
            val exception = task.exception
            Preconditions.checkNotNull(exception)
            Log.e(
                "RecaptchaCallWrapper",
                "Failed to get Recaptcha token, error - " + exception!!.message
                    + "\n\n Failing open with a fake token."
            )
            return wrapper.m0("NO_RECAPTCHA")
        }
        return wrapper.m0(task.result as String)
    }

    override fun u(call: Vb.d_2<Any?>, response: Vb.S_2<Any?>) {
        when (this.kind) {
            // Success is read from response.a.isSuccessful: success delivers response.b and
            // failure delivers N3.a_2(response) as the error. As in c, kind 19 means the future
            // and other kinds the continuation.
            19 -> {
                val successful = response.a.isSuccessful
                val future = this.target as Vb.h_2<Any?>
                if (successful) {
                    future.complete(response.b)
                } else {
                    future.completeExceptionally(N3.a_2(response))
                }
            }
            else -> {
                val successful = response.a.isSuccessful
                val continuation = this.target as Ya.m_2<Any?>
                if (successful) {
                    continuation.resumeWith(Result.success(response.b))
                } else {
                    continuation.resumeWith(Result.failure(N3.a_2(response)))
                }
            }
        }
    }

    public fun updateCategoryValue(thisObj: Any?, property: KProperty<*>, newValue: Any?) {
        val owner = thisObj as J6.d_2
        val newItem = newValue as J6.b_2?
        if (this.target as J6.b_2? != newItem) {
            val oldItem = this.target as J6.b_2?
            val items = owner.a
            if (oldItem != null) {
                items.remove(oldItem)
            }
            this.target = newItem
            if (newItem != null) {
                items.add(newItem)
            }
        }
    }

