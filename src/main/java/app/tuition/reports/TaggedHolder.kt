package app.tuition.reports

import A.c1_2
import A.t_2
import A5.o_2

import B.L_2

import C5.A_2
import C5.u_2
import C5.w_2

import app.backup.DateFormats
import app.backup.ReceiptContext
import app.format.AmountFormat
import app.ui.screens.FunctionLambda
import app.listing.ListingUiState
import app.listing.SenseRegistrar
import app.finance.model.FeeReceipt
import app.model.Student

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

import com.syst.tuitionapp2.data.local.useCaseModels.GoogleUser

import e6.q_2

import java.util.Optional

import okhttp3.ResponseBody

import org.apache.xmlbeans.impl.piccolo.xml.AttributesHolder

/**
 * Holds one wrapped object; [tag] tells which role an instance plays.
 */
class TaggedHolder : c1_2<t_2>, F5.e_2<Any?, Any?>, u_2, R1.f_2, Qb.a_2, Vb.g_2<Any?>, Vb.k_2<Any?, Any?>, S_2 {
    @JvmField
    var wrapped: Any? = null
    @JvmField
    val tag: Int

    constructor(marker: Char, tag: Int) {
        this.tag = tag
    }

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

    override fun h(relativePath: C5.h_2, value: Any?, accumulator: Any?): Any? {
        val node = value as s_2
        return (accumulator as C5.b_2).a((wrapped as C5.h_2).c(relativePath), node)
    }

    override fun i(index: Int) {}

    override fun j(index: Int, offset: Float) {}

    fun k(node: H_2) {
        if (!node.H()) {
            J0.a_2.b("DepthSortedSet.add called on an unattached node")
        }
        (wrapped as C0_2<H_2>).add(node)
    }

    fun l(path: Path) {
        val contents = wrapped as ArrayList<*>
        // Applies every visible trim path, last to first.
        for (i in contents.size - 1 downTo 0) {
            val trimPath = contents[i] as D3.t_2?
            if (trimPath != null && !trimPath.a) {
                // The first two values are scaled from 0–100 to 0–1, and the third is divided by
                // 360. For example, 50 becomes 0.5 and 90 becomes 0.25.
                O3.j_2.a(path, trimPath.d.l() / 100.0f, trimPath.e.l() / 100.0f, trimPath.f.l() / 360.0f)
            }
        }
    }

