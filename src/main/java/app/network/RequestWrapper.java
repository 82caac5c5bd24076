package app.network;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * One push message as the app reads it: the delivery details and the data pairs.
 */
public class RequestWrapper {
    public String from;
    public String to;
    public Map<String, String> data;
    public String messageId;
    public String messageType;
    public String collapseKey;
    public long sentTime;
    public int ttl;

    public RequestWrapper(RemoteMessage request) {
        from = request.getFrom();
        to = request.getTo();
        data = request.getData();
        messageId = request.getMessageId();
        messageType = request.getMessageType();
        collapseKey = request.getCollapseKey();
        sentTime = request.getSentTime();
        ttl = request.getTtl();
    }

    /** The data value under key, or "" when the message has none. */
    public String getDataValue(String key) {
        String value = data == null ? null : data.get(key);
        return value == null ? "" : value;
    }
}
