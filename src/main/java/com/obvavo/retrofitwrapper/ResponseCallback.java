/*
 * Receives Retrofit's result for one WebRequest, records the outcome on the request, logs it and
 * fires the pre-response hook on the callback thread. It then posts the final response callback to
 * the main thread through the shared executor.
 */
package com.obvavo.retrofitwrapper;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResponseCallback implements Callback<ResponseBody> {

    public final WebServiceResponseListener listener;
    public final WebRequest webRequest;

    public ResponseCallback(final WebRequest webRequest, WebServiceResponseListener listener) {
        this.webRequest = webRequest;
        this.listener = listener;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
        // Recorded before the outcome, so isCancelled() already reflects cancellation when either
        // listener hook runs.
        webRequest.isCancelled = call.isCanceled();
        webRequest.onRequestCompleted(null, response);
        webRequest.printResponseLog();
        listener.onWebRequestPreResponse(webRequest);
        WebRequest.getMainThreadExecutor().execute(new OnResponseRunnable(ResponseCallback.this));
    }

    @Override
    public void onFailure(Call<ResponseBody> call, final Throwable t) {
        webRequest.isCancelled = call.isCanceled();
        // Wrapping makes webRequestException non-null on every failure; a null Throwable gives an
        // exception with an empty message.
        webRequest.onRequestCompleted(new IllegalStateException(t != null ? t.getMessage() : ""), null);
        webRequest.printResponseLog();
        listener.onWebRequestPreResponse(webRequest);
        WebRequest.getMainThreadExecutor().execute(new OnFailureRunnable(ResponseCallback.this));
    }

}
