/*
 * Runs one ReportEvent as a queued task. Once the report id passes ForwardingConfig's isValidUrl
 * check, it merges the global extras with the event's parameters, encodes them when an
 * ExtraInfoSource exists, and submits a TextRequest carrying that map.
 */
package report.event;

import common.ExtraInfoSource;
import common.Task;

import ads.core.ForwardingConfig;
import ads.core.Result;

import app.network.TextRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报任务
 */

public class ReportTask implements Task {
    public ReportEvent event;

    public ReportTask(ReportEvent event) {
        this.event = event;
    }

    @Override
    public String getName() {
        return event.getEventName();
    }

    @Override
    public com.dallara.shadow.interfaces.TaskPriority getPriority() {
        return com.dallara.shadow.interfaces.TaskPriority.NORMAL;
    }

    @Override
    public void run() {
        String reportId = event.getReportId();
        // If isValidUrl refuses the report id, the event is dropped without any request.
        if(!ForwardingConfig.instance.isValidUrl(reportId)) {
            return;
        }
        try {
            // Extras go in first so event parameters win on shared keys: extras {batch:"x"} and
            // event {batch:"y"} send batch "y".
            final Map<String, String> params = new HashMap<>();
            params.putAll(ForwardingConfig.instance.getExtras());
            params.putAll(event.getParams());
            ExtraInfoSource extraInfoSource = ForwardingConfig.instance.getExtraInfo();
            // With no ExtraInfoSource, the merged map is sent unencoded.
            Map<String, String> finalParams = (extraInfoSource != null) ? extraInfoSource.encodeMap(params) : params;

            // Both callbacks are empty, so the response, success or failure, has no effect here.
            TextRequest request = new TextRequest(1, reportId, new Result.ResultCallback<String>() {
                @Override
                public void onSuccess(Result<String> result) {
                }

                @Override
                public void onFailure(Result<String> result) {
                }
            }) {
                @Override
                public Map<String, String> getParams() {
                    return finalParams;
                }
            };
            ForwardingConfig.instance.submitRequest(request);
        } catch (Exception ignored) {
            // 发包异常，忽略
        }
    }
}
