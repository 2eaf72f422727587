package ad.report;

import ads.core.Result;

/**
 * Callback for fire-and-forget requests that ignores both responses.
 */
public final class NoopStringListener implements Result.ResultCallback<String> {
    @Override
    public void onSuccess(Result<String> result) {
    }

    @Override
    public void onFailure(Result<String> result) {
    }
}
