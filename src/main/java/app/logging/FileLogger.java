/*
 * Appends plain-text event records to a file under the external storage directory. A static init
 * call sets the shared folder and file name and creates the one shared instance. Each logEvent
 * call first checks that logging is enabled in the application. If the file is missing, it writes
 * a header with the date and device info, then appends a dated block holding the event name and
 * the bundle text. File work runs under this instance's monitor, so the existence check, header
 * write and append happen as one step.
 */
package app.logging;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import com.app.ui.MyApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;

import app.util.StringUtils;

/**
 * This class logs analytics events to file
 * inside SDCARD
 */
public class FileLogger {

    /**
     * Created lazily by init and null until an init call passes its checks.
     */
    public static FileLogger instance;
    /**
     * Read once, when the class loads.
     */
    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Defaults used until init replaces them; being static, every path built later reads the
     * current values.
     */
    public static String logFolder = "Android";
    public static String logFileName = "Android.txt";

    /**
     * Returns null and leaves all fields unchanged when fileLog is null or blank or logFolder is
     * blank; a null logFolder with a non-null fileLog throws at trim. Repeated calls reuse the
     * instance and only re-point the folder and file name.
     */
    public static FileLogger init(String fileLog, String logFolder) {
        if (fileLog == null) {
            return null;
        }

        if (fileLog.trim().length() == 0 || logFolder.trim().length() == 0) {
            return null;
        }

        if (null == instance) {
            instance = new FileLogger();
        }
        FileLogger.logFileName = StringUtils.concat(fileLog, ".txt");
        FileLogger.logFolder = logFolder;
        return instance;
    }

    public final synchronized boolean logFileExists() {
        String logFilePath = storageRoot + "/" + logFolder + "/" + logFileName;
        File file = new File(logFilePath);
        return file.exists();
    }

    /**
     * Divides milliseconds by 1000 to pass whole seconds, e.g. 1,700,000,000,123 becomes
     * 1,700,000,000; the pattern uses a 12-hour clock with an AM/PM marker.
     */
    public String formatDate(Calendar cal) {
        DateFormatUtil formatter = new DateFormatUtil();
        return formatter.getFormatedDateString("dd-MM-yyyy hh:mm:ss a", cal.getTimeInMillis() / 1000L);
    }

    /**
     * If the directory cannot be created, opening the stream throws FileNotFoundException, which
     * is printed and the header is skipped.
     */
    public final synchronized void writeHeader(Context context) {

        File appDirectory = new File(storageRoot + "/" + logFolder);
        if (!appDirectory.exists() || !appDirectory.isDirectory()) {
            appDirectory.mkdirs();
        }

        File logFile = new File(appDirectory, logFileName);
        try {
            // Opens in append mode, so existing content is kept.
            FileOutputStream outputStream = new FileOutputStream(logFile, true);
            PrintWriter out = new PrintWriter(outputStream);

            String currentTS = formatDate(Calendar.getInstance());

            if (currentTS != null && currentTS.trim().length() > 0) {
                out.print("DATE : " + currentTS);
                out.print("\r\n");
            }

            if (MyApplication.getInstance().getDeviceInfo() != null) {
                out.print("DEVICE INFO : " + MyApplication.getInstance().getDeviceInfo().toString());
                out.print("\r\n");
                // The second line break leaves a blank line between the header and the first
                // event.
                out.print("\r\n");
            }

            out.flush();
            out.close();
            outputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the header only when the file is absent, so it appears once per file.
     */
    public final synchronized void ensureFile(Context context) {
        if (!logFileExists()) {
            writeHeader(context);
        }
    }

    /**
     * Returns before reading data when logging is disabled; otherwise a null bundle throws at
     * toString.
     */
    public void logEvent(Context context, String eventName, Bundle data) {
        if (!MyApplication.getInstance().isLogEnabled()) {
            return;
        }

        String log = data.toString();
        // Uses the same monitor as the synchronized methods, so no other caller on this instance
        // can write between the header check and this append.
        synchronized (FileLogger.this) {
            ensureFile(context);
            String logFilePath = storageRoot + "/" + logFolder + "/" + logFileName;
            File file = new File(logFilePath);
            try {
                FileOutputStream outputStream = new FileOutputStream(file, true);
                PrintWriter out = new PrintWriter(outputStream);

                // The leading line break separates this record from the previous one.
                out.print("\r\n");
                String currentTS = formatDate(Calendar.getInstance());
                if (currentTS != null && currentTS.trim().length() > 0) {
                    out.print("DATE : " + currentTS);
                    out.print("\r\n");
                }
                out.print("EVENT NAME : " + eventName);
                out.print("\r\n");
                out.print("DATA : " + log);
                out.print("\r\n");
                out.flush();
                out.close();
                outputStream.close();

            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
