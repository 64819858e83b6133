/*
 * Holds four zoom values that cannot change after construction. It gives them value equality, a
 * matching hash and a readable string form, so instances can be compared and used as keys.
 */
package camera.internal;

/**
 * Immutable set of values that describe a zoom state: the current zoom ratio, the maximum
 * and minimum zoom ratios and the linear zoom value.
 */
public final class ImmutableZoomState {
    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio,
                       float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ImmutableZoomState) {
            ImmutableZoomState that = (ImmutableZoomState) o;
            // Compares raw float bits rather than using ==, so NaN equals NaN and 0.0f differs
            // from -0.0f. This keeps equals consistent with hashCode.
            return Float.floatToIntBits(zoomRatio) == Float.floatToIntBits(that.zoomRatio)
                    && Float.floatToIntBits(maxZoomRatio) == Float.floatToIntBits(that.maxZoomRatio)
                    && Float.floatToIntBits(minZoomRatio) == Float.floatToIntBits(that.minZoomRatio)
                    && Float.floatToIntBits(linearZoom) == Float.floatToIntBits(that.linearZoom);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the fields in declaration order: multiply by 1000003, then XOR in the next field's
        // bits. Overflow simply wraps. After the first step, h = 1 * 1000003 ^ bits(zoomRatio).
        int h = 1;
        h *= 1000003;
        h ^= Float.floatToIntBits(zoomRatio);
        h *= 1000003;
        h ^= Float.floatToIntBits(maxZoomRatio);
        h *= 1000003;
        h ^= Float.floatToIntBits(minZoomRatio);
        h *= 1000003;
        h ^= Float.floatToIntBits(linearZoom);
        return h;
    }

    @Override
    public String toString() {
        return "ImmutableZoomState{zoomRatio=" + zoomRatio + ", maxZoomRatio=" + maxZoomRatio
                + ", minZoomRatio=" + minZoomRatio + ", linearZoom=" + linearZoom + "}";
    }
}
