/*
 * emit returns whatever events.c gives back when that value is the suspended marker, and q_2.a
 * otherwise. tryEmit passes the event to events.u without any continuation.
 */
package app.events;

import Fa.d_2;

import bb.G_2;
import bb.H_2;
import app.coroutines.CoroutineSingletons2;

import za.q_2;

public final class EventEmitter {
    public final G_2 events = H_2.b(0, 16, ab.a_2.DROP_OLDEST, 1);

    public final Object emit(Event event, d_2 continuation) {
        Object b = this.events.c(event, continuation);
        if (b == CoroutineSingletons2.coroutineSuspended()) return b;
        return q_2.a;
    }

    public final void tryEmit(Event event) {
        this.events.u(event);
    }

}
