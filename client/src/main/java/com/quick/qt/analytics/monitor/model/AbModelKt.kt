/*
 * Key name for saved search history; AbSearch uses the same literal.
 */
@file:JvmName("AbModelKt")

package com.quick.qt.analytics.monitor.model

private const val historySearchCacheName = "abconfig_history_search_key"
