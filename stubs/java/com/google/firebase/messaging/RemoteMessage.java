// Stand-in for Firebase messaging: one push message, its data pairs and delivery details.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final String to;
    private final Map<String, String> data;
    private final String messageId;
    private final String messageType;
    private final String collapseKey;
    private final long sentTime;
    private final int ttl;

    public RemoteMessage(String from, String to, Map<String, String> data, String messageId, String messageType, String collapseKey, long sentTime, int ttl) {
        this.from = from;
        this.to = to;
        this.data = Collections.unmodifiableMap(new HashMap<>(data != null ? data : Collections.<String, String>emptyMap()));
        this.messageId = messageId;
        this.messageType = messageType;
        this.collapseKey = collapseKey;
        this.sentTime = sentTime;
        this.ttl = ttl;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public Map<String, String> getData() {
        return data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getCollapseKey() {
        return collapseKey;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getTtl() {
        return ttl;
    }
}
