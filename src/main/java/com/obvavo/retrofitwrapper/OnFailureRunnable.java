/*
 * Runs on the main thread after a failed call, dismissing the request's progress dialog before
 * handing the completed request to the listener.
 */
package com.obvavo.retrofitwrapper;

public class OnFailureRunnable implements Runnable {

    public final ResponseCallback responseCallback;

    public OnFailureRunnable(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        WebRequest webRequest = responseCallback.webRequest;
        webRequest.hideProgressDialog();
        responseCallback.listener.onWebRequestResponse(webRequest);
    }
}
