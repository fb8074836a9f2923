package sdk.base.lib.async.task.core;

import android.os.AsyncTask;

/**
 * Work in the background with its result back on the main thread.
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
}
