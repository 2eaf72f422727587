package app.ads;

/**
 * Marks what a sound download is bound to (AdBinding: the sound loaded when the file arrives).
 */
public interface Bindable {
}
