/*
 * Defines fixed string tags grouped by area: SDK info and configuration changes, network request
 * begin and end, stages of event handling, initialization, local device id loading, remote
 * settings, sampling and priority. Each value is the lowercase form of its constant name.
 */
package com.quick.qt.analytics.middle.eventbus;

public class EventBusConstants {

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants. A
     * registry that matches tags by string equality delivers nothing to a hand-typed tag with a
     * typo, and referencing these names avoids that.
     */
    public interface Tag {
        String APPLOG_INFO_START_END = "applog_info_start_end";
        String APPLOG_INFO_SET_HEADER = "applog_info_set_header";
        String APPLOG_INFO_UPDATE_HEADER = "applog_info_update_header";
        String APPLOG_INFO_SERVER_TIME_SYNC = "applog_info_server_time_sync";
        String APPLOG_INFO_DEVICE_REGISTER_END = "applog_info_device_register_end";
        String APPLOG_INFO_SET_USER_PROFILE = "applog_info_set_user_profile";
        String APPLOG_INFO_SET_GLOBAL_PROPERTIES = "applog_info_set_global_properties";
        String APPLOG_INFO_UPDATE_CONFIG = "applog_info_update_config";

        String APPLOG_NET_DO_REQUEST_BEGIN = "applog_net_do_request_begin";
        String APPLOG_NET_DO_REQUEST_END = "applog_net_do_request_end";

        String APPLOG_EVENT_PACK = "applog_event_pack";
        String APPLOG_EVENT_RECEIVE = "applog_event_receive";
        String APPLOG_EVENT_SAVE_DB = "applog_event_save_db";
        String APPLOG_EVENT_UPLOAD_EID = "applog_event_upload_eid";
        String APPLOG_EVENT_PROCESS = "applog_event_process";

        String APPLOG_INFO_INIT_BEGIN = "applog_info_init_begin";
        String APPLOG_INFO_INIT_END = "applog_info_init_end";

        String APPLOG_INFO_LOCAL_DID_LOAD = "applog_info_local_did_load";

        String APPLOG_INFO_REMOTE_SETTINGS = "applog_info_remote_settings";
        String APPLOG_INFO_SET_ABCONFIG = "applog_info_set_abconfig";

        String APPLOG_INFO_SAMPLING_WEB_ATTACH = "applog_info_sampling_web_attach";
        String APPLOG_INFO_SAMPLING_CONFIG = "applog_info_sampling_config";

        String APPLOG_INFO_PRIORITY_CONFIG = "applog_info_priority_config";
    }
}
