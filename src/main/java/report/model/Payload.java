/*
 * Marker type with no members; ReportSender casts it to AdReporter.
 */
package report.model;

public interface Payload {

}
