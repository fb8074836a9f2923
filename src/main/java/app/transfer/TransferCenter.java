/*
 * Process-wide owner of the transfer controllers. load looks up the logged-in user on a background
 * thread. Then, on the main looper, it builds a SessionsCheckerImpl over that user's session data
 * and creates, loads and announces a download controller and an upload controller, which share
 * that checker. clear stops the checker and the controllers and empties the list; findController
 * looks controllers up by name.
 */
package app.transfer;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.evrovan.dictation.database.room.MyDatabase;
import com.evrovan.dictation.database.room.TransferRelatedSessionData;
import com.evrovan.dictation.database.room.User;

import app.log.Logger3;
import common.ThreadUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class TransferCenter {
    private static volatile TransferCenter instance;
    private final List<TransferController> controllers = new ArrayList<>();
    /**
     * One background thread, so overlapping load calls query the database in order.
     */
    private ExecutorService loadExecutor = ThreadUtil.INSTANCE.getSingleThreadExecutorService("transfer-center");
    private Context appContext;
    private SessionsChecker sessionChecker;
    private boolean loaded = false;
    private List<ControllerListener> listeners = new ArrayList<>();

    public static TransferCenter getInstance(Context context) {
        // Double-checked locking on the volatile field creates one instance even when it is first
        // called from several threads.
        if (instance == null) {
            synchronized (TransferCenter.class) {
                if (instance == null) {
                    instance = new TransferCenter(context);
                }
            }
        }
        return instance;
    }

    private TransferCenter(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null.");
        }
        // Keeps the application context, so the singleton does not hold on to the caller's
        // context.
        appContext = context.getApplicationContext();
    }

    public void load() {
        Logger3.logWarning("transfer", "TransferCenter load");
        loadExecutor.execute(() -> {
            User user = MyDatabase.Companion.getInstance(appContext).userDao().getLoginUser();
            // Without a logged-in user that has a non-empty id, nothing is loaded and loaded stays
            // false, so a later load can try again.
            if (user == null || TextUtils.isEmpty(user.getUserId())) {
                Logger3.logWarning("transfer", "TransferCenter user null");
                return;
            }
            Logger3.logWarning("transfer", "TransferCenter user not null");
            LiveData<List<TransferRelatedSessionData>> data = MyDatabase.Companion.getInstance(appContext).sessionDao()
                    .getTransferRelatedSessionData(user.getUserId());
            loadInternal(data);
        });
    }

    private void loadInternal(LiveData<List<TransferRelatedSessionData>> data) {
        // Runs on the main looper; the loaded flag makes a second completed load do nothing until
        // clear resets it.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loaded) {
                return;
            }
            Logger3.logWarning("transfer", "TransferCenter loadInternal");
            clear();
            loaded = true;
            sessionChecker = new SessionsCheckerImpl(data);
            sessionChecker.load();

            controllers.add(new DownloadFromCloudController(sessionChecker));
            controllers.add(new UploadToCloudController(sessionChecker));
            for (TransferController controller : controllers) {
                controller.load();
            }
            // Listeners are copied first, so a callback that adds or removes listeners does not
            // disturb the loop. Each listener hears of every controller in creation order.
            List<ControllerListener> tmpListeners = new ArrayList<>(listeners);
            for (TransferController controller : controllers) {
                for (ControllerListener listener : tmpListeners) {
                    listener.onControllerAdded(controller);
                }
            }
        });
    }

    public void clear() {
        Logger3.logWarning("transfer", "TransferCenter clear");
        // Returns at once unless a load has completed, so repeated calls do nothing.
        if (!loaded) {
            return;
        }
        loaded = false;
        Logger3.logWarning("transfer", "TransferCenter clear happened");
        if (sessionChecker != null) {
            sessionChecker.clear();
        }
        for (TransferController controller : controllers) {
            controller.clear();
        }
        controllers.clear();
    }

    public TransferController findController(String name) {
        // Matches getName exactly. Returns null when no controller has that name or loading has
        // not finished.
        for (TransferController controller : controllers) {
            if (controller.getName().equals(name)) {
                return controller;
            }
        }
        return null;
    }

    public interface ControllerListener {
        void onControllerAdded(@NonNull TransferController controller);
    }
}
