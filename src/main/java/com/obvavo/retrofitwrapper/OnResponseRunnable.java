/*
 * Runs on the main thread after a server response, dismissing the progress dialog before passing
 * the completed request to the listener's response callback.
 */
package com.obvavo.retrofitwrapper;

public class OnResponseRunnable implements Runnable {

    public final ResponseCallback responseCallback;

    public OnResponseRunnable(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
    }


    @Override
    public void run() {
        WebRequest webRequest = responseCallback.webRequest;
        webRequest.hideProgressDialog();
        responseCallback.listener.onWebRequestResponse(webRequest);
    }
}
