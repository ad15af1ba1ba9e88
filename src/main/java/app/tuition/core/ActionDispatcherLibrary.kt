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

// Moved unchanged from ActionDispatcher: the members that are copies of library classes merged
// into it (Firebase measurement and database, Play services tasks, Retrofit's call callbacks,
// ProfileInstaller's diagnostics, CoordinatorLayout's insets listener, appcompat's menu presenter
// callback, Compose animation and shape internals, Room's SupportSQLiteDriver). No app code calls
// them and they need the libraries' private members; they stay out of the build. The class header
// named the libraries' interfaces:
// public class ActionDispatcher : u_2, A5.b_2, x_2, m_2, T1_2, O2.c_2, L_2, a3.b_2, g_2<Any?>, v_2, e_2,
//     Continuation<Any?, Any?> {

    companion object {
        @Volatile
        @JvmField
        var instance: ActionDispatcher? = null

        @JvmStatic
        fun ofCharCode(firstChar: String?): ActionDispatcher {
            // Only a string of exactly one character is mapped through F0_2.c. Null, empty or
            // longer input gives UNINITIALIZED, so the instance always gets kind 10.
            val c: C0_2 = if (!TextUtils.isEmpty(firstChar) && firstChar!!.length <= 1) {
                F0_2.c(firstChar[0])
            } else {
                C0_2.UNINITIALIZED
            }
            return ActionDispatcher(c, 10)
        }
    }

    public constructor(openHelper: b3.b_2) {
        this.kind = 17
        this.target = openHelper
    }

    /**
     * Kind 27 gets a state flow that starts at b0_2.b. Every other kind gets an empty HashSet.
     */
    public constructor(a: Int) {
        this.kind = a
        when (a) {
            27 -> {
                this.target = MutableStateFlow<a0_2>(b0_2.b)
            }
            else -> {
                this.target = HashSet<Any?>()
            }
        }
    }

    public constructor(dampingRatio: Float, stiffness: Float) {
        this.kind = 1
        this.target = F_2(dampingRatio, stiffness, 0.01f)
    }

    /**
     * This is true only when b is empty and the logger allows level 3, Log.DEBUG.
     */
    public fun isDebugLoggable(): Boolean {
        val obj: q0_2 = this.target as q0_2
        if (TextUtils.isEmpty(obj.b)) {
            val logger = obj.Z
            q0_2.k(logger)
            if (Log.isLoggable(logger.B(), 3)) {
                return true
            }
        }
        return false
    }

    public fun updateState(newState: a0_2) {
        val flow = this.target as MutableStateFlow<a0_2>
        // update may run this lambda more than once under contention, so it must stay free of side
        // effects.
        flow.update { current ->
            when {
                // S_2 and the initial b0_2.b are always replaced. A d_2 is replaced only by a
                // state with a larger a: current a = 2 with new a = 3 moves on, new a = 2 keeps
                // current. A P_2 is never left. Any other state throws.
                current is h2.S_2 || current == b0_2.b -> newState
                current is d_2 -> if (newState.a > current.a) newState else current
                current is P_2 -> current
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }

    public fun getCurrentState(): a0_2 {
        return (this.target as MutableStateFlow<a0_2>).value
    }
