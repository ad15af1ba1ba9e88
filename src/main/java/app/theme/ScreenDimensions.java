/*
 * Bundles seventeen layout sizes as final floats that the constructor sets once. They are
 * compared, hashed and printed field by field in declaration order. equals uses Float.compare, so
 * NaN matches NaN and 0.0f differs from -0.0f. The first and last fields are hashed with
 * Float.hashCode, which follows the same bit rules. toString renders every value in dp notation
 * through dpString.
 */
package app.theme;

import app.compose.node.ComposeNodeHelpers;
import app.util.HashCombiner;

/** Screen dimension values used for layout. */
public final class ScreenDimensions {
    /**
     * Values are dp sizes held as raw floats, and NaN stands for an unspecified size. Nothing
     * checks sign or range, so negative or NaN values are kept exactly as given.
     */
    public final float screenPadding;
    public final float horizontalPadding;
    public final float toolbarHeight;
    public final float buttonHeight;
    public final float buttonWidth;
    public final float batchIcon;
    public final float textPadding;
    public final float cardPadding;
    public final float extraSmallPadding;
    public final float smallPadding;
    public final float mediumPadding;
    public final float largePadding;
    public final float regularIconSize;
    public final float largeIconSize;
    public final float extraLargeIconSize;
    public final float smallIconSize;
    public final float chartHeight;

    /**
     * Arguments are assigned strictly by position, and all seventeen are floats. Swapping two at a
     * call site, for example buttonHeight and buttonWidth, still compiles and silently mixes them
     * up.
     */
    public ScreenDimensions(float screenPadding, float horizontalPadding, float toolbarHeight, float buttonHeight, float buttonWidth, float batchIcon, float textPadding, float cardPadding, float extraSmallPadding, float smallPadding, float mediumPadding, float largePadding, float regularIconSize, float largeIconSize, float extraLargeIconSize, float smallIconSize, float chartHeight) {
        this.screenPadding = screenPadding;
        this.horizontalPadding = horizontalPadding;
        this.toolbarHeight = toolbarHeight;
        this.buttonHeight = buttonHeight;
        this.buttonWidth = buttonWidth;
        this.batchIcon = batchIcon;
        this.textPadding = textPadding;
        this.cardPadding = cardPadding;
        this.extraSmallPadding = extraSmallPadding;
        this.smallPadding = smallPadding;
        this.mediumPadding = mediumPadding;
        this.largePadding = largePadding;
        this.regularIconSize = regularIconSize;
        this.largeIconSize = largeIconSize;
        this.extraLargeIconSize = extraLargeIconSize;
        this.smallIconSize = smallIconSize;
        this.chartHeight = chartHeight;
    }

