/*
 * Immutable value holding three fee amounts as doubles (today, this month, total), compared by
 * value so two instances with the same numbers are equal and hash alike.
 */
package summary;

public final class BatchFeeSummary {
    public final double todayCollected;
    public final double thisMonthCollected;
    public final double totalCollected;

    public BatchFeeSummary(
            double todayCollected,
            double thisMonthCollected,
            double totalCollected
    ) {
        this.todayCollected = todayCollected;
        this.thisMonthCollected = thisMonthCollected;
        this.totalCollected = totalCollected;
    }

    @Override
    public boolean equals(@androidx.annotation.Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof BatchFeeSummary)) return false;

        BatchFeeSummary that = (BatchFeeSummary) other;

        // Double.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which
        // keeps equals consistent with Double.hashCode below.
        if (Double.compare(todayCollected, that.todayCollected) != 0) return false;
        if (Double.compare(thisMonthCollected, that.thisMonthCollected) != 0) return false;
        return Double.compare(totalCollected, that.totalCollected) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes with a multiplier of 31, in field order, so swapping two
        // amounts usually gives a different hash.
        int result = Double.hashCode(todayCollected);
        result = 31 * result + Double.hashCode(thisMonthCollected);
        result = 31 * result + Double.hashCode(totalCollected);
        return result;
    }

    @androidx.annotation.NonNull
    @Override
    public String toString() {
        // Doubles print as Double.toString does, e.g. 1500.0, inside the
        // BatchDisplayCollectedFeeSummeryModel(...) label.
        return "BatchDisplayCollectedFeeSummeryModel(todayCollected=" + todayCollected
                + ", thisMonthCollected=" + thisMonthCollected
                + ", totalCollected=" + totalCollected + ")";
    }
}
