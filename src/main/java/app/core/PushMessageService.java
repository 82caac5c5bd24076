package app.core;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.ParameterizedType;

import app.network.RequestWrapper;

/**
 * Push base: wraps each arriving message in the app's message type T (the subclass's type
 * argument, built from the message) and hands it to onMessageReceived(T).
 */
public abstract class PushMessageService<T extends RequestWrapper> extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        if (message == null) return;
        onMessageReceived(wrap(message));
    }

    public abstract void onMessageReceived(T message);

    @SuppressWarnings("unchecked")
    protected T wrap(RemoteMessage message) {
        Class<T> type = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            return type.getConstructor(RemoteMessage.class).newInstance(message);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
