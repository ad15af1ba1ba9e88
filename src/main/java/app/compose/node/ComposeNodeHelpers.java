package app.compose.node;

/** Steps of the hand-written hashCode and toString bodies of the app's value classes. */
public final class ComposeNodeHelpers {
    private ComposeNodeHelpers() {
    }

    /** One step of a 31-based hash: adds the float's hash to the running result, then multiplies. */
    public static int combineHash(float value, int result, int factor) {
        return (result + Float.hashCode(value)) * factor;
    }

    public static int combineFloat(float value, int result, int factor) {
        return combineHash(value, result, factor);
    }

    /** Appends a value, a label, a value and the next label. */
    public static void appendParts(StringBuilder builder, String value1, String label1, String value2, String label2) {
        builder.append(value1).append(label1).append(value2).append(label2);
    }

    /** Appends the last value and the closing text, and returns the whole string. */
    public static String finishString(StringBuilder builder, String value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String finishToString(StringBuilder builder, boolean value, char end) {
        return builder.append(value).append(end).toString();
    }
}