    suspend fun m(collector: L_2<Any?>): Nothing = (wrapped as bb.S_2<Any?>).b(collector)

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
        // A second listen for the same spec fails this check before anything is stored.
        i7.c_2.E(!listens.containsKey(spec), "listen() called twice for same QuerySpec.")
        if (logger.E()) {
            logger.t("Adding listen query: $spec", null)
        }
        val listen = o_2(callback, spec, tagId, hash)
        // The listen is recorded even when it is not sent now, so it stays in the map.
        listens.put(spec, listen)
        if (connection.a()) {
            connection.k(listen)
        }
        connection.b()
    }

    fun fillStudentTemplate(student: Student): String {
        val context = wrapped as ReceiptContext
        val withName = context.repository.templates().studentTemplate.replace("STUDENT_NAME", student.name)
        val user = (context.repository.currentUser.a as bb.S_2<*>).value as GoogleUser?
        var endDates = ""
        val institute = user?.instituteName ?: ""
        val withInstitute = withName.replace("INSTITUTE_NAME", institute)
        val fees = student.fees
        val dueBatches = fees.filter { it.dueAmount > 0.0 }
        // Uses List.toString, so the text keeps brackets, e.g. "[Math, Physics]". It is "[]" when
        // nothing is due.
        val withBatches = withInstitute.replace("BATCH_NAME", dueBatches.map { it.batchName }.toString())
        // Only the first fee with a positive due amount supplies DUE_DATE. With none, the
        // placeholder becomes empty.
        val firstDue = fees.firstOrNull { it.dueAmount > 0.0 }
        val dueDate = firstDue?.dueDate
        val withDueDate = withBatches.replace(
            "DUE_DATE",
            if (dueDate != null) DateFormats.format("dd/MM/yyyy", dueDate) else ""
        )
        var startDates = ""
        // If the transform throws, startDates stays empty, so DATE_START is removed instead of the
        // exception propagating.
        try {
            startDates = fees.filter { it.dueAmount > 0.0 }.joinToString(",", transform = FunctionLambda(6))
        } catch (e: Exception) {
        }
        val withStart = withDueDate.replace("DATE_START", startDates)
        // Same fallback as above: a failing transform leaves DATE_END empty.
        try {
            endDates = fees.filter { it.dueAmount > 0.0 }.joinToString(",", transform = FunctionLambda(7))
        } catch (e: Exception) {
        }
        // The amount is followed by "/-" as written.
        val withAmount = withStart.replace("DATE_END", endDates).replace("AMOUNT", "${student.amount}/-")
        return withAmount.replace(
            "MONTH_NAME",
            fees.filter { it.dueAmount > 0.0 }.joinToString("  ", transform = Aa.a_2(student, 7))
        )
    }

    override fun p(playTimeNanos: Long, initialValue: t_2, targetValue: t_2, initialVelocity: t_2): t_2 =
        (wrapped as q_2).p(playTimeNanos, initialValue, targetValue, initialVelocity)

    fun fillReceiptTemplate(feeReceipt: FeeReceipt): String {
        val context = wrapped as ReceiptContext
        val templates = context.repository.templates()
        val studentName = feeReceipt.student.name
        val withName = templates.receiptTemplate.replace("STUDENT_NAME", studentName)
        val user = (context.repository.currentUser.a as bb.S_2<*>).value as GoogleUser?
        var endDate = ""
        val institute = user?.instituteName ?: ""
        val withReceiptNo = withName.replace("INSTITUTE_NAME", institute)
            .replace("BATCH_NAME", feeReceipt.batch.name)
            .replace("RECEIPT_NO", feeReceipt.receiptNo)
        val monthName = Aa.a_2(feeReceipt, 6)
        val months = feeReceipt.months
        val withMonths = withReceiptNo.replace("MONTH_NAME", months.joinToString(transform = monthName))
        val paymentDate = feeReceipt.paymentDate
        val withPaymentDate = withMonths.replace("PAYMENT_DATE", DateFormats.format("dd/MM/yyyy", paymentDate))
        // START_DATE and END_DATE both come from the first month only. With no months, or a null
        // end date, they are left empty.
        val startDate = months.firstOrNull()?.startDate
        val withStartDate = withPaymentDate.replace(
            "START_DATE",
            if (startDate != null) DateFormats.format("dd/MM/yyyy", startDate) else ""
        )
        val firstMonth = months.firstOrNull()
        if (firstMonth != null) {
            val end = firstMonth.endDate
            if (end != null) {
                endDate = DateFormats.format("dd/MM/yyyy", end)
            }
        }
        // "DATE" must be replaced last: it is part of "PAYMENT_DATE", "START_DATE" and "END_DATE",
        // so replacing it earlier would break those placeholders.
        return withStartDate.replace("END_DATE", endDate)
            .replace("DATE", DateFormats.format("dd/MM/yyyy", paymentDate))
            .replace("AMOUNT", AmountFormat.format(feeReceipt.amount))
    }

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
        val listen = connection.f(spec)
        // A request is sent only for a known listen while a() holds. b() runs either way.
        if (listen != null && connection.a()) {
            val request = HashMap<String, Any?>()
            val listenSpec = listen.b
            request["p"] = i7.c_2.N(listenSpec.a)
            val tagId = listen.d
            // "q" and "t" are added only for tagged listens.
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

    override fun toString(): String = when (tag) {
        10 -> wrapped.toString()
        17 -> "ContentInfoCompat{$wrapped}"
        else -> super.toString()
    }

    override fun u(call: Vb.d_2<Any?>, response: Vb.S_2<Any?>) {
        (wrapped as Vb.h_2<Any?>).complete(response)
    }

    fun w(tableIds: Set<Int>) {
        // An empty set returns before any swap, so readers never see a new array for a no-op.
        if (tableIds.isEmpty()) return
        // Bumps the version of every listed table, retrying until the swap succeeds.
        var cur: IntArray; var next: IntArray; var tt: bb.S_2<IntArray>
        // Compare-and-set retry: if another writer changes the array between the read and the
        // swap, the loop rebuilds from the new value. For example, [3, 5, 0] with ids {0, 2}
        // becomes [4, 5, 1]. Ids outside 0 until size are ignored.
        do { tt = wrapped as bb.S_2<IntArray>; cur = tt.value; next = IntArray(cur.size) { i -> if (tableIds.contains(i)) cur[i] + 1 else cur[i] } }
        while (!tt.m(cur, next))
    }

    fun x(node: H_2): Boolean {
        if (!node.H()) {
            J0.a_2.b("DepthSortedSet.remove called on an unattached node")
        }
        return (wrapped as C0_2<H_2>).remove(node)
    }

    fun applySearchFilter(query: String) {
        val registrar = wrapped as SenseRegistrar
        val stateFlow = registrar.mutableUiState
        // Retried until the swap succeeds, so a concurrent state change is not overwritten. Items
        // are taken from uiState, not from current.
        do {
            val current = stateFlow.value
            val state = current as ListingUiState
            val readonlyState = registrar.uiState
            val searchState = ((readonlyState.a as bb.S_2<*>).value as ListingUiState).searchState
            val isSearching = query.length > 0
            // The match is case-sensitive. An empty query restores the full list and clears
            // isSearching.
            val items = if (query.length > 0) {
                ((readonlyState.a as bb.S_2<*>).value as ListingUiState).content.items
                    .filter { it.name.contains(query, false) }
            } else {
                ((readonlyState.a as bb.S_2<*>).value as ListingUiState).content.items
            }
        } while (!stateFlow.m(
                current,
                state.copy(searchState = searchState.copy(results = items, query = query, isSearching = isSearching))
            )
        )
    }

    fun z(bundle: Bundle, origin: String) {
        val measurement = wrapped as q0_2
        val scheduler = measurement.U2
        q0_2.k(scheduler)
        scheduler.q()
        // When e() is true, nothing is stored, although the scheduler check above still runs.
        if (!measurement.e()) {
            // The bundle is stored as a URI whose path is the origin and whose query holds the entries.
            val uri: String? = if (bundle.isEmpty) {
                null
            } else {
                // An empty origin is stored under the path "auto".
                val path = if (origin.isEmpty()) "auto" else origin
                val builder = Uri.Builder()
                builder.path(path)
                for (key in bundle.keySet()) {
                    builder.appendQueryParameter(key, bundle.getString(key))
                }
                builder.build().toString()
            }
            // An empty bundle yields a null uri, so neither the uri nor the timestamp is written.
            if (!TextUtils.isEmpty(uri)) {
                val storage = measurement.Y
                q0_2.i(storage)
                storage.j3.i(uri)
                val now = System.currentTimeMillis()
                // This timestamp is what A() and B() later read from k3.
                storage.k3.b(now)
            }
        }
    }

    constructor(source: g6.c_2) {
        tag = 16
        wrapped = source.b
    }

    override fun getValue(qName: String): String = (wrapped as AttributesHolder).getValue(qName)

    constructor(wrapped: Any?, tag: Int) {
        this.tag = tag; this.wrapped = wrapped
    }

    constructor(client: M4.a_2, listener: c1.h_2) {
        tag = 23
        wrapped = listener
        val callback = Y4.b_2(this, 1)
        client.a.zzC(callback)
    }

    constructor(tag: Int, marker: Byte) {
        this.tag = tag
        // Tag 10 holds the node set used by k() and x(). Every other tag gets the list that l()
        // reads.
        wrapped = when (tag) {
            10 -> C0_2<H_2>(M0.f_2.b)
            else -> ArrayList<Any?>()
        }
    }

    constructor(info: ContentInfo) {
        tag = 17
        wrapped = info
    }

    constructor(tableCount: Int) {
        tag = 14
        // Starts with one zero version per table, and w() increments the entries.
        wrapped = bb.H_2.c(IntArray(tableCount))
    }

    constructor(dampingRatio: Float, stiffness: Float, visibilityThreshold: t_2?) {
        this.tag = 1
        // A null threshold selects g6.c_2 instead of L3.d_2.
        val animations: Any = if (visibilityThreshold != null) {
            L3.d_2(dampingRatio, stiffness, visibilityThreshold)
        } else {
            g6.c_2(dampingRatio, stiffness)
        }
        wrapped = q_2(animations, 1)
    }

    companion object {
        @JvmField
        var instance: TaggedHolder? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): TaggedHolder =
            instance ?: TaggedHolder('\u0000', 0).also { instance = it }
    }
}