    /**
     * Value equality over all seventeen fields. Null and other types fail the instanceof check,
     * and the class is final, so no subclass can make the comparison asymmetric.
     */
    @Override

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ScreenDimensions)) return false;
        ScreenDimensions that = (ScreenDimensions)other;
        // Each field is compared with dpEquals, and the first mismatch returns false. Any field added
        // here must also be hashed below so equal instances hash alike.
        if (!dpEquals(this.screenPadding, that.screenPadding)) return false;
        if (!dpEquals(this.horizontalPadding, that.horizontalPadding)) return false;
        if (!dpEquals(this.toolbarHeight, that.toolbarHeight)) return false;
        if (!dpEquals(this.buttonHeight, that.buttonHeight)) return false;
        if (!dpEquals(this.buttonWidth, that.buttonWidth)) return false;
        if (!dpEquals(this.batchIcon, that.batchIcon)) return false;
        if (!dpEquals(this.textPadding, that.textPadding)) return false;
        if (!dpEquals(this.cardPadding, that.cardPadding)) return false;
        if (!dpEquals(this.extraSmallPadding, that.extraSmallPadding)) return false;
        if (!dpEquals(this.smallPadding, that.smallPadding)) return false;
        if (!dpEquals(this.mediumPadding, that.mediumPadding)) return false;
        if (!dpEquals(this.largePadding, that.largePadding)) return false;
        if (!dpEquals(this.regularIconSize, that.regularIconSize)) return false;
        if (!dpEquals(this.largeIconSize, that.largeIconSize)) return false;
        if (!dpEquals(this.extraLargeIconSize, that.extraLargeIconSize)) return false;
        if (!dpEquals(this.smallIconSize, that.smallIconSize)) return false;
        // The last comparison is returned directly, so true means all seventeen fields matched.
        return dpEquals(this.chartHeight, that.chartHeight);
    }

    /**
     * The seed is screenPadding's Float.hashCode times 31. Each of the fifteen middle fields then
     * goes through combineHash with 31. chartHeight's Float.hashCode is added at the end without
     * another multiply.
     */
    @Override

    public int hashCode() {
        // Int overflow wraps silently. With screenPadding 16.0f the bits are 1098907648, and times
        // 31 that wraps to -293601280.
        int result = Float.hashCode(this.screenPadding) * 31;
        result = ComposeNodeHelpers.combineHash(this.horizontalPadding, result, 31);
        result = ComposeNodeHelpers.combineHash(this.toolbarHeight, result, 31);
        result = ComposeNodeHelpers.combineHash(this.buttonHeight, result, 31);
        result = ComposeNodeHelpers.combineHash(this.buttonWidth, result, 31);
        result = ComposeNodeHelpers.combineHash(this.batchIcon, result, 31);
        result = ComposeNodeHelpers.combineHash(this.textPadding, result, 31);
        result = ComposeNodeHelpers.combineHash(this.cardPadding, result, 31);
        result = ComposeNodeHelpers.combineHash(this.extraSmallPadding, result, 31);
        result = ComposeNodeHelpers.combineHash(this.smallPadding, result, 31);
        result = ComposeNodeHelpers.combineHash(this.mediumPadding, result, 31);
        result = ComposeNodeHelpers.combineHash(this.largePadding, result, 31);
        result = ComposeNodeHelpers.combineHash(this.regularIconSize, result, 31);
        result = ComposeNodeHelpers.combineHash(this.largeIconSize, result, 31);
        result = ComposeNodeHelpers.combineHash(this.extraLargeIconSize, result, 31);
        result = ComposeNodeHelpers.combineHash(this.smallIconSize, result, 31);
        return Float.hashCode(this.chartHeight) + result;
    }

    /**
     * Produces ScreenDimensions(screenPadding=..., ..., chartHeight=...) with every field
     * formatted by dpString before any appending, so 8.5f appears as 8.5.dp.
     */
    @Override

    public String toString() {
        String string = dpString(this.screenPadding);
        String string2 = dpString(this.horizontalPadding);
        String string3 = dpString(this.toolbarHeight);
        String string4 = dpString(this.buttonHeight);
        String string5 = dpString(this.buttonWidth);
        String string6 = dpString(this.batchIcon);
        String string7 = dpString(this.textPadding);
        String string8 = dpString(this.cardPadding);
        String string9 = dpString(this.extraSmallPadding);
        String string10 = dpString(this.smallPadding);
        String string11 = dpString(this.mediumPadding);
        String string12 = dpString(this.largePadding);
        String string13 = dpString(this.regularIconSize);
        String string14 = dpString(this.largeIconSize);
        String string15 = dpString(this.extraLargeIconSize);
        String string16 = dpString(this.smallIconSize);
        String string17 = dpString(this.chartHeight);
        // Labels and values are passed alternately in field order, and each call ends on the label
        // whose value opens the next call. finishString receives chartHeight's value and the
        // closing parenthesis.
        StringBuilder stringBuilder = HashCombiner.startBuilder("ScreenDimensions(screenPadding=", string, ", horizontalPadding=", string2, ", toolbarHeight=");
        ComposeNodeHelpers.appendParts(stringBuilder, string3, ", buttonHeight=", string4, ", buttonWidth=");
        ComposeNodeHelpers.appendParts(stringBuilder, string5, ", batchIcon=", string6, ", textPadding=");
        ComposeNodeHelpers.appendParts(stringBuilder, string7, ", cardPadding=", string8, ", extraSmallPadding=");
        ComposeNodeHelpers.appendParts(stringBuilder, string9, ", smallPadding=", string10, ", mediumPadding=");
        ComposeNodeHelpers.appendParts(stringBuilder, string11, ", largePadding=", string12, ", regularIconSize=");
        ComposeNodeHelpers.appendParts(stringBuilder, string13, ", largeIconSize=", string14, ", extraLargeIconSize=");
        ComposeNodeHelpers.appendParts(stringBuilder, string15, ", smallIconSize=", string16, ", chartHeight=");
        return ComposeNodeHelpers.finishString(stringBuilder, string17, ")");
    }

    /** Dp equality: Float.compare, so NaN (Dp.Unspecified) equals itself. */
    private static boolean dpEquals(float a, float b) {
        // Float.compare also separates 0.0f from -0.0f, unlike ==, so those two sizes count as
        // unequal.
        return Float.compare(a, b) == 0;
    }

    /** The text Dp.toString gives: "16.0.dp", or "Dp.Unspecified" for NaN. */
    private static String dpString(float value) {
        // Concatenation uses Float.toString, so 12f gives 12.0.dp, and very small values use
        // exponent form, such as 1.0E-4.dp.
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
