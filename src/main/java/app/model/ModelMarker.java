package app.model;

/**
 * Marker interface with no methods.
 */
public interface ModelMarker {
}
