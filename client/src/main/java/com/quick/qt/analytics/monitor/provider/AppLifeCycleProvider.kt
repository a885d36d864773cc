/*
 * Boots the monitor when the host process creates this provider: onCreate turns on dev-tools data
 * logging, initializes the app-info, event and network processors and adds a LogProcessor to the
 * shared holder. Given a context, it then hooks activity lifecycle callbacks and keeps the
 * Application in appContext. The data methods return null or zero, so the provider serves no rows
 * and acts only as a startup hook.
 */
package com.quick.qt.analytics.monitor.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log

import com.quick.qt.analytics.middle.log.LogProcessorHolder
import com.quick.qt.analytics.monitor.adapter.ApiAdaptor
import com.quick.qt.analytics.monitor.listener.LifeCycleListener
import com.quick.qt.analytics.monitor.processor.AppInfoProcessor
import com.quick.qt.analytics.monitor.processor.EventProcessor
import com.quick.qt.analytics.monitor.processor.LogProcessor
import com.quick.qt.analytics.monitor.processor.NetworkProcessor
import com.quick.qt.analytics.monitor.util.SpCache

class AppLifeCycleProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        // Logs only whether a context is attached; the processors below are initialized either
        // way.
        Log.d("QTSdkMonitor", "Provider created: ${context != null}")
        ApiAdaptor.enableDevToolsDataLog()
        AppInfoProcessor.init()
        EventProcessor.init()
        NetworkProcessor.init()
        LogProcessorHolder.getInstance().addProcessor(LogProcessor())

        // Registration, appContext and the preferences listener happen only with a context, and
        // both casts require that context to be an Application or they throw ClassCastException.
        if (context != null) {
            (context as Application).registerActivityLifecycleCallbacks(LifeCycleListener())
            appContext = context as Application
            SpCache.registerAbSharedPreferencesChangeListener("")
        }
        // Returning true reports that the provider loaded.
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    companion object {
        /**
         * Set in onCreate, and stays null if the provider had no context.
         */
        var appContext: Context? = null
    }
}
