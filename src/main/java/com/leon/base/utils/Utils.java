/*
 * A stateless singleton with two helpers: one reads this app's versionName from the package
 * manager, and one opens an address from a string resource in whatever app handles VIEW.
 */
package com.leon.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.leon.base.R;

public class Utils {
    private static final Utils instance = new Utils();

    public static Utils getInstance() {
        return instance;
    }

    /**
     * The manifest's versionName.
     */
    public String getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string rather than null, so callers can show the result directly.
            return "";
        }
    }

    /**
     * Opens the ICP filing site in the browser.
     */
    public void beiAnHaoJump(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.bei_an_hao_url)));
        // NEW_TASK lets a context that is not an activity, such as the application, start the
        // target app.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
