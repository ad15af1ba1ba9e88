/*
 * Holds the saved state of a suspended ItemContent.fetch call: its fields keep a label, two maps,
 * an iterator, a holder, a buffer reference and pending values between suspensions. invokeSuspend
 * records the resumed value and re-enters fetch with this same object.
 */
package app.coroutine;

import buffers.BufferRef;

import continuations.BaseContinuation;

import java.util.Iterator;
import java.util.Map;

public final class OwnerContinuation extends BaseContinuation {
    public int label;
    public Map sourceMap;
    public Iterator iterator;
    public SourceHolder holder;
    public BufferRef bufferRef;
    public Map targetMap;
    public Object pending;
    public Object result;
    public final ItemContent content;

    public OwnerContinuation(ItemContent itemContent, BaseContinuation completion) {
        super(completion);
        this.content = itemContent;
    }

    @Override // continuations.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit is set on label before fetch runs again, while the lower bits keep the
        // earlier label value.
        this.label |= Integer.MIN_VALUE;
        return this.content.fetch(this);
    }
}
