/*
 * Results and failures both arrive as a Record, and progress as a SimpleRecord.
 */
package app.model;

/**
 * The hall's state listener (HallSdk.hallState): game results, failures and progress.
 */
public interface HallStateListener {

    void onResultReady(Record data);

    void onResultFailed(Record msg);

    void onProgressUpdate(SimpleRecord progress);
}
