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

import b.h.e.h_2;
import b.h.e.i_2;
import b.h.e.j_2;

import app.ui.base.AppConfig;
import app.core.PreferencesFactory;
import app.core.PushMessageService;
import app.ui.proxy.ProxyWrapper;
import c.g.a.m.m.k_2;
import c.g.a.q.d_2;
import c.g.a.q.f_2;
import c.l.a.b.m.e_2;
import c.l.a.b.m.f0;
import c.l.b.x.v;

import com.app.ui.MyApplication;
import com.app.ui.splash.SplashActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mycrick11.R;

import java.util.Map;
import java.util.concurrent.ExecutionException;

public class AppNotificationMessagingService extends PushMessageService<ProxyWrapper> {

    /**
     * Loads the "noti_large" image off the main thread. onPostExecute then posts the notification,
     * with or without the bitmap.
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
            // The break after the try ends this loop after one pass. It acts as an if that skips
            // the download for a blank URL and returns null.
            while (image_url.trim().length() > 0){
                c.g.a.i_2 glide = c.g.a.c_2.e(MyApplication.getInstance());
                f_2 requestOptions = new f_2()
                        .j(width, height)
                        .e(k_2.c_4)
                        .l(c.g.a.f_2.HIGH);
                try {
                    c.g.a.h_2 builder = glide.j();
                    builder.G = image_url;
                    builder.J = true;
                    builder = builder.b(requestOptions);
                    // blocking target loaded at the original image size
                    d_2 target = new d_2(Integer.MIN_VALUE, Integer.MIN_VALUE);
                    builder.w(target, target, builder, c.g.a.s.e_2.b);
                    myBitmap = (Bitmap) target.get();
                } catch (ExecutionException e) {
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
        // The data pairs are copied after the fixed fields. A data key such as "from" replaces the
        // value stored earlier under that key.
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
        // NEW_TASK is needed to start an activity from a service context. CLEAR_TOP reuses an
        // existing SplashActivity by clearing the activities above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, /* Request code */0, intent, PendingIntent.FLAG_ONE_SHOT);
        // The cast keeps the low 32 bits. Ids still differ per millisecond, so each message gets
        // its own notification instead of replacing the last.
        long notificationId = System.currentTimeMillis();
        Uri notificationTone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // This uses the same app_name string that createNotificationChannel2 registers as the
        // channel id. Keep the two equal.
        j_2 s = new j_2(this, getString(R.string.app_name));
        s.u.icon = R.mipmap.ic_launcher_notification;

        s.c(true);

        s.g(notificationTone);
        s.e(title);
        s.d(messageBody);
        i_2 builder = new i_2();
        builder.c(messageBody);
        // attach the style to the notification builder
        if (s.k != builder) {
            s.k = builder;
            builder.b(s);
        }

        // With an image, the large icon is set and s.k is replaced by the picture object,
        // overriding the text one stored above.
        if (largeIcon != null) {
            s.f(largeIcon);
            h_2 bigPicture = new h_2(s);
            bigPicture.c = largeIcon;
            bigPicture.d = null;
            bigPicture.e = true;
            if (s.k != bigPicture) {
                s.k = bigPicture;
                bigPicture.b(s);
            }
        }
        s.f = pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            s.n =
                    getResources().getColor(R.color.colorPrimary);
        }
        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify((int) notificationId, s.a());
    }

    public static void createNotificationChannel2(Context context) {
        // Notification channels exist only from Android O, so earlier versions return here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return; //No need to create notification channel
        }
        String channelId = context.getString(R.string.app_name);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not change its importance once it is
            // registered.
            NotificationChannel channel = new NotificationChannel(channelId,channelId,NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(channelId);
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // sendDeviceToken runs on the main thread, not on the thread that delivered the token.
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
        // If no manager is available, the method returns quietly.
        if (notificationManager == null)
            return;
        notificationManager.cancelAll();
    }
    public static  void refreshToken(){

        c.l.a.b.m.h_2<v> mTask = FirebaseInstanceId.g().h();
        // Only success is handled. If the task fails, nothing is stored or sent.
        e_2 mSuccessListener = new e_2() {
            @Override
            public void e(Object result) {
                v task = (v) result;
                if(task != null){
                    // A null value is stored as an empty string, so "notification_token" always
                    // holds a string.
                    PreferencesFactory
                            .getPreferences(AppConfig.DebugLogger)
                            .putString("notification_token",task.a()==null ?"": task.a());
                    if(AppConfig.DebugLogger.isEnabled())
                        Log.e(PushMessageService.class.getSimpleName(), "generateLatestToken : " + task.a());
                    MyApplication.getInstance().sendDeviceToken();
                }
            }
        };
        ((f0) mTask).d(c.l.a.b.m.j_2.a,mSuccessListener);
    }
}
