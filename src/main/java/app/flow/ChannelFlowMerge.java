/*
 * Merges several flows into one channel-backed flow. produceIn opens a buffered channel and starts
 * a producer coroutine with a MergeStarter built from this object; produceImpl launches one child
 * coroutine per source flow in the producer's scope, and all of them send through a single
 * ForwardingCollector into the same channel, so values from different sources interleave in the
 * order they arrive.
 */
package app.flow;

import app.coroutines.base.CoroutineContext;
import app.coroutines.builders.CoroutineContextFactory;
import app.coroutines.builders.CoroutineLauncher;
import app.coroutines.builders.CoroutineScope;
import app.coroutines.builders.CoroutineStart;
import app.flow.api.Flow;
import app.flow.channel.BufferOverflow;
import app.flow.channel.BufferedChannel;
import app.flow.channel.ChannelOutput;
import app.flow.channel.ProducerCoroutine;
import app.flow.channel.ProducerScope;
import app.ui.image.ImageComposables;

import java.util.Iterator;

import kotlin.Unit;

public final class ChannelFlowMerge extends ChannelFlow {
    /**
     * Holds an Iterable of Flow; it is stored as Object and cast back on each use.
     */
    public final Object flows;

    public ChannelFlowMerge(Iterable flows, CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        super(context, capacity, onBufferOverflow);
        this.flows = flows;
    }

    @Override
    public final Object produceImpl(ProducerScope channel, MergeStarter continuation) {
        ForwardingCollector collector = new ForwardingCollector(channel);
        for (Iterator iterator = ((Iterable) flows).iterator(); iterator.hasNext();) {
            Flow flow = (Flow) iterator.next();
            CoroutineLauncher.launch(channel, null, null, new MergeCollector(flow, collector, null), 3);
        }
        // Returns right after launching, without waiting for any source flow to finish.
        return Unit.INSTANCE;
    }

    @Override
    public final ChannelFlow create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return new ChannelFlowMerge((Iterable) flows, context, capacity, onBufferOverflow);
    }

    @Override
    public final ChannelOutput produceIn(CoroutineScope scope) {
        MergeStarter mergeFlows = new MergeStarter(this, null);
        BufferOverflow onBufferOverflow = BufferOverflow.SUSPEND;
        CoroutineStart startOption = CoroutineStart.DEFAULT;
        // The channel gets this flow's capacity together with BufferOverflow.SUSPEND.
        BufferedChannel channel = ImageComposables.createChannel(capacity, 4, onBufferOverflow);
        CoroutineContext newContext = CoroutineContextFactory.newCoroutineContext(scope, context);
        ProducerCoroutine coroutine = new ProducerCoroutine(newContext, channel);
        coroutine.start(startOption, coroutine, mergeFlows);
        return coroutine;
    }
}
