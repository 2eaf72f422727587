package download.task;

/**
 * What DownloadEnv keeps its executors as; DownloadExecutors is the one kind.
 */
public interface ExecutorProvider {
}
