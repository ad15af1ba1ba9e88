/*
 * Mutable shadow description whose equality, hash and text form are built from only radius, dx,
 * dy, color and applyElevationOverlay; the other five fields take no part in them.
 */
package app.ui.shadow;

import app.compose.node.ComposeNodeHelpers;
import app.util.HashCombiner;

public final class ComponentShadow {
    public float radius;
    public float dx;
    public float dy;
    public int color;
    public boolean applyElevationOverlay;
    public float spreadRadius;
    public float alpha;
    public float elevation;
    public int shadowColor;
    public float shadowScale;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof app.ui.shadow.ComponentShadow that)) return false;

        // Float.compare counts two NaN values as equal and tells 0.0 from -0.0, unlike the ==
        // operator.
        if (Float.compare(radius, that.radius) != 0) return false;
        if (Float.compare(dx, that.dx) != 0) return false;
        if (Float.compare(dy, that.dy) != 0) return false;
        if (color != that.color) return false;
        return applyElevationOverlay == that.applyElevationOverlay;
    }


    @Override
    public final int hashCode() {
        // Uses the same five fields as equals, so equal objects hash alike; since the fields are
        // public and mutable, changing one after the object is placed in a hash-based collection
        // leaves it under a stale hash.
        var result = Float.hashCode(radius) * 31;
        result = ComposeNodeHelpers.combineFloat(dx, result, 31);
        result = ComposeNodeHelpers.combineFloat(dy, result, 31);
        result = HashCombiner.combineInt(color, result, 31);
        return result + (applyElevationOverlay ? 1 : 0);
    }

    @Override
    public final String toString() {
        var sb = new StringBuilder("ComponentShadow(");
        sb.append("radius=");
        sb.append(radius);
        sb.append(", ");
        sb.append("dx=");
        sb.append(dx);
        sb.append(", ");
        sb.append("dy=");
        sb.append(dy);
        sb.append(", ");
        sb.append("color=");
        sb.append(color);
        sb.append(", ");
        sb.append("applyElevationOverlay=");
        return ComposeNodeHelpers.finishToString(sb, applyElevationOverlay, ')');
    }
}
