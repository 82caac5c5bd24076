package com.obvavo.retrofitwrapper;

/**
 * A listener that is also told, on the uploading thread, as file bytes of a request are written.
 */
public interface WebServiceProgressResponseListener extends WebServiceResponseListener {

    void onWebRequestProgressChange(WebRequest webRequest);
}
