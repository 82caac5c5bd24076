// Stand-in for androidx.core.app.NotificationCompat (AndroidX, not served here): a notification builder over android.app.Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {
    private NotificationCompat() {
    }

    public static class Builder {
        private final Notification.Builder builder;
        private Style style;

        public Builder(Context context, String channelId) {
            builder = new Notification.Builder(context, channelId);
        }

        public Builder setSmallIcon(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        @SuppressWarnings("deprecation")
        public Builder setSound(Uri sound) {
            builder.setSound(sound);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setColor(int argb) {
            builder.setColor(argb);
            return this;
        }

        public Notification build() {
            builder.setStyle(style == null ? null : style.toFramework());
            return builder.build();
        }
    }

    /**
     * Unlike AndroidX, a Style here has no setBuilder or build of its own; it is only turned into
     * the framework style when Builder.build runs.
     */
    public abstract static class Style {
        abstract Notification.Style toFramework();
    }

    public static class BigTextStyle extends Style {
        private CharSequence text;

        public BigTextStyle() {
        }

        public BigTextStyle bigText(CharSequence text) {
            this.text = text;
            return this;
        }

        @Override
        Notification.Style toFramework() {
            return new Notification.BigTextStyle().bigText(text);
        }
    }

    public static class BigPictureStyle extends Style {
        private Bitmap picture;
        private Bitmap largeIcon;
        private boolean largeIconSet;

        public BigPictureStyle() {
        }

        /**
         * The builder is ignored; the AndroidX constructor attaches the style to it, but here
         * setStyle must still be called.
         */
        public BigPictureStyle(Builder builder) {
        }

        public BigPictureStyle bigPicture(Bitmap picture) {
            this.picture = picture;
            return this;
        }

        public BigPictureStyle bigLargeIcon(Bitmap icon) {
            this.largeIcon = icon;
            this.largeIconSet = true;
            return this;
        }

        @Override
        Notification.Style toFramework() {
            Notification.BigPictureStyle style = new Notification.BigPictureStyle().bigPicture(picture);
            if (largeIconSet) {
                style.bigLargeIcon(largeIcon);
            }
            return style;
        }
    }
}
