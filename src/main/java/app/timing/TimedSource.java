/*
 * Every default ignores its arguments. The two plain methods return 0L, and the two seeks return a
 * new q_2 built from 0L without using the continuation.
 */
package app.timing;

import Da.d_2;

import o1.q_2;

public interface TimedSource {
    default long offsetAt(int sampleRate, long frame) {
        return 0L;
    }

    default Object seekTo(long sampleIntervalNs, d_2 continuation) {
        return new q_2(0L);
    }

    default long scaleAt(
            long frameIndex,
            int channelCount,
            long sampleRate) {
        return 0L;
    }

    default Object seekRange(long framePosition, long durationFrames, d_2 continuation) {
        return new q_2(0L);
    }

}
