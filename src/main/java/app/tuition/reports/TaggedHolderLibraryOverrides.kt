/*
 * Continues TaggedHolder's members, each of which casts the shared wrapped field to the type its
 * constructor stored and delegates to it; tag records which constructor ran. The constructors
 * below choose wrapped: a ContentInfo, an AttributesHolder, a q_2 built from damping and
 * stiffness, or a holder of one int per table. The Int-and-Byte constructor picks a C0_2 for tag
 * 10 and an empty ArrayList for any other tag. A method works only on an instance whose wrapped
 * has the type that method casts to.
 */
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

// Moved unchanged from TaggedHolder, continued from TaggedHolderLibrary.kt: more of its library
// members. They stay out of the build.

    override fun h(relativePath: C5.h_2, value: Any?, accumulator: Any?): Any? {
        val node = value as s_2
        // The path is resolved against the wrapped path with c, and a's result for it and the node
        // is returned.
        return (accumulator as C5.b_2).a((wrapped as C5.h_2).c(relativePath), node)
    }

    /**
     * i and j ignore their arguments and do nothing.
     */
    override fun i(index: Int) {}

    override fun j(index: Int, offset: Float) {}

    fun k(node: H_2) {
        // A node whose H() is false is reported through J0.a_2.b before the add.
        if (!node.H()) {
            J0.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (wrapped as C0_2<H_2>).add(node)
    }

    fun l(path: Path) {
        val contents = wrapped as ArrayList<*>
        // Applies every visible trim path, last to first.
        for (i in contents.size - 1 downTo 0) {
            // Null entries and entries whose a is true are skipped. d and e are divided by 100 and
            // f by 360, so 50, 100 and 90 become 0.5, 1.0 and 0.25.
            val trimPath = contents[i] as D3.t_2?
            if (trimPath != null && !trimPath.a) {
                O3.j_2.a(path, trimPath.d.l() / 100.0f, trimPath.e.l() / 100.0f, trimPath.f.l() / 360.0f)
            }
        }
    }

    /**
     * The Nothing return type means this never returns normally.
     */
    suspend fun m(collector: L_2<Any?>): Nothing = (wrapped as bb.S_2<Any?>).b(collector)

    /**
     * The spec must not already be in connection.o, which E asserts. The new o_2 is stored there
     * and sent with k only while connection.a() is true, and connection.b() runs last in every
     * case; logging happens only when logger.E() is true.
     */
    override fun n(query: H5.h_2, queryTag: w_2?, hash: A_2, listener: A_2) {
        val connection = (wrapped as C5.j_2).c
        val path = query.a.a()
        val params = query.b.a()
        val tagId = queryTag?.a
        val callback = p_2(4, this, listener, false)
        val spec = A5.q_2(path, params)
        val logger = connection.x
        if (logger.E()) {
            logger.t("Listening on $spec", null)
        }
        val listens = connection.o
        i7.c_2.E(!listens.containsKey(spec), "listen() called twice for same QuerySpec.")
        if (logger.E()) {
            logger.t("Adding listen query: $spec", null)
        }
        val listen = o_2(callback, spec, tagId, hash)
        listens.put(spec, listen)
        if (connection.a()) {
            connection.k(listen)
        }
        connection.b()
    }

    override fun p(playTimeNanos: Long, initialValue: t_2, targetValue: t_2, initialVelocity: t_2): t_2 =
        (wrapped as q_2).p(playTimeNanos, initialValue, targetValue, initialVelocity)

    override fun r(initialValue: t_2, targetValue: t_2, initialVelocity: t_2): t_2 =
        (wrapped as q_2).r(initialValue, targetValue, initialVelocity)

    override fun s(query: H5.h_2) {
        val connection = (wrapped as C5.j_2).c
        val path = query.a.a()
        val params = query.b.a()
        val spec = A5.q_2(path, params)
        val logger = connection.x
        if (logger.E()) {
            logger.t("unlistening on $spec", null)
        }
        // f gives back the stored listen for the spec. Only when one exists and a() is true is an
        // "n" request sent, with "q" and "t" added only for a listen that has a tag id.
        val listen = connection.f(spec)
        if (listen != null && connection.a()) {
            val request = HashMap<String, Any?>()
            val listenSpec = listen.b
            request["p"] = i7.c_2.N(listenSpec.a)
            val tagId = listen.d
            if (tagId != null) {
                request["q"] = listenSpec.b
                request["t"] = tagId
            }
            connection.m("n", false, request, null)
        }
        connection.b()
    }

    override fun t(playTimeNanos: Long, initialValue: t_2, targetValue: t_2, initialVelocity: t_2): t_2 =
        (wrapped as q_2).t(playTimeNanos, initialValue, targetValue, initialVelocity)

    /**
     * The future completes with the response object itself, not its body.
     */
    override fun u(call: Vb.d_2<Any?>, response: Vb.S_2<Any?>) {
        (wrapped as Vb.h_2<Any?>).complete(response)
    }

    fun w(tableIds: Set<Int>) {
        if (tableIds.isEmpty()) return
        // Bumps the version of every listed table, retrying until the swap succeeds.
        var cur: IntArray; var next: IntArray; var tt: bb.S_2<IntArray>
        // For example, versions [3,5,7] with tableIds {0,2} become [4,5,8], and ids outside the
        // array are ignored. The loop repeats while m(cur, next) returns false and recomputes from
        // a fresh value each time.
        do { tt = wrapped as bb.S_2<IntArray>; cur = tt.value; next = IntArray(cur.size) { i -> if (tableIds.contains(i)) cur[i] + 1 else cur[i] } }
        while (!tt.m(cur, next))
    }

    fun x(node: H_2): Boolean {
        if (!node.H()) {
            J0.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        // The same check as k runs first, and the result is whether remove found the node.
        return (wrapped as C0_2<H_2>).remove(node)
    }

    fun z(bundle: Bundle, origin: String) {
        val measurement = wrapped as q0_2
        val scheduler = measurement.U2
        q0_2.k(scheduler)
        // q() on U2 always runs; when measurement.e() is true, nothing else happens.
        scheduler.q()
        if (!measurement.e()) {
            // The bundle is stored as a URI whose path is the origin and whose query holds the entries.
            val uri: String? = if (bundle.isEmpty) {
                null
            } else {
                // An empty origin becomes the path "auto"; for example, origin "app" with entry
                // k=v gives "app?k=v".
                val path = if (origin.isEmpty()) "auto" else origin
                val builder = Uri.Builder()
                builder.path(path)
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                builder.build().toString()
            }
            // An empty bundle yields a null uri, so neither j3 nor the k3 time is updated.
            if (!TextUtils.isEmpty(uri)) {
                val storage = measurement.Y
                q0_2.i(storage)
                storage.j3.i(uri)
                val now = System.currentTimeMillis()
                storage.k3.b(now)
            }
        }
    }

    /**
     * Tag 16 wraps source.b, which the AttributesHolder methods read.
     */
    constructor(source: g6.c_2) {
        tag = 16
        wrapped = source.b
    }

    override fun getValue(qName: String): String = (wrapped as AttributesHolder).getValue(qName)

    /**
     * Tag 23 wraps the listener and registers a Y4.b_2 built on this through client.a.zzC before
     * construction finishes.
     */
    constructor(client: M4.a_2, listener: c1.h_2) {
        tag = 23
        wrapped = listener
        val callback = Y4.b_2(this, 1)
        client.a.zzC(callback)
    }

    /**
     * marker is not used. Tag 10 wraps the C0_2 that k and x expect; any other tag wraps the list
     * that l reads.
     */
    constructor(tag: Int, marker: Byte) {
        this.tag = tag
        wrapped = when (tag) {
            10 -> C0_2<H_2>(M0.f_2.b)
            else -> ArrayList<Any?>()
        }
    }

    constructor(info: ContentInfo) {
        tag = 17
        wrapped = info
    }

    /**
     * Tag 14 starts every table's version at zero, so 3 tables give [0,0,0], which w then
     * increments.
     */
    constructor(tableCount: Int) {
        tag = 14
        wrapped = bb.H_2.c(IntArray(tableCount))
    }

    /**
     * Tag 1 uses L3.d_2 when visibilityThreshold is non-null and g6.c_2 otherwise. Either one is
     * wrapped in a q_2 with 1, which b, p, r and t forward to.
     */
    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: t_2?) {
        this.tag = 1
        val animations: Any = if (visibilityThreshold != null) {
            L3.d_2(dampingRatio, stiffness, visibilityThreshold)
        } else {
            g6.c_2(dampingRatio, stiffness)
        }
        wrapped = q_2(animations, 1)
    }

