/*
 * Polls the system DownloadManager about once a second for one download id and posts a progress
 * string to the dashboard's UI thread. Each pass queries the row, works out a percentage from the
 * byte counts, picks the text from the status, logs it and posts it. A failed or successful
 * status, or a row that is no longer there, makes it post the finish callback and stop. An
 * interrupt during the sleep ends the loop without posting the finish callback.
 */
package app.dashboard.listeners;

import android.app.DownloadManager;
import android.database.Cursor;

import app.util.StringUtils;

import com.app.ui.main.dashboard.DashboardActivityNew;

public class DownloadProgressPoller implements Runnable {

    public final DashboardActivityNew activity;
    public final long downloadId;
    public final DownloadManager downloadManager;

    public DownloadProgressPoller(DashboardActivityNew activity,
                                  long downloadId,
                                  DownloadManager downloadManager) {
        this.activity = activity;
        this.downloadId = downloadId;
        this.downloadManager = downloadManager;
    }

    @Override
    public void run() {
        boolean downloading = true;

        while (downloading) {

            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadId);

            Cursor cursor = downloadManager.query(q);
            if (!cursor.moveToFirst()) {
                // the download was removed (cancelled from the downloads): it ends as a failed one
                cursor.close();
                activity.runOnUiThread(() -> DashboardActivityNew.onDownloadFinished(activity, downloadId));
                return;
            }
            int bytes_downloaded = cursor.getInt(cursor
                    .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int bytes_total = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // Bytes so far over total bytes, times 100. For example, 2,500,000 of 10,000,000 gives
            // 25.0, which the int cast in the text turns into "25% Downloading...".
            double dl_progress = ((float) bytes_downloaded / (float) bytes_total) * 100f;

            String output = StringUtils.append(new StringBuilder(), (int) dl_progress, "% Downloading...");

            // Failed and successful both end polling, but the percentage text built above is still
            // posted once more, and the finish callback follows it.
            if ((cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED)
                    || (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL)) {
                downloading = false;
            } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PENDING) {
                output = "Updating...";
            } else if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_PAUSED) {
                // A paused download keeps its percentage in the text, while pending replaces it
                // entirely.
                output = (int) dl_progress + "% Downloading" +
                        " Pause";
            }

            activity.logError("downloadAPk", output);
            cursor.close();

            // Copied into a final local because output is reassigned above, and the anonymous
            // Runnable can only capture an effectively final variable.
            final String progressText = output;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.updateDownloadProgress(progressText);
                }
            });


            // This is posted after the progress text from the same thread, so the UI thread
            // handles the last progress update before the finish callback.
            if (!downloading) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DashboardActivityNew.onDownloadFinished(activity, downloadId);
                    }
                });
            }
            // one look a second, so the loop does not flood the UI thread
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
