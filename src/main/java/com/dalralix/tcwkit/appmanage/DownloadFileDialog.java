/*
 * Shows a confirm dialog, then a horizontal progress dialog, and downloads one URL to one file
 * path while reporting the outcome through DownloadFileCbk. The caller builds an instance with
 * Builder, sets the callback, calls dialog(), and once the positive button has called predown()
 * calls preOkCanStartDown(). That method starts two pool tasks: a watchdog that posts TIME_OUT
 * when no data has arrived for the set number of seconds, and a downloader that streams the body
 * to disk. Both post message codes to a main-looper Handler, which updates the bar, closes dialogs
 * and calls the callback; the volatile flags finish, checkNetTimeOut and hasCanceled coordinate
 * the threads.
 */
package com.dalralix.tcwkit.appmanage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.tamsiree.rxkit.RxFileTool;
import com.dalralix.tcwkit.TcwThreadTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadFileDialog {
    public static final String TAG = "DownloadFileDialog";
    private ProgressDialog mpDialog;

    /**
     * Message codes sent to handler, together with IN_PROGRESS and ALL_FINISH declared further
     * down.
     */
    public static final int DOWN_OK = 0;

    public static final int ERROR = -1;
    public static final int TIME_OUT = -2;

    public static final String TIME_OUT_MSG = "timeout";
    public static final String ERROR_MSG = "error";

    public static final String CAN_UPGRADE_MSG = "needUpgrade";

    private DownloadFileCbk downloadFileCbk;


    public static final int ALL_FINISH = 2;


    /**
     * Time of the last sign of progress, shared by both pool tasks: the watchdog resets it when it
     * starts, the downloader resets it after each chunk, and the watchdog measures the timeout
     * from it.
     */
    long startTime = System.currentTimeMillis();
    /**
     * Set once the stream has ended or the bar reaches 100 percent; it ends the watchdog loop and
     * decides whether ALL_FINISH calls finish().
     */
    public volatile boolean finish = false;
    public AlertDialog.Builder builder;

    public static final String FINISH_MSG = "finish";
    public static final String PREDOWN_MSG = "predown";

    private long fileSize;

    private Context mContext;

    /**
     * Cleared by netError() and cancelDown() to stop the watchdog loop without a timeout.
     */
    public volatile boolean checkNetTimeOut = true;

    /**
     * Message shown in the progress dialog when the download starts; set by dialog().
     */
    private String progressCon = "";

    private long downLoadFileSize;

    /**
     * Inactivity limit in seconds, 20 unless setTimeOutSeconds() changes it.
     */
    private int timeout = 20;

    AlertDialog alertDialog;

    private String toPath = "";
    private String fromUrl = "";

    static public class Builder {
        private String toPath = "";
        private String fromUrl = "";

        public Builder setDownloadUrl(String url) {
            fromUrl = url;
            return this;
        }

        public Builder setToPath(String path) {
            toPath = path;
            return this;
        }

        /**
         * Both the URL and the target path must be non-empty; either one missing throws
         * IllegalArgumentException before any instance exists.
         */
        public DownloadFileDialog build() throws IllegalArgumentException {
            if (fromUrl == null || fromUrl.equals("")) {
                throw new IllegalArgumentException("need setDownloadUrl()");
            }
            if (toPath == null || toPath.equals("")) {
                throw new IllegalArgumentException("need setToPath()");
            }
            return new DownloadFileDialog(this);
        }
    }

    private DownloadFileDialog(Builder builder) {
        this.toPath = builder.toPath;
        this.fromUrl = builder.fromUrl;
    }

    public void setDownloadFileCbk(DownloadFileCbk downloadFileCbk) {
        this.downloadFileCbk = downloadFileCbk;
    }

    public interface DownloadFileCbk {
        public void finish();

        public void timeout();

        void error(String msg);

        void cancel();

        void predown();
    }

    /**
     * Any existing file at toPath is deleted first so the download starts from an empty file. The
     * callback must be set before the user presses a button, since the positive button calls
     * predown() and the negative one cancel() on it directly. The positive button only creates and
     * shows the progress dialog; the download itself starts when preOkCanStartDown() is called.
     */
    public void dialog(Context context, final String title, String msg, boolean showCancel, String progressCon) {
        this.progressCon = progressCon;
        if (new File(toPath).exists()) RxFileTool.deleteFile(toPath);
        finish = false;
        mContext = context;
        builder = new AlertDialog.Builder(mContext);
        if (title != null)
            builder.setTitle(title);
        else
            builder.setTitle("文件下载");
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mpDialog = new ProgressDialog(mContext);
                mpDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mpDialog.setTitle(title);
                mpDialog.setIndeterminate(false);
                mpDialog.setCancelable(false);
                mpDialog.setCanceledOnTouchOutside(false);
                mpDialog.setMax(100);
                mpDialog.setProgress(0);
                // The bar therefore opens at 1 of 100, not 0.
                mpDialog.incrementProgressBy(1);
                mpDialog.show();

                downloadFileCbk.predown();
                dialog.dismiss();

            }
        });
        builder.setCancelable(false);

        // Without showCancel the dialog can only be left through the positive button, as
        // setCancelable(false) also blocks the back key.
        if (showCancel) {
            builder.setNegativeButton("取消", (dialog, which) -> {
                dialog.dismiss();
                downloadFileCbk.cancel();
            });
        }
        alertDialog = builder.create();
        alertDialog.show();
    }

    public void changeProcessCon(String msg) {
        mpDialog.setMessage(msg);
    }

    /**
     * Must run after the positive button has created mpDialog, for example from predown(), because
     * changeProcessCon() uses it directly.
     */
    public void preOkCanStartDown() {
        changeProcessCon(progressCon);
        TcwThreadTool.getThreadPoolExecutor().execute(() -> {
            startTime = System.currentTimeMillis();
            // Polls once a second; with the default 20 seconds, TIME_OUT is posted on the first
            // check more than 20000 ms after startTime was last reset, so about 20 to 21 seconds
            // after the last chunk.
            while (!finish && checkNetTimeOut && !hasCanceled) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (System.currentTimeMillis() - startTime > timeout * 1000) {
                    TcwThreadTool.sendMsg(TIME_OUT, handler);
                    finish = false;
                    break;
                }
            }
        });

        TcwThreadTool.getThreadPoolExecutor().execute(() -> {
            try {
                URL url = new URL(fromUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Asks for an uncompressed body, so the bytes counted below match the
                // Content-Length used to compute the percentage.
                conn.setRequestProperty("Accept-Encoding", "identity");

                InputStream is = conn.getInputStream();
                // This is -1 when the server sends no length. IN_PROGRESS then computes a negative
                // p and the bar does not move; finish is set when the stream ends.
                fileSize = conn.getContentLength();
                Log.d(TAG, "" + fileSize);
                File file = new File(toPath);
                if (!file.exists()) {
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buf = new byte[1024];
                downLoadFileSize = 0;
                int ch = -1;
                // Reads up to 1024 bytes per pass and posts one IN_PROGRESS per chunk; the main
                // thread reads downLoadFileSize and fileSize when it handles each message.
                while ((ch = is.read(buf)) != -1) {

                    // A cancel, including the one TIME_OUT performs, ends this task here without
                    // posting DOWN_OK or ALL_FINISH, so finish() is not called.
                    if (hasCanceled) {
                        Log.d(TAG, "cancel down");
                        return;
                    }
                    // Resetting the clock on every chunk makes the timeout measure inactivity, not
                    // total download time.
                    startTime = System.currentTimeMillis();
                    fos.write(buf, 0, ch);
                    downLoadFileSize += ch;
                    TcwThreadTool.sendMsg(IN_PROGRESS, handler);
                }

                finish = true;
                TcwThreadTool.sendMsg(DOWN_OK, handler);

                // ALL_FINISH is posted only after this pause and the closing of both streams, so
                // finish() runs once the file has been written out.
                Thread.sleep(500);
                is.close();
                fos.close();

            } catch (Exception e) {
                e.printStackTrace();
                Message msg = new Message();
                msg.what = ERROR;
                msg.obj = e.getMessage();
                this.handler.sendMessage(msg);
                return;
            }
            TcwThreadTool.sendMsg(ALL_FINISH, handler);

        });
    }


    /**
     * Stops the watchdog and closes the progress dialog, so no later TIME_OUT is posted;
     * hasCanceled is left unset, so the download task is not told to stop.
     */
    public void netError() {
        checkNetTimeOut = false;
        if (null != mpDialog) mpDialog.dismiss();
    }

    public final static int IN_PROGRESS = 1;

    private volatile boolean hasCanceled;

    /**
     * Bound to the main looper so pool threads can post codes while all dialog and callback work
     * runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (!Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case DOWN_OK:
                        mpDialog.setProgress(100);
                        break;
                    case TIME_OUT:
                        // cancelDown() sets hasCanceled, which stops the download loop at its next
                        // chunk, and closes both dialogs; the partial file is then deleted.
                        cancelDown();
                        Log.d(TAG, "TIME_OUT");
                        if (downloadFileCbk != null) downloadFileCbk.timeout();
                        RxFileTool.deleteFile(toPath);
                        mpDialog.dismiss();
                        break;
                    case ERROR:
                        Log.d(TAG, "ERROR");

                        // String.valueOf turns a null exception message into the text null.
                        String error = String.valueOf(msg.obj);
                        if (downloadFileCbk != null) downloadFileCbk.error(error);
                        break;
                    case ALL_FINISH:
                        Log.d(TAG, "ALL_FINISH");
                        // finish is true once the stream ended, so finish() fires only for a
                        // complete download.
                        if (finish) {
                            mpDialog.dismiss();
                            if (downloadFileCbk != null) downloadFileCbk.finish();
                        } else {
                            mpDialog.dismiss();
                        }
                        break;
                    case IN_PROGRESS:
                        // Percent of the known length, multiplied before dividing and rounded
                        // down: 512000 of 2048000 bytes gives 25. A result of 0 leaves the bar
                        // where it was.
                        int p = (int) (downLoadFileSize * 100 / fileSize);
                        if (p > 0) mpDialog.setProgress(p);
                        // Reaching 100 sets finish early, which also ends the watchdog before the
                        // stream reports its end.
                        if (p >= 100) {
                            finish = true;
                        }
                        Log.d(TAG, "in progress:" + p);
                        break;
                }
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Takes seconds; the watchdog compares elapsed time against timeout * 1000 milliseconds.
     */
    public void setTimeOutSeconds(int timeout) {
        this.timeout = timeout;
    }

    /**
     * Also used by the TIME_OUT branch; sets hasCanceled for the download loop and clears
     * checkNetTimeOut for the watchdog, then closes whichever dialogs exist, so it may be called
     * before either was created.
     */
    public void cancelDown() {
        hasCanceled = true;
        checkNetTimeOut = false;
        if (null != alertDialog) alertDialog.dismiss();
        if (null != mpDialog) mpDialog.dismiss();
    }
}
