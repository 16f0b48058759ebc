/*
 * Sends statistics in two ways. submitFeedback posts a statistics id to the platform statistics
 * URL as request tag 104, with a JSON body built by RequestProvider, and names this singleton as
 * the callback. logEvent passes an event name to DKGameSDK.onEvent, together with the platform app
 * id and key and the fixed argument 1.
 */
package com.bridetra.platform.feedback;

import android.content.Context;

import com.bridetra.game.DKGameSDK;
import com.bridetra.platform.Platform;
import com.bridetra.platform.model.BaseResponse2;
import com.bridetra.platform.net.HttpCallback;
import com.bridetra.platform.net.HttpClient;
import com.bridetra.platform.request.RequestProvider;

/**
 * 统计：用户在SDK界面上的操作按编号发给平台服务器（tag 104），事件交给统计SDK
 */
public class FeedbackManager implements HttpCallback {

    private static FeedbackManager instance;

    private FeedbackManager() {
    }

    /**
     * Lazily created under a lock, so concurrent callers share one instance, and every statistics
     * request reports back to it.
     */
    public static synchronized FeedbackManager getInstance() {
        if (instance == null) {
            instance = new FeedbackManager();
        }
        return instance;
    }

    public void submitFeedback(String statisticsId) {
        HttpClient.getInstance().request("https://gamesdk.example/gamesdk/statistics", 104,
                RequestProvider.getBuilderInstance().buildStatisticsJson(statisticsId), this);
    }

    public void logEvent(Context context, String event) {
        DKGameSDK.onEvent(context, event, Platform.getInstance().getAppId(), 1, Platform.getInstance().getAppKey());
    }

    // 统计的应答不需处理
    @Override
    public void onSuccess(int tag, BaseResponse2 response, int requestId) {
    }

    /**
     * Failures, progress and errors are dropped as well, so a lost statistics request is never
     * retried or reported.
     */
    @Override
    public void onFailure(int tag, int requestId, int code, String message) {
    }

    @Override
    public void onProgress(long received, long total, int requestId) {
    }

    @Override
    public void onError(HttpError error, int requestId) {
    }
}
