package com.obvavo.retrofitwrapper;

/**
 * Receives the life of a WebRequest: onWebRequestCall before the call is built (on the sending
 * thread), onWebRequestPreResponse on the background thread once the result is stored, and
 * onWebRequestResponse on the main thread.
 */
public interface WebServiceResponseListener {

    void onWebRequestCall(WebRequest webRequest);

    void onWebRequestPreResponse(WebRequest webRequest);

    void onWebRequestResponse(WebRequest webRequest);
}
