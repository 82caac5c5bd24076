package app.ui.proxy;

import app.network.RequestWrapper;
import app.network.request.Request;

/**
 * Adds nothing to RequestWrapper; it only passes the request through to its constructor.
 */
public class ProxyWrapper extends RequestWrapper {
    public ProxyWrapper(Request request) {
        super(request);
    }
}
