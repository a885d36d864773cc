// Stand-in for MobLink (com.mob.moblink): a link opened on the device brings its scene (the link's query parameters) to the app's activity that restores scenes.
package com.mob.moblink;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

public class MobLink {

    /**
     * Starts the app's SceneRestorable activity for the link; once it has started it gets the scene. False when the
     * app has no such activity.
     */
    public static boolean openLink(Context context, Uri link) throws Exception {
        final Application app = (Application) context.getApplicationContext();
        final Scene scene = new Scene();
        scene.params = new HashMap<>();
        for (String key : link.getQueryParameterNames()) {
            scene.params.put(key, link.getQueryParameter(key));
        }
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (SceneRestorable.class.isAssignableFrom(Class.forName(info.name, false, app.getClassLoader()))) {
                app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    public void onActivityStarted(Activity activity) {
                        if (activity instanceof SceneRestorable) {
                            app.unregisterActivityLifecycleCallbacks(this);
                            ((SceneRestorable) activity).onReturnSceneData(scene);
                        }
                    }

                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    public void onActivityResumed(Activity activity) {
                    }

                    public void onActivityPaused(Activity activity) {
                    }

                    public void onActivityStopped(Activity activity) {
                    }

                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    public void onActivityDestroyed(Activity activity) {
                    }
                });
                app.startActivity(new Intent(Intent.ACTION_VIEW, link).setClassName(app, info.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return true;
            }
        }
        return false;
    }
}
