/*
 * Keeps two process-wide MtopMarker slots that callers assign directly; volatile makes each write
 * visible to later getter reads, which return null until set.
 */
package app.net.config;

import app.mtop.event.MtopMarker;

/**
 * Holds two process-wide {@link MtopMarker} instances.
 */
public final class InstanceHolder {
    public static volatile MtopMarker primaryInstance;
    public static volatile MtopMarker secondaryInstance;

    public static MtopMarker getPrimaryInstance() {
        return primaryInstance;
    }

    public static MtopMarker getSecondaryInstance() {
        return secondaryInstance;
    }
}
