/*
 * Derives from i + 1 its floor base-2 logarithm and its value without the top bit; iteration goes
 * through LevelIterator.
 */
package persistent.tree;

import java.util.Iterator;

import iteration.LevelIterator;

public final class LevelIndex implements Iterable {

    public final int levelCount;

    public final long lowBits;

    public LevelIndex(int i) {
        int count = i + 1;
        int levels = (int) Math.floor(Math.log(count) / Math.log(2.0d));
        this.levelCount = levels;
        // For i = 9: count is 10, levels is 3, the mask is 7, and lowBits is 10 & 7 = 2.
        this.lowBits = ((long) Math.pow(2.0d, levels) - 1L) & count;
    }

    @Override
    public final Iterator iterator() {
        return new LevelIterator(this);
    }
}
