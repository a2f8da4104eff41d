/*
 * Takes a ReportSink but keeps no state of its own.
 */
package app.net.config;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReporterGate {

    static {
        new AtomicBoolean(false);
    }

    public ReporterGate(ReportSink reportSink) {}
}
