/*
 * Contract ReportTask reads: parameter map, report id and event name.
 */
package report.event;

import java.util.Map;

public interface ReportEvent {
    Map<String, String> getParams();

    String getReportId();

    String getEventName();
}
