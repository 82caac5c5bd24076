/*
 * Turns each incoming push message into a system notification. The channel is ensured first, then
 * an optional image named in the data is fetched on a background thread with Glide. The
 * notification is posted back on the main thread, with or without that image, and tapping it opens
 * SplashActivity with the message fields as extras. New tokens, and tokens fetched by
 * refreshToken, are reported through the application's sendDeviceToken; refreshToken also stores
 * the token in preferences.
 */
package com.app.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.ui.base.AppConfig;
import app.ui.base.BaseApplication;
import app.prefs.PreferencesFactory;
import app.core.PushMessageService;
import app.ui.proxy.ProxyWrapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import com.app.ui.MyApplication;
import com.app.ui.splash.SplashActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.mycrick11.R;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class AppNotificationMessagingService extends PushMessageService<ProxyWrapper> {

    /**
     * Runs the image download off the main thread; onPostExecute then posts the notification on
     * the main thread, with a null bitmap when there was no URL or the load failed.
     */
    public class BigImageTask extends AsyncTask<Void, Void, Bitmap> {
        public ProxyWrapper message;

        public BigImageTask(ProxyWrapper message) {
            this.message = message;
        }

        public Bitmap doInBackground(Void... params) {
            Bitmap myBitmap = null;

            String image_url = message.getDataValue("noti_large");
            int width = 400;
            int height = 400;
            // The loop breaks after its first pass, so it acts as an if: a blank URL skips loading
            // entirely.
            while (image_url.trim().length() > 0){
                RequestManager glide = Glide.with(MyApplication.getInstance());
                // override makes Glide decode the image at 400 by 400 pixels, and the unmodified
                // source data is kept in the disk cache.
                RequestOptions requestOptions = new RequestOptions()
                        .override(width, height)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .priority(Priority.HIGH);
                try {
                    // blocking load at the original image size
                    myBitmap = glide.asBitmap().load(image_url).apply(requestOptions).submit().get();
                } catch (ExecutionException e) {
                    // Failures are only printed; myBitmap stays null and the notification is still
                    // shown without an image.
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }break;
            }
            return myBitmap;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            showNotificationWithImage(AppNotificationMessagingService.this,message,bitmap);
        }
    }

    public final void showNotification(ProxyWrapper message, Bitmap largeIcon) {
        String title =  message.getDataValue("title");
        String messageBody = message.getDataValue("message");
        // The metadata is copied first and the data entries after it, so a data key such as "from"
        // overwrites the matching metadata value in the extras.
        Bundle bundle = new Bundle();
        bundle.putString("from", message.from);
        bundle.putString("google.to", message.to);
        bundle.putLong("google.sent_time", message.sentTime);
        bundle.putInt("google.ttl", message.ttl);
        bundle.putString("message_id", message.messageId);
        bundle.putString("message_type", message.messageType);
        bundle.putString("collapse_key", message.collapseKey);

        if (message.data != null && message.data.size() > 0) {
            for (Map.Entry<String, String> entry : message.data.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is required when starting an activity from a service context; CLEAR_TOP removes
        // activities above an existing SplashActivity in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The cast keeps the low 32 bits of the current time, possibly negative; used as both
        // request code and notification id, it lets notifications from different milliseconds
        // coexist instead of replacing each other.
        long notificationId = System.currentTimeMillis();
        // FLAG_ONE_SHOT lets this PendingIntent fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, /* Request code */(int) notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri notificationTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The channel id is the app name string, the same id createNotificationChannel2 registers;
        // on Android O and later a notification on an unregistered channel is not shown.
        NotificationCompat.Builder s = new NotificationCompat.Builder(this, getString(R.string.app_name));
        s.setSmallIcon(R.mipmap.ic_launcher_notification);

        s.setAutoCancel(true);

        s.setSound(notificationTone);
        s.setContentTitle(title);
        s.setContentText(messageBody);
        NotificationCompat.BigTextStyle builder = new NotificationCompat.BigTextStyle();
        builder.bigText(messageBody);
        // attach the style to the notification builder
        s.setStyle(builder);

        // With an image, the large icon is set and the style is replaced by the picture one,
        // overriding the text one stored above.
        if (largeIcon != null) {
            s.setLargeIcon(largeIcon);
            NotificationCompat.BigPictureStyle bigPicture = new NotificationCompat.BigPictureStyle();
            bigPicture.bigPicture(largeIcon);
            // Clearing the big large icon hides the thumbnail in the expanded view, so the image
            // appears there only as the big picture.
            bigPicture.bigLargeIcon((Bitmap) null);
            s.setStyle(bigPicture);
        }
        s.setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s.setColor(
                    getResources().getColor(R.color.colorPrimary));
        }
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int) notificationId, s.build());
    }

    /**
     * Registers a high-importance channel whose id, name and description are all the app name;
     * calling it again with the same id leaves the existing channel's importance unchanged.
     */
    public static void createNotificationChannel2(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return; //No need to create notification channel
        }
        String channelId = context.getString(R.string.app_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,channelId,NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelId);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onMessageReceived(ProxyWrapper message) {
        // Runs on every message so the channel exists before BigImageTask posts the notification.
        createNotificationChannel2(this);
        new BigImageTask(message).execute();
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // sendDeviceToken is posted to the main looper instead of running on the thread that
        // delivered the token.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                MyApplication.getInstance().sendDeviceToken();
            }
        });
    }

    public static void showNotificationWithImage(AppNotificationMessagingService messagingService, ProxyWrapper userMessage, Bitmap bitmap) {
        messagingService.showNotification(userMessage, bitmap);
    }

    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService(context.NOTIFICATION_SERVICE);
        if (notificationManager == null)
            return;
        notificationManager.cancelAll();
    }
    /**
     * Requests the current instance id token asynchronously; only success is handled, a null token
     * is stored as an empty string, and the token is sent after being saved.
     */
    public static  void refreshToken(){

        Task<InstanceIdResult> mTask = FirebaseInstanceId.getInstance().getInstanceId();
        OnSuccessListener<InstanceIdResult> mSuccessListener = new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult task) {
                if(task != null){
                    PreferencesFactory
                            .getInstance(BaseApplication.instance)
                            .putString("notification_token",task.getToken()==null ?"": task.getToken());
                    if(AppConfig.DebugLogger.isEnabled())
                        Log.e(PushMessageService.class.getSimpleName(), "generateLatestToken : " + task.getToken());
                    MyApplication.getInstance().sendDeviceToken();
                }
            }
        };
        mTask.addOnSuccessListener(mSuccessListener);
    }
}
