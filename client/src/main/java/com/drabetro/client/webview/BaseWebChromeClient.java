/*
 * Works for an Activity or a Fragment through host(), which resolves the Fragment's activity at
 * each call. A file request stores the page's callback and the chooser intent, then either opens
 * the chooser at once or asks for storage permission. After the grant, the screen calls
 * callback(), which registers a one-shot result launcher, sends the picked files back and
 * unregisters. Full-screen video is added over the decor view and removed by onHideCustomView or
 * by back through onBackPressed.
 */
package com.drabetro.client.webview;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import com.drabetro.client.R;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Chrome client of the app's pages: passes the page title on, lets a page pick files (after the
 * storage permission; the screen calls callback() once it is granted) and shows a page's
 * full-screen video over the screen until back is pressed.
 */
public class BaseWebChromeClient extends WebChromeClient {
    /**
     * Request code passed to EasyPermissions for the storage request.
     */
    private static final int REQUEST_STORAGE = 1002;
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
    private final Activity activity;
    private final Fragment fragment;
    private WebChromeClientListener listener;
    /**
     * The page's open file request; it stays pending until onReceiveValue is called on it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Kept so callback() can open the chooser after the permission arrives.
     */
    private Intent chooserIntent;
    private View customView;
    private CustomViewCallback customViewCallback;

    public BaseWebChromeClient(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public BaseWebChromeClient(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    /**
     * Returns null while a Fragment host is detached; each caller checks for that.
     */
    private Activity host() {
        return fragment != null ? fragment.getActivity() : activity;
    }

    public void setBaseWebChromeClientListener(WebChromeClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (listener != null) {
            listener.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        if (filePathCallback != null) {
            // An earlier request still pending is answered with null, as cancelled, before the new
            // one replaces it.
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        chooserIntent = params.createIntent();
        Activity host = host();
        if (host == null) {
            // Returning false reports that no chooser will be shown.
            return false;
        }
        // On Android 13 (TIRAMISU) and later, the chooser opens without asking for this
        // permission.
        if (EasyPermissions.hasPermissions(host, STORAGE) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            callback();
        } else if (fragment != null) {
            // The Fragment form is used so that the permission result reaches the fragment.
            EasyPermissions.requestPermissions(fragment, host.getString(R.string.txt_permission_storage), REQUEST_STORAGE, STORAGE);
        } else {
            EasyPermissions.requestPermissions(host, host.getString(R.string.txt_permission_storage), REQUEST_STORAGE, STORAGE);
        }
        // True promises that the request will be answered, either later by callback() or with null
        // on the next request.
        return true;
    }

    /**
     * Opens the system picker for the page's pending file request; the picked files go back to
     * the page.
     */
    @SuppressWarnings("unchecked")
    public void callback() {
        Activity host = host();
        // The result registry needs a ComponentActivity host; without one, the request stays
        // pending.
        if (filePathCallback == null || !(host instanceof ComponentActivity)) {
            return;
        }
        // The one-element array lets the result lambda reach the launcher it is being registered
        // with.
        final ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
        // Registering straight on the registry ties it to no lifecycle, so it must be unregistered
        // by hand, which the result lambda does. Each call reuses the same key.
        launcher[0] = ((ComponentActivity) host).getActivityResultRegistry().register("web_file_chooser",
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (filePathCallback != null) {
                        // parseResult turns the result code and data into the URI array, giving
                        // null when the user cancelled.
                        filePathCallback.onReceiveValue(FileChooserParams.parseResult(result.getResultCode(), result.getData()));
                        filePathCallback = null;
                    }
                    launcher[0].unregister();
                });
        launcher[0].launch(chooserIntent);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        Activity host = host();
        // Only one full-screen view at a time; a second request, or one without a host, is
        // declined at once.
        if (customView != null || host == null) {
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        // The video is added to the window's decor view, so it covers the whole screen, bars
        // included.
        customViewCallback = callback;
        ((ViewGroup) host.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        if (customView == null) {
            return;
        }
        ((ViewGroup) customView.getParent()).removeView(customView);
        // The view is removed from the decor view first, then the WebView is told it is hidden.
        customView = null;
        customViewCallback.onCustomViewHidden();
    }

    /**
     * Leaves a page's full-screen video; returns false when none is shown.
     */
    public boolean onBackPressed() {
        // False lets the screen handle back normally.
        if (customView == null) {
            return false;
        }
        onHideCustomView();
        return true;
    }
}
