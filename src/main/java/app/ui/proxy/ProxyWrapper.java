/*
 * Wraps a Firebase RemoteMessage in the network RequestWrapper type without adding any behaviour.
 */
package app.ui.proxy;

import app.network.RequestWrapper;
import com.google.firebase.messaging.RemoteMessage;

public class ProxyWrapper extends RequestWrapper {
    public ProxyWrapper(RemoteMessage request) {
        super(request);
    }
}
