package com.quick.qt.analytics.monitor.util

/**
 *  存储Meta相关数据
 * */
const val APPLOG_DEVTOOLS_META_CACHE_NAME = "applog_devtools_cache"

/**
 * 存储Ab数据
 * */
const val APPLOG_DEVTOOLS_AB_CONFIG_CACHE_NAME = "applog_devtools_ab_cache"

/**
 * 存储配置数据
 * */
const val APPLOG_DEVTOOLS_CONFIG_CACHE_NAME = "applog_devtools_config_cache"
