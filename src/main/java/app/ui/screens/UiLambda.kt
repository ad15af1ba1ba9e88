/*
 * Packs many small callbacks into one class: the id given at construction picks which branch of
 * invoke runs, and two untyped captured values supply that branch's inputs. Most branches treat
 * the argument as a J.k_2 and hand it item blocks. Each block is built from a list, a key from
 * B8.c_2, and content from A6.d_2 or D7.d_2 wrapped by k0.c_2 with a fixed number and true, then
 * passed to p with the list size. Other branches dial a phone number, run an editor call under a
 * lock, start storage metadata requests, move an observer between owners, adjust a builder, or
 * write a packed integer into two Z6.g_2 delegates. Branches 1, 6 and 7 return a newly built
 * object, and the rest return za.q_2.a.
 */
package app.ui.screens

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import c0.b1_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import okhttp3.internal.cache.DiskLruCache

/**
 * Implements Na.c_2 with a single invoke. The three constructor values are public JVM fields
 * declared val, so one instance always runs the same branch with the same captures.
 */
class UiLambda(
    @JvmField val branchId: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : Na.c_2
{
    // Depending on the branch, arg is cast to J.k_2, K.i_2, G2.F_2, String, Int, v0.e_2 or the
    // storage f_2. Branches 1, 6, 7, 8 and 26 ignore it.
    override fun invoke(arg: Any?): Any?
    {
        when(branchId)
        {
            // The list branches share one shape. B8.c_2 gets the list plus a per-branch number,
            // the content builder gets its own number, and p receives the list size, so one call
            // covers every item. An empty list still passes size 0.
            28 ->
            {
                val state = firstCapture as q8.c_2
                val items = state.c
                
                val itemKey = B8.c_2(items, 28)
                val itemContent = A6.d_2(15,items,secondCapture as q8.j_2)
                val contentType = k0.c_2(-632812321,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            // The output comes in a fixed order: a header from x0_2, a block from A0_2, one entry
            // per element of state.j, then a footer from l9.b_2. Reordering these calls reorders
            // what the list receives.
            27 ->
            {
                val list       = arg as J.k_2
                val state      = firstCapture as l9.h_2
                
                val header = x0_2(state,9)
                J.k_2.o(list, k0.c_2(2118408992,header,true))
                
                val controller = secondCapture as l9.p_2
                
                val content = A0_2(14,state,controller)
                J.k_2.o(list, k0.c_2(-42438263,content,true))
                
                val items = state.j
                
                val itemKey = B8.c_2(items,26)
                val itemContent = D7.d_2(items,state,controller,5)
                val contentType = k0.c_2(-1091073711,itemContent,true)
                
                list.p(items.size, null, itemKey, contentType)
                
                val footer = l9.b_2(controller,1)
                J.k_2.o(list, k0.c_2(-1160618776,footer,true))
                
                return za.q_2.a
            }
            // The editor's c call runs while holding the monitor of the captured DiskLruCache. It
            // therefore cannot interleave with other code that synchronizes on that same cache
            // instance.
            26 ->
            {
                val abstractSource = firstCapture as DiskLruCache
                val closeHandler = secondCapture as DiskLruCache.Editor
                
                synchronized(abstractSource)
                {
                    closeHandler.c()
                }
                
                return za.q_2.a
            }
            25 ->
            {
                // The captured c0.b0_2 is set to false before Pa.a_2.J is called. The third
                // argument is the current time in milliseconds as a decimal string, e.g. 1234
                // gives "1234", so two calls within the same millisecond pass the same string.
                val fileUri = arg as v0.e_2
                
                (secondCapture as c0.b0_2).setValue(false)
                
                val state      = firstCapture as k9.f_2
                val controller = state.a as k9.g_2
                
                val ctx: Context = controller.c.a
                
                // The callback is Aa.a_2 built from the controller with 24. The context passed
                // alongside it comes from controller.c.a.
                val onResultCallback = Aa.a_2(controller,24)
                
                Pa.a_2.J(ctx,fileUri,System.currentTimeMillis().toString(),onResultCallback)
                
                return za.q_2.a
            }
            24 ->
            {
                val phoneNumber = arg as String
                
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place a
                // call. A null activity skips the attempt, and any exception from parsing or
                // starting the activity is swallowed. In every case g6.c_2.v(null) still runs
                // afterwards.
                val activity = firstCapture as Activity?
                if(activity != null)
                {
                    try
                    {
                        // The number is inserted as given, so "555 0100" becomes "tel:555 0100"
                        // without any encoding step.
                        val uri = Uri.parse("tel:$phoneNumber")
                        activity.startActivity(Intent(Intent.ACTION_DIAL,uri))
                    }
                    catch(e: Exception)
                    {
                        // ignored
                    }
                }
                
                (secondCapture as g6.c_2).v(null)
                
                return za.q_2.a
            }
            23 ->
            {
                val list       = arg as J.k_2
                val state      = firstCapture as i9.h_2
                // When state.j is non-null, only the i9.f_2 header built with 2 is emitted in the
                // first part. Otherwise the items of state.k follow as one block, then the x0_2
                // footer.
                val selection  = state.j
                val controller = secondCapture as g6.c_2
                val items      = state.k
                
                if(selection != null)
                {
                    val header = i9.f_2(state,controller,2)
                    J.k_2.o(list, k0.c_2(-1280870793,header,true))
                }
                else
                {
                    val itemKey     = B8.c_2(items,23)
                    val content     = D7.d_2(items,state,controller,4)
                    val itemContent = k0.c_2(-1091073711,content,true)
                    
                    list.p(items.size, null, itemKey, itemContent)
                    
                    val footer = x0_2(controller,7)
                    J.k_2.o(list, k0.c_2(-1476885120,footer,true))
                }
                
                // This check runs regardless of the branch above. With items [a], the trailing
                // header is added. With no items, it is added only when state.m has exactly one
                // element, so m of size 0 or 2 adds nothing.
                if(!items.isEmpty() || state.m.size == 1)
                {
                    val header = i9.f_2(state,controller,4)
                    J.k_2.o(list, k0.c_2(909928750,header,true))
                }
                
                return za.q_2.a
            }
            22 ->
            {
                val state = firstCapture as g9.b_2
                val items = state.b
                
                val itemKey = B8.c_2(items,22)
                val itemContent = A6.d_2(11,items,secondCapture as g9.d_2)
                val contentType = k0.c_2(-632812321,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            21 ->
            {
                val state = firstCapture as b9.c_2
                val items = state.a
                
                // B8.c_2 gets 20 while A6.d_2 gets 10. The content is wrapped with a different
                // k0.c_2 constant than the one used by most list branches.
                val itemKey = B8.c_2(items,20)
                val itemContent = A6.d_2(10,items,secondCapture as g6.c_2)
                val contentType = k0.c_2(-1091073711,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            20 ->
            {
                val image       = arg as v0.e_2
                val isLoading   = secondCapture as c0.b0_2
                
                // The flag is cleared before anything else, and nothing in this branch sets it
                // back. Ya.N_2.r then receives O_2.i(viewModel), two nulls, a Z8.f_2 holding the
                // view model and the image, and 3.
                isLoading.setValue(false)
                
                val state       = firstCapture as L3.d_2
                val viewModel   = state.b as Z8.h_2
                
                Ya.N_2.r(androidx.lifecycle.O_2.i(viewModel), null, null, Z8.f_2(viewModel, image, null), 3)
                
                return za.q_2.a
            }
            19 ->
            {
                val state       = firstCapture as W8.d_2
                val eventHandler = secondCapture as W8.e_2
                
                // A single entry is emitted, built by A0_2 from 7, the state and the event
                // handler.
                val content = A0_2(7,state,eventHandler)
                J.k_2.o(arg as J.k_2, k0.c_2(1818265635,content,true))
                
                return za.q_2.a
            }
            18 ->
            {
                // Here the first capture is the list itself rather than a state object that holds
                // it.
                val items = firstCapture as List<*>
                
                val itemKey = B8.c_2(items,15)
                val itemContent = A6.d_2(8,items,secondCapture as U8.b_2)
                val contentType = k0.c_2(-632812321,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            17 ->
            {
                val state = firstCapture as T8.f_2
                val items = state.a
                
                val itemKey = B8.c_2(items,14)
                val itemContent = A6.d_2(7,items,secondCapture as q4.i_2)
                val contentType = k0.c_2(-632812321,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            16 ->
            {
                // The output order is: headers 0 and 1, the handle.f block, the T7.d_2 divider,
                // header 2, then the handle.g block. Every T7.c_2 call uses the same handle and
                // controller; only the trailing number varies.
                val list        = arg as J.k_2
                val handle      = firstCapture as T7.j_2
                val controller  = secondCapture as T7.q_2
                
                val firstHeader = T7.c_2(handle,controller,0)
                J.k_2.o(list, k0.c_2(-1209148589,firstHeader,true))
                
                val secondHeader = T7.c_2(handle,controller,1)
                J.k_2.o(list, k0.c_2(-2039889846,secondHeader,true))
                
                val style       = handle.f
                
                val styleKey     = B8.c_2(style,13)
                // The two blocks differ in the last T7.i_2 argument (1 here, 0 for students) and
                // in the k0.c_2 constant wrapping them.
                val styleContent = T7.i_2(style,handle,controller,1)
                list.p(style.size, null, styleKey, k0.c_2(-1091073711,styleContent,true))
                
                val divider = T7.d_2(controller,0)
                J.k_2.o(list, k0.c_2(-1989204853,divider,true))
                
                val thirdHeader = T7.c_2(handle,controller,2)
                J.k_2.o(list, k0.c_2(-1938519860,thirdHeader,true))
                
                val students    = handle.g
                
                val studentKey     = B8.c_2(students,12)
                val studentContent = T7.i_2(students,handle,controller,0)
                list.p(students.size, null, studentKey, k0.c_2(-632812321,studentContent,true))
                
                return za.q_2.a
            }
            15 ->
            {
                // One metadata request starts per reference in listResult.b, and nothing waits
                // here, so results arrive later through the success callbacks. An empty list
                // starts no request at all.
                val listResult  = arg as com.google.firebase.storage.f_2
                val results     = ArrayList<Any?>()
                val total       = listResult.b.size
                // This object is created once and shared by every success callback, together with
                // total. Total is the reference count, fixed before the loop.
                val completed   = kotlin.jvm.internal.v_2()
                
                @Suppress("UNCHECKED_CAST")
                for(reference in listResult.b as ArrayList<com.google.firebase.storage.i_2>)
                {
                    // Only the last path segment is kept: "/docs/a.pdf" gives "a.pdf", and a path
                    // without '/' stays as it is.
                    var label = reference.a.path
                    val labelSlash = label.lastIndexOf('/')
                    if(labelSlash != -1)
                    {
                        label = label.substring(labelSlash + 1)
                    }
                    
                    // metadata request for this reference
                    val source = TaskCompletionSource<Any?>()
                    // The request object is filled field by field. Its e field is set from m6.e_2
                    // further down, just before the object is handed to execute.
                    val metadataTask = N4.u0_2()
                    metadataTask.b = reference
                    metadataTask.c = source
                    
                    val storageUri = reference.a
                    // Rebuilding the URI with an empty path gives the bucket root. Its last
                    // segment is compared below with the reference's last segment, and equal
                    // segments throw IllegalArgumentException before execute is reached for that
                    // reference.
                    val rootUri = storageUri.buildUpon().path("").build()
                    com.google.android.gms.common.internal.J_2.a("storageUri cannot be null", rootUri != null)
                    val storage = reference.b
                    com.google.android.gms.common.internal.J_2.a("FirebaseApp cannot be null", storage != null)
                    
                    var rootName = rootUri.path
                    val rootSlash = rootName.lastIndexOf('/')
                    if(rootSlash != -1)
                    {
                        rootName = rootName.substring(rootSlash + 1)
                    }
                    var referenceName = storageUri.path
                    val referenceSlash = referenceName.lastIndexOf('/')
                    if(referenceSlash != -1)
                    {
                        referenceName = referenceName.substring(referenceSlash + 1)
                    }
                    if(rootName == referenceName)
                    {
                        throw IllegalArgumentException("getMetadata() is not supported at the root of the bucket.")
                    }
                    
                    val app = storage.a
                    app.b()
                    val authProvider = storage.b
                    // Both providers are optional: a null provider leaves the matching value null.
                    // The get result is also cast to a nullable type, so m6.e_2 may receive null
                    // for either value.
                    val auth = if(authProvider != null) authProvider.get() as f5.a_2? else null
                    val appCheckProvider = storage.c
                    val appCheck = if(appCheckProvider != null) appCheckProvider.get() as d5.b_2? else null
                    val context: Context = app.a
                    metadataTask.e = m6.e_2(context,auth,appCheck)
                    // execute is called inside the loop, so each reference's request is handed off
                    // before the next reference is processed.
                    V4.b_2.d.execute(metadataTask)
                    
                    val task: Task<Any?> = source.task
                    // The first capture goes to the success path along with the shared results
                    // list, this reference's label, completed and total. The second capture is
                    // used only on failure, through R8.f_2 with 1.
                    val purchase = firstCapture as R8.i_2
                    val onSuccess = R8.g_2(results,label,completed,total,purchase)
                    
                    task.addOnSuccessListener(B9.b_2(onSuccess,4))
                        .addOnFailureListener(R8.f_2(secondCapture as R8.i_2,1))
                }
                
                return za.q_2.a
            }
            14 ->
            {
                val gridScope       = arg as K.i_2
                val state           = firstCapture as R7.d_2
                val activeCells     = ArrayList<Any?>()
                val inactiveCells   = ArrayList<Any?>()
                
                // Cells are split on whether d equals t7.a_2.Active, keeping their original order
                // within each group.
                for(cell in state.b as Iterable<*>)
                {
                    if((cell as v7.c_2).d == t7.a_2.Active)
                    {
                        activeCells.add(cell)
                        continue
                    }
                    inactiveCells.add(cell)
                }
                
                // The leading header needs both groups to be non-empty. For example, 3 active and
                // 0 inactive cells give no headers, a block of 3 and an empty block. 0 active and
                // 2 inactive cells give only the second header.
                if(activeCells.isNotEmpty() && inactiveCells.isNotEmpty())
                {
                    K.i_2.o(gridScope, u0_2(26), R7.l.a)
                }
                
                val onCellClick     = secondCapture as R7.j_2
                // Both blocks use the same span and onCellClick. They differ only in the last
                // R7.c_2 argument (1 for active, 0 for inactive) and in the B8.c_2 number.
                val span            = K.g_2.b
                val intervals: L.W  = gridScope.c
                
                val activeKey       = B8.c_2(activeCells,9)
                val activeContent   = R7.c_2(activeCells,onCellClick,1)
                // The active block is added through intervals.a even when it is empty, so its
                // count can be 0.
                intervals.a(activeCells.size, K.f_2(null, span, activeKey, k0.c_2(699646206,activeContent,true)))
                
                if(inactiveCells.isNotEmpty())
                {
                    K.i_2.o(gridScope, u0_2(27), R7.l.b)
                }
                
                val inactiveKey     = B8.c_2(inactiveCells,10)
                val inactiveContent = R7.c_2(inactiveCells,onCellClick,0)
                intervals.a(inactiveCells.size, K.f_2(null, span, inactiveKey, k0.c_2(699646206,inactiveContent,true)))
                
                return za.q_2.a
            }
            13 ->
            {
                val list        = arg as J.k_2
                val state       = firstCapture as O7.f_2
                val controller  = secondCapture as O7.k_2
                
                // Four fixed entries are emitted in ascending order, each from O7.b_2 with index 1
                // to 4 and the same state and controller.
                J.k_2.o(list, k0.c_2(1470999709,O7.b_2(1,state,controller),true))
                J.k_2.o(list, k0.c_2(447391316,O7.b_2(2,state,controller),true))
                J.k_2.o(list, k0.c_2(-971932715,O7.b_2(3,state,controller),true))
                J.k_2.o(list, k0.c_2(1903710550,O7.b_2(4,state,controller),true))
                
                return za.q_2.a
            }
            12 ->
            {
                val state = firstCapture as L8.c_2
                val items = state.b
                
                val itemKey = B8.c_2(items,8)
                val itemContent = A6.d_2(5,items,secondCapture as q4.i_2)
                val contentType = k0.c_2(-632812321,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            11 ->
            {
                val state = firstCapture as I8.d_2
                val items = state.b
                
                val itemKey = B8.c_2(items,7)
                // Unlike the other list branches, D7.d_2 here receives the second capture before
                // the state, with 2 last.
                val itemContent = D7.d_2(items,secondCapture as q7.k_2,state,2)
                val contentType = k0.c_2(-1091073711,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            10 ->
            {
                val state = firstCapture as I7.d_2
                val items = state.a
                
                val itemKey = B8.c_2(items,6)
                val itemContent = A6.d_2(4,items,secondCapture as q7.k_2)
                val contentType = k0.c_2(-632812321,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            9 ->
            {
                val state = firstCapture as H8.l
                val items = state.o
                
                val itemKey = B8.c_2(items,5)
                val itemContent = A6.d_2(3,items,secondCapture as H8.i_2)
                val contentType = k0.c_2(-632812321,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            8 ->
            {
                val onClick = firstCapture as Na.c_2
                val style   = secondCapture as F7.a_2
                
                // The captured callback is called with the captured style, and its result is
                // discarded.
                onClick.invoke(style)
                
                return za.q_2.a
            }
            7 ->
            {
                val decoder     = firstCapture as G2.B_2
                val setRequest  = secondCapture as androidx.lifecycle.u_2
                // controllerState.n holds the current owner and r the observer. When the captured
                // owner already equals n, nothing changes, but a new H2.C_2 is returned either
                // way.
                val controllerState = decoder.b
                
                // move the lifecycle observer to the new owner
                if(setRequest != controllerState.n)
                {
                    val previousOwner = controllerState.n
                    val observer = controllerState.r
                    // A null previous owner, or a null result from its n(), skips the j call. The
                    // switch to the new owner still happens.
                    if(previousOwner != null)
                    {
                        val previousLifecycle = previousOwner.n()
                        if(previousLifecycle != null)
                        {
                            previousLifecycle.j(observer)
                        }
                    }
                    // n is updated before a is called on the new owner's n(), so the stored owner
                    // already matches when the observer is added.
                    controllerState.n = setRequest
                    setRequest.n().a(observer)
                }
                
                return H2.C_2()
            }
            6 ->
            {
                val autoResetter    = firstCapture as b1_2
                val coroutineScope  = secondCapture as H2.i_2
                
                // Nothing runs now; a new A.Q_2 built with 7 and both captures is returned.
                return A.Q_2(7,autoResetter,coroutineScope)
            }
            5 ->
            {
                val state = firstCapture as G7.c_2
                val items = state.a
                
                val itemKey = B8.c_2(items,3)
                val itemContent = D7.d_2(items,state,secondCapture as g6.c_2,1)
                val contentType = k0.c_2(-632812321,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            4 ->
            {
                val builder     = arg as G2.F_2
                val options     = builder.a
                
                // Options g and h are zeroed for every builder, whether or not the page is a
                // G2.y_2.
                options.g = 0
                options.h = 0
                
                val page        = firstCapture as G2.w_2
                // The hierarchy is walked only for a G2.y_2 page. Each element of G2.i_2.c(page)
                // is compared with the c of observer.b.h(), and a match ends the walk without any
                // further change to the builder.
                val asCurrent   = page is G2.y_2
                
                if(asCurrent)
                {
                    val hierarchy = G2.i_2.c(page).iterator()
                    
                    while(true)
                    {
                        val observer = secondCapture as G2.B_2
                        
                        // the current destination's parent is not part of this hierarchy
                        if(!hierarchy.hasNext())
                        {
                            // Running out of hierarchy elements walks the whole sequence from
                            // Va.k_2.P to find its last element. An empty sequence throws
                            // NoSuchElementException.
                            val destinations = Va.k_2.P(observer.b.i(), u0_2(12)).iterator()
                            if(!destinations.hasNext())
                            {
                                throw NoSuchElementException("Sequence is empty.")
                            }
                            var last = destinations.next()
                            while(destinations.hasNext())
                            {
                                last = destinations.next()
                            }
                            
                            // builder.d takes the b.a of that last element. The final value of f
                            // comes from popUpTo.a, and g comes from popUpTo.b, which was set to
                            // true.
                            builder.d = (last as G2.w_2).b.a
                            builder.f = false
                            
                            val popUpTo = G2.K_2()
                            popUpTo.b = true
                            builder.f = popUpTo.a
                            builder.g = popUpTo.b
                            break
                        }
                        
                        val destination = hierarchy.next() as G2.w_2
                        val current = observer.b.h()
                        if(destination == current?.c)
                        {
                            break
                        }
                    }
                }
                
                return za.q_2.a
            }
            3 ->
            {
                val workbench       = firstCapture as D7.e_2
                val labels          = workbench.a
                val secondAction    = secondCapture as D7.r_2
                
                (arg as J.k_2).p(
                    labels.size,
                    null,
                    B8.c_2(labels,2),
                    k0.c_2(-632812321,D7.d_2(labels,secondAction,workbench,0),true),
                )
                
                return za.q_2.a
            }
            2 ->
            {
                // The list comes from the b field of the first capture, and the second capture is
                // passed to A6.d_2 as the state.
                val items = (firstCapture as B8.n_2).b
                val state = secondCapture as L3.d_2
                
                val itemKey = B8.c_2(items,0)
                val itemContent = A6.d_2(1,items,state)
                val contentType = k0.c_2(-632812321,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
            1 ->
            {
                // The observer wraps the second capture with 0 and is added through a on
                // state.n(). The returned A.Q_2 built with 4 keeps both the owner and that
                // observer.
                val observer    = E_2(secondCapture as Na.a_2,0)
                val state       = firstCapture as androidx.lifecycle.u_2
                val lifecycle   = state.n()
                
                lifecycle.a(observer)
                
                return A.Q_2(4,state,observer)
            }
            0 ->
            {
                val state       = arg as Int
                // h(state,16), h(state,8) and h(state,0) are shifted by 16, 8 and 0 bits and ORed
                // together with 0x20000000. For example, if h returned 0x12, 0x34 and 0x56, the
                // result would be 0x20123456.
                val scrollX     = (i7.a_2.h(state,16) shl 16) or 0x20000000 or
                                  (i7.a_2.h(state,8) shl 8) or
                                  i7.a_2.h(state,0)
                
                val properties  = Z6.g_2.W2
                
                // The first component stores the packed value and the second the raw argument.
                // Each delegate reads its old b, stores the new value, then calls r with
                // properties[0], the old value and the new value.
                val first           = firstCapture as Z6.g_2
                val firstDelegate   = first.U2
                val oldFirst        = firstDelegate.b as Int?
                firstDelegate.b = scrollX
                firstDelegate.r(properties[0],oldFirst,scrollX)
                
                val second          = secondCapture as Z6.g_2
                val secondDelegate  = second.U2
                val oldSecond       = secondDelegate.b as Int?
                secondDelegate.b = state
                secondDelegate.r(properties[0],oldSecond,state)
                
                // Z6.g_2.s runs only on the second component, with 12.0f, 0.0f, the raw value,
                // false and 22.
                Z6.g_2.s(second,12.0f,0.0f,state,false,22)
                
                return za.q_2.a
            }
            else ->
            {
                // Any id outside 0 to 28 lands here and treats the first capture as r9.d_2,
                // emitting its c items as one block.
                val state = firstCapture as r9.d_2
                val items = state.c
                
                val itemKey = B8.c_2(items, 29)
                val itemContent = A6.d_2(16,items,secondCapture as r9.r_2)
                val contentType = k0.c_2(-632812321,itemContent,true)
                
                (arg as J.k_2).p(items.size, null, itemKey, contentType)
                
                return za.q_2.a
            }
        }
    }
}
