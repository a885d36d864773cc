/*
 * Shared constants for the validator: the tip returned for an undeclared parameter, and the
 * reserved event and parameter names that validateEvent and validateParams exempt from checks.
 * Entries are stored in the case the callers compare against, with events uppercase and parameters
 * lowercase.
 */
@file:JvmName("EventValidatorKt")

package com.quick.qt.analytics.monitor.validator

/**
 * validateParams returns this for a parameter missing from loaded metadata whose name passes the
 * prefix rule.
 */
const val TIP_NEW_PARAMS_NAME = "T:新增属性"

/**
 * 预留事件
 */
val PRESET_EVENTS = listOf<String>(
    "\$\$_APP_INSTALL",
    "\$\$_APP_START",
    "\$\$_APP_END",
    "\$\$_USER_PROFILE",
    "\$\$_PAGE_END",
    "LAUNCH",
    "TERMINATE",
    "\$INVOKE",
    "BAV2B_PAGE",
    "BAV2B_CLICK",
    "\$BAV2B_PAGE_LEAVE",
    "PLAY_SESSION",
    "APPLOG_TRACE",
    "\$CRASH",
    "__PROFILE_SET",
    "__PROFILE_SET_ONCE",
    "__PROFILE_UNSET",
    "__PROFILE_INCREMENT",
    "__PROFILE_APPEND",
    "RANGERSAPPLOG_TRACE"
)

/**
 * 预留埋点事件
 */
val PRESET_BAV_EVENTS = listOf(
    "BAV2B_PAGE",
    "BAV2B_CLICK",
    "\$BAV2B_PAGE_LEAVE"
)

/**
 * 预留属性集合
 */
val PRESET_PARAMS = listOf<String>(
    "\$inactive",
    "\$inline",
    "\$target_uuid_list",
    "\$source_uuid",
    "\$is_spider",
    "\$source_id",
    "\$is_first_time",
    "\$geo_coordinate_system",
    "\$screen_orientation",
    "\$longitude",
    "\$latitude",
    "\$event_duration",
    "\$page_duration",
    "\$user_unique_id_type",
    "\$app_version"
)

/**
 * 添加正则表达式
 */
val REGEX_KEY_NAME = "^[a-zA-Z0-9][a-z0-9A-Z_ .-]{1,255}$".toRegex()
