package app.net.config;

import java.util.Map;
import java.util.Set;

/**
 * Abstraction over the underlying telemetry backend.
 */
public interface ReportSink {
    /**
     * Reports a statistics event described by sets of dimension and measure names.
     *
     * @param module the module name
     * @param eventId the event identifier inside the module
     * @param dimensionValues set of dimension names
     * @param measureValues set of measure names
     * @param success boolean flag passed along with the event
     */
    void commitStat(String module, String eventId, Set<String> dimensionValues, Set<String> measureValues, boolean success);

    /**
     * Reports a counter event.
     *
     * @param module the module name
     * @param eventId the counter identifier inside the module
     * @param dimensionValues dimension key-value pairs
     * @param measureValues numeric measure values
     */
    void commitCounter(String module, String eventId, Map<String, String> dimensionValues, Map<String, Double> measureValues);
}
