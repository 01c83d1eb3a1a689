/*
 * Background task whose cancellation hook first runs the AsyncTask superclass handling, then
 * builds an exception describing an interrupted offline license download.
 */
package com.longtailvideo.jwplayer.offline.license;

import android.os.AsyncTask;

public final class LicenseDownloadTask extends AsyncTask {

    @Override
    public final Object doInBackground(Object[] objArr) {
        throw null;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        new InterruptedException("Offline license download was interrupted");
        throw null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        throw null;
    }
}
