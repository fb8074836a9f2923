/*
 * Builds PermissionItems for camera, storage and audio, checks and requests runtime permissions
 * through RxPermissions, and opens settings screens. requestPermissionItem is the main path. It
 * returns early when every permission is held, and otherwise requests only the missing ones. It
 * then takes the first denied result and chooses among onGranted, onNeverAskAgain and
 * onShowDialog, keeping a per-item flag in SKVManager. openPermissionManager tries a MIUI screen
 * first; if that cannot start, it tries a Meizu screen, and finally the app details page.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;

import com.evrovan.dictation.business.R;

import app.provider.MediaUtils;
import app.kv.manager.SKVManager;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public static boolean hasPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) ==
                PackageManager.PERMISSION_GRANTED;
    }

    @NonNull
    public static PermissionItem createCameraItem(@NonNull Context context) {
        ArrayList<String> cameraPermissions = new ArrayList<>();
        cameraPermissions.add(Manifest.permission.CAMERA);
        PermissionItem cameraPermissionItem = new PermissionItem();
        cameraPermissionItem.setTitle(context.getString(R.string.permission_activity_camera_title));
        cameraPermissionItem.setDescription(context.getString(R.string.permission_activity_camera_desc));
        cameraPermissionItem.setDialogTitle(context.getString(R.string.apply_permission_dialog_cmera_title));
        cameraPermissionItem.setDialogContent(context.getString(R.string.apply_permission_dialog_cmera_content));
        cameraPermissionItem.setKey("CAMERA_PERMISSION_DENIED_NEVER_ASK");
        cameraPermissionItem.setPermissions(cameraPermissions);
        return cameraPermissionItem;
    }

    @NonNull
    public static PermissionItem createStorageItem(@NonNull Context context) {
        ArrayList<String> storagePermission = new ArrayList<>();
        // WRITE is added only in the range isAndroidMToQ reports and READ is always added, so the
        // list holds one or two names.
        if (MediaUtils.isAndroidMToQ()) {
            storagePermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        storagePermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        PermissionItem storagePermissionItem = new PermissionItem();
        storagePermissionItem.setTitle(context.getString(R.string.permission_activity_storage_title));
        storagePermissionItem.setDescription(context.getString(R.string.permission_activity_storage_desc));
        storagePermissionItem.setDialogTitle(context.getString(R.string.apply_permission_dialog_storage_title));
        storagePermissionItem.setDialogContent(context.getString(R.string.apply_permission_dialog_import_content));
        storagePermissionItem.setKey("KEY_STORAGE_DENIED");
        storagePermissionItem.setPermissions(storagePermission);
        return storagePermissionItem;
    }

    public static void openAppSettings(Context context) {
        Intent localIntent = new Intent();
        // NEW_TASK lets a non-Activity context, such as the application, start this screen.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        localIntent.setData(uri);
        context.startActivity(localIntent);
    }

    public static void openPermissionManager(Context context) {
        openMiuiPermissionManager(context);
    }

    public static void openMeizuPermissionManager(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", context.getPackageName());

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            openAppSettings(context);
            e.printStackTrace();
        }
    }

    public static void openMiuiPermissionManager(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity"));
        intent.putExtra("extra_pkgname", context.getPackageName());
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // A missing MIUI security center makes startActivity throw, which moves the chain on
            // to the Meizu attempt.
            e.printStackTrace();
            openMeizuPermissionManager(context);
        }
    }

    /**
     * An empty list returns without ever calling back. Permissions already held are recorded up
     * front as granted results. If none are missing, the callback runs synchronously with type 1.
     * Otherwise only the missing names are requested, and each emitted result is appended until
     * the count matches the input list. For example, with 3 permissions and 1 already held, two
     * emissions bring the results to 3 and the callback fires with type 3.
     */
    public static void requestPermissions(@NonNull Activity activity, @NonNull List<String> permissions, @NonNull PermissionResultCallback callback) {
        if(permissions.isEmpty()) return;
        List<String> missing = new ArrayList<>();
        ArrayList<Permission> results = new ArrayList<>();
        for(String p : permissions) {
            if(hasPermission(activity, p)) {
                results.add(new Permission(p, true));
            } else {
                missing.add(p);
            }
        }
        if(missing.isEmpty()) {
            callback.onResult(results, 1);
            return;
        }
        // only the missing permissions are requested; granted ones are already in results
        new RxPermissions(activity)
                .requestEach(missing.toArray(new String[0]))
                .subscribe((Consumer<Permission>) permission -> {
                    results.add(permission);
                    // The callback runs only when the count matches exactly; if fewer results are
                    // emitted, it is never called.
                    if (results.size() == permissions.size()) {
                        callback.onResult(results, 3);
                    }
                });
    }

    public interface PermissionResultCallback {
        /**
         * type is 1 when nothing needed requesting and 3 when a request was made.
         */
        void onResult(@NonNull ArrayList<Permission> results, int type);
    }

    @NonNull
    public static PermissionItem createAudioItem(@NonNull Context context) {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.RECORD_AUDIO);
        PermissionItem audioItem = new PermissionItem();
        audioItem.setTitle(context.getString(R.string.permission_activity_audio_title));
        audioItem.setDescription(context.getString(R.string.permission_activity_audio_desc));
        audioItem.setDialogTitle(context.getString(R.string.permission_record_dialog_title));
        audioItem.setDialogContent(context.getString(R.string.permission_record_dialog_text));
        audioItem.setKey("permission_record_not_ask_again");
        audioItem.setPermissions(permissions);
        return audioItem;
    }

    public interface PermissionListener {
        void onGranted();
        void onNeverAskAgain();
        void onShowDialog(@Nullable PermissionDialog dialog);
    }

    /**
     * An empty list returns true, since no permission is missing.
     */
    public static boolean hasAllPermissions(Activity activity, ArrayList<String> permissions) {
        for(String permission : permissions) {
            if(!PermissionUtils.hasPermission(activity, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Skips empty items. When every permission is already held, it clears the item's flag and
     * reports a grant immediately; otherwise it delegates to requestPermissions and interprets the
     * combined results.
     */
    public static void requestPermissionItem(@NonNull Activity activity, @NonNull PermissionItem item, @NonNull PermissionListener listener) {
        ArrayList<String> permissions = item.getPermissions();
        if (permissions.isEmpty()) {
            return;
        }
        if (hasAllPermissions(activity, permissions)) {
            // Holding all permissions resets the flag to false, so a later denial is treated as a
            // first denial again.
            SKVManager.getInstance().putBoolean(item.getKey(), false);
            listener.onGranted();
            return;
        }
        PermissionUtils.requestPermissions(activity, permissions, (results, type) -> {
            if(results.isEmpty()) {
                return;
            }
            // The first result is the default, but the first denied result replaces it, so any
            // single denial decides the outcome. For example, [CAMERA granted, AUDIO denied]
            // yields the AUDIO result.
            Permission permissionResult = results.get(0);
            for (Permission p : results) {
                if (!p.granted) {
                    permissionResult = p;
                    break;
                }
            }
            if(permissionResult.granted) {
                // 授权
                SKVManager.getInstance().putBoolean(item.getKey(), true);
                listener.onGranted();
            } else if(permissionResult.shouldShowRequestPermissionRationale) {
                listener.onNeverAskAgain();
            } else {
                // 拒绝，第一次弹系统的，后面弹自定义的
                if (!SKVManager.getInstance().getBoolean(item.getKey())) {
                    // 第一次拒绝
                    SKVManager.getInstance().putBoolean(item.getKey(), true);
                    // A null argument tells the listener there is no custom dialog for this
                    // denial.
                    listener.onShowDialog(null);
                } else {
                    // This is reached when the flag is already true, whether from an earlier
                    // denial or from an earlier grant, which also stores true. The dialog text
                    // comes from the item's dialog title and content.
                    listener.onShowDialog(new PermissionDialog(activity, item.getDialogTitle(), item.getDialogContent()));
                }
            }
        });
    }
}
