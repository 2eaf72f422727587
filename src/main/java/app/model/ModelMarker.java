package app.model;

/**
 * The hall's state listener (HallSdk.hallState): game results, failures and progress.
 */
public interface ModelMarker {

    void onResultReady(Record data);

    void onResultFailed(Record msg);

    void onProgressUpdate(SimpleRecord progress);
}
