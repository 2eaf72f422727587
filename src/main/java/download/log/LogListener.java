/*
 * Sink for the engine's log lines, passed in through the download configuration.
 */
package download.log;

/**
 * Receives the download engine's log lines; DownloadConfig.Builder's default drops them.
 */
public interface LogListener {
   void log(String tag, String message);
}
