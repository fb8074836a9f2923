package com.evrovan.pay.sdk.net.async.core;

import android.os.AsyncTask;

/**
 * The SDK's background task: work in doInBackground on an executor, result in onPostExecute on the main thread.
 */
public abstract class BackgroundTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
