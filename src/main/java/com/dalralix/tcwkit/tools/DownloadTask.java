/*
 * Downloads one url in the background into a folder and reports percent progress and the outcome
 * to a DownloadListener on the main thread. The bytes are written first to a sibling file ending
 * in .part. That file is renamed to the final name only after the whole body has been read, so the
 * final name appears only for a complete download.
 */
package com.dalralix.tcwkit.tools;

import android.os.AsyncTask;

import com.dalralix.tcwkit.inf.DownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the url given to execute into the folder, under the url's last path segment, and
 * tells the listener the progress and the outcome.
 */
public class DownloadTask extends AsyncTask<String, Integer, Boolean> {
    private final DownloadListener listener;
    private final String folder;

    public DownloadTask(DownloadListener listener, String folder) {
        this.listener = listener;
        this.folder = folder;
    }

    @Override
    protected Boolean doInBackground(String... urls) {
        String url = urls[0];
        // The file name is everything after the last slash. A url ending in /app.apk gives
        // folder/app.apk, and a url with no slash keeps its whole text.
        File target = new File(folder, url.substring(url.lastIndexOf('/') + 1));
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Any status other than 200 ends the task as failed before anything is written to
            // disk.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return false;
            // This is -1 when the server sends no length, and then no progress is published.
            long total = connection.getContentLengthLong();
            target.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Multiplying before dividing keeps the percent exact in long arithmetic. For
                    // example, 4,096 bytes done out of 16,384 publishes 25.
                    if (total > 0) publishProgress((int) (done * 100 / total));
                }
            }
            // The task succeeds only if the rename works, so an existing or unwritable target
            // reports failure.
            return part.renameTo(target);
        } catch (Exception e) {
            e.printStackTrace();
            // Removes the partial .part file that a failed attempt leaves behind.
            part.delete();
            return false;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // The result is the Boolean returned by doInBackground, and it is mapped to exactly one of
        // the listener's two outcome calls.
        if (success) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }

    @Override
    protected void onCancelled() {
        // Cancelling the task reaches the listener as onPause, not as onFailed.
        listener.onPause();
    }
}
