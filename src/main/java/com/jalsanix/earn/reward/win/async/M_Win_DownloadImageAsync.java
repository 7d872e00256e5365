/*
 * Downloads an image URL into a given file and then shares that file. An AsyncTask shows a
 * progress dialog before starting, copies the stream to the file on a background thread, and on
 * the main thread dismisses the dialog. It then sends an ACTION_SEND intent with a FileProvider
 * URI. shareTarget "1" or "2" sends it to one fixed app package, and any other value opens a
 * chooser. The Bitmap result is always null and unused.
 */
package com.jalsanix.earn.reward.win.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.content.FileProvider;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.jalsanix.earn.reward.win.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class M_Win_DownloadImageAsync extends AsyncTask<String, String, Bitmap> {
    public final Activity activity;
    public final File file;
    public final String shareTarget;
    // image url
    public final String url;
    public final String shareText;
    public ProgressDialog progressDialog;

    public M_Win_DownloadImageAsync(Activity activity, File file, String url, String shareText, String shareTarget) {
        this.activity = activity;
        this.url = url;
        this.shareText = shareText;
        this.file = file;
        this.shareTarget = shareTarget;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        // The dialog can't be dismissed by the user, so it stays up until onPostExecute.
        progressDialog.setCancelable(false);
        // The dialog is not shown over a finishing activity.
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Download image in background thread
     */
    @Override
    public Bitmap doInBackground(String... args) {

        try {
            URL url_value = new URL(url);
            InputStream is = FirebasePerfUrlConnection.openStream(url_value);
            OutputStream os = new FileOutputStream(file);

            // Copies in 2048-byte chunks until read returns -1 at end of stream.
            byte[] b = new byte[2048];
            int length;

            while ((length = is.read(b)) != -1) {
                os.write(b, 0, length);
            }

            is.close();
            os.close();

        } catch (Exception e) {
            // Failures are only printed, so onPostExecute still runs and shares whatever the file
            // contains.
            e.printStackTrace();
        }

        // Nothing is decoded; the file on disk is the real result.
        return null;
    }

    /**
     * After completing background task Dismiss the progress dialog
     */
    @Override
    public void onPostExecute(Bitmap files) {
        // dismiss the dialog after the file was downloaded
        super.onPostExecute(files);
        progressDialog.dismiss();

        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "");
            intent.setType("image/*");

            // ".gif" anywhere in the URL picks the GIF MIME type, and everything else stays
            // generic.
            if (url.contains(".gif")) {
                intent.setType("image/gif");
            } else {
                intent.setType("image/*");
            }

            // The authority is the package name plus ".provider", which has to match a
            // FileProvider declared for the app, and the file must lie in its configured paths.
            // Otherwise an exception goes to the catch below.
            Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", file);

            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // This replaces the empty subject set earlier with the app name.
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, shareText);

            // With a fixed package, startActivity throws if that app is missing, and the catch
            // below only prints the error.
            if (shareTarget.equals("1")) {
                intent.setPackage("org.telegram.messenger");
                activity.startActivity(intent);
            } else if (shareTarget.equals("2")) {
                intent.setPackage("com.whatsapp");
                activity.startActivity(intent);
            } else {
                activity.startActivity(Intent.createChooser(intent, "Share"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
