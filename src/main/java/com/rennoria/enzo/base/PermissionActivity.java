package com.rennoria.enzo.base;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述：需要运行时权限的activity基类
 * <p>
 * A screen calls {@link #requestPermission(int)} with a request code; the permissions named by
 * {@link #getRequiredPermissions(int)} for that code are asked for where not yet granted, and the
 * outcome arrives in {@link #onPermissionsGranted(int)} (all granted, also at once when nothing
 * was missing) or {@link #onPermissionsDenied(int)}. Results for requests made elsewhere are left
 * alone.
 */
public abstract class PermissionActivity extends BaseActivity {

    /** Request codes asked through requestPermission whose answer has not arrived yet. */
    private Set<Integer> pendingRequests = new HashSet<Integer>();

    public PermissionActivity(int layoutId) {
        super(layoutId);
    }

    /**
     * 申请权限
     */
    protected void requestPermission(int requestCode) {
        onPermissionCheckStart();
        List<String> missing = new ArrayList<String>();
        for (String permission : getRequiredPermissions(requestCode)) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onPermissionCheckEnd();
            onPermissionsGranted(requestCode);
        } else {
            pendingRequests.add(requestCode);
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (!pendingRequests.remove(requestCode)) {
            return;
        }
        // An empty result means the request was interrupted, which counts as not granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        onPermissionCheckEnd();
        if (granted) {
            onPermissionsGranted(requestCode);
        } else {
            onPermissionsDenied(requestCode);
        }
    }

    /** The permissions the request code needs; none by default. */
    protected String[] getRequiredPermissions(int requestCode) {
        return new String[0];
    }

    /** All permissions of the request code are granted. */
    protected void onPermissionsGranted(int requestCode) {
    }

    /** At least one permission of the request code was refused. */
    protected void onPermissionsDenied(int requestCode) {
    }

    /** A permission check begins (requestPermission was called). */
    protected void onPermissionCheckStart() {
    }

    /** The permission check ends, just before the granted or denied callback. */
    protected void onPermissionCheckEnd() {
    }
}
