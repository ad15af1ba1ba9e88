package app.tuition.reports

import A.t_2
import A5.o_2
import B.L_2
import C5.A_2
import C5.w_2
import K5.s_2
import M0.C0_2
import M0.H_2
import N4.F_2
import N4.q0_2
import S.p_2
import android.content.ClipData
import android.graphics.Path
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.ContentInfo
import androidx.appcompat.widget.S_2
import e6.q_2
import java.util.Optional
import okhttp3.ResponseBody
import org.apache.xmlbeans.impl.piccolo.xml.AttributesHolder

// Moved unchanged from TaggedHolder: the members that are copies of library classes merged into
// it (Firebase measurement and database, Compose animation and DepthSortedSet, Retrofit's
// CompletableFuture and Optional adapters, ContentInfoCompat, XMLBeans attributes, Lottie trim
// paths, Room's invalidation versions, Play services client callback). No app code calls them and
// they need the libraries' private members; they stay out of the build. The class header named the
// libraries' interfaces:
// class TaggedHolder : c1_2<t_2>, F5.e_2<Any?, Any?>, u_2, R1.f_2, Qb.a_2, Vb.g_2<Any?>, Vb.k_2<Any?, Any?>, S_2 {

    fun A(): Boolean {
        val storage = (wrapped as q0_2).Y
        q0_2.i(storage)
        return storage.k3.a() > 0L
    }

    /**
     * True only when a timestamp was stored and more time than the configured limit has passed
     * since then.
     */
    fun B(): Boolean {
        if (!A()) {
            return false
        }
        val measurement = wrapped as q0_2
        val now = System.currentTimeMillis()
        val storage = measurement.Y
        q0_2.i(storage)
        // A() already ensured the stored timestamp is positive, so elapsed is measured from a real
        // value.
        val elapsed = now - storage.k3.a()
        val flag = F_2.i0
        return elapsed > measurement.i.y(null, flag)
    }

    override fun a(): Boolean = false

    override fun b(initialValue: t_2, targetValue: t_2, initialVelocity: t_2): Long =
        (wrapped as q_2).b(initialValue, targetValue, initialVelocity)

    override fun c(call: Vb.d_2<Any?>, throwable: Throwable) {
        (wrapped as Vb.h_2<Any?>).completeExceptionally(throwable)
    }

    override fun d(): ClipData = (wrapped as ContentInfo).clip

    override fun e(value: Any?): Any? {
        val body = value as ResponseBody
        // A null converter result becomes an empty Optional instead of null.
        return Optional.ofNullable((wrapped as Vb.k_2<ResponseBody, *>).e(body))
    }

    override fun f(index: Int) {}

    override fun g(): ContentInfo = wrapped as ContentInfo

    override fun getFlags(): Int = (wrapped as ContentInfo).flags

    override fun getLength(): Int = (wrapped as AttributesHolder).length

    override fun getLocalName(index: Int): String = ""

    /**
     * Interned, so equal names share one String instance.
     */
    override fun getQName(index: Int): String = (wrapped as AttributesHolder).getName(index).intern()

    override fun getSource(): Int = (wrapped as ContentInfo).source

    override fun getType(index: Int): String = (wrapped as AttributesHolder).getType(index).intern()

    override fun getURI(index: Int): String = ""

    override fun getValue(index: Int): String = (wrapped as AttributesHolder).getValue(index)
