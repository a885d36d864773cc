package com.quick.qt.analytics.monitor;

public final class R {
    private R() {}

    public static final class anim {
        public static final int applog_devtools_anim_dialog_enter = 0x7f010016;
        public static final int applog_devtools_fragment_enter_from_left = 0x7f010017;
        public static final int applog_devtools_fragment_enter_from_right = 0x7f010018;
        public static final int applog_devtools_fragment_exit_to_left = 0x7f010019;
        public static final int applog_devtools_fragment_exit_to_right = 0x7f01001A;

        private anim() {
        }
    }

    public static final class attr {
        public static final int applog_devtools_disabled = 0x7f040040;
        public static final int applog_devtools_gravity = 0x7f040041;
        public static final int applog_devtools_is_last = 0x7f040042;
        public static final int applog_devtools_label = 0x7f040043;
        public static final int applog_devtools_max_height = 0x7f040044;
        public static final int applog_devtools_num = 0x7f040045;
        public static final int applog_devtools_num_color = 0x7f040046;
        public static final int applog_devtools_selected = 0x7f040047;
        public static final int applog_devtools_selected_icon = 0x7f040048;
        public static final int applog_devtools_step = 0x7f040049;
        public static final int applog_devtools_tag = 0x7f04004A;
        public static final int applog_devtools_tag_bg = 0x7f04004B;
        public static final int applog_devtools_tag_color = 0x7f04004C;
        public static final int applog_devtools_text = 0x7f04004D;
        public static final int applog_devtools_textColorBool = 0x7f04004E;
        public static final int applog_devtools_textColorNull = 0x7f04004F;
        public static final int applog_devtools_textColorNumber = 0x7f040050;
        public static final int applog_devtools_textColorString = 0x7f040051;
        public static final int applog_devtools_text_icon = 0x7f040052;
        public static final int applog_devtools_text_value = 0x7f040053;
        public static final int applog_devtools_title = 0x7f040054;
        public static final int applog_devtools_unselected_icon = 0x7f040055;
        public static final int applog_devtools_vertical_scrollable = 0x7f040056;
        public static final int applog_devtools_zxing_framing_rect_height = 0x7f040057;
        public static final int applog_devtools_zxing_framing_rect_width = 0x7f040058;
        public static final int applog_devtools_zxing_possible_result_points = 0x7f040059;
        public static final int applog_devtools_zxing_preview_scaling_strategy = 0x7f04005A;
        public static final int applog_devtools_zxing_result_view = 0x7f04005B;
        public static final int applog_devtools_zxing_scanner_layout = 0x7f04005C;
        public static final int applog_devtools_zxing_use_texture_view = 0x7f04005D;
        public static final int applog_devtools_zxing_viewfinder_laser = 0x7f04005E;
        public static final int applog_devtools_zxing_viewfinder_mask = 0x7f04005F;

        private attr() {
        }
    }

    public static final class color {
        public static final int applog_devtools_black = 0x7f060024;
        public static final int applog_devtools_black_two = 0x7f060025;
        public static final int applog_devtools_gray_back = 0x7f060026;
        public static final int applog_devtools_jsonViewer_textColorBool = 0x7f060027;
        public static final int applog_devtools_jsonViewer_textColorNull = 0x7f060028;
        public static final int applog_devtools_jsonViewer_textColorNumber = 0x7f060029;
        public static final int applog_devtools_jsonViewer_textColorString = 0x7f06002A;
        public static final int applog_devtools_main_blue_color = 0x7f06002B;
        public static final int applog_devtools_main_blue_color_icon = 0x7f06002C;
        public static final int applog_devtools_main_gray_color = 0x7f06002D;
        public static final int applog_devtools_main_gray_color_icon = 0x7f06002E;
        public static final int applog_devtools_main_gray_color_line = 0x7f06002F;
        public static final int applog_devtools_main_green_color = 0x7f060030;
        public static final int applog_devtools_main_red_color = 0x7f060031;
        public static final int applog_devtools_main_yellow_color = 0x7f060032;
        public static final int applog_devtools_purple_500 = 0x7f060033;
        public static final int applog_devtools_purple_700 = 0x7f060034;
        public static final int applog_devtools_teal_200 = 0x7f060035;
        public static final int applog_devtools_teal_700 = 0x7f060036;
        public static final int applog_devtools_white = 0x7f060037;
        public static final int applog_devtools_zxing_custom_possible_result_points = 0x7f060038;
        public static final int applog_devtools_zxing_custom_result_view = 0x7f060039;
        public static final int applog_devtools_zxing_custom_viewfinder_laser = 0x7f06003A;
        public static final int applog_devtools_zxing_custom_viewfinder_mask = 0x7f06003B;
        public static final int applog_devtools_zxing_possible_result_points = 0x7f06003C;
        public static final int applog_devtools_zxing_result_view = 0x7f06003D;
        public static final int applog_devtools_zxing_status_text = 0x7f06003E;
        public static final int applog_devtools_zxing_transparent = 0x7f06003F;
        public static final int applog_devtools_zxing_viewfinder_laser = 0x7f060040;
        public static final int applog_devtools_zxing_viewfinder_mask = 0x7f060041;

        private color() {
        }
    }

    public static final class drawable {
        public static final int applog_devtools_ab_localtest_icon = 0x7f080055;
        public static final int applog_devtools_appkey = 0x7f080056;
        public static final int applog_devtools_arrow_right = 0x7f080057;
        public static final int applog_devtools_badge_bg = 0x7f080058;
        public static final int applog_devtools_button_bg = 0x7f080059;
        public static final int applog_devtools_button_bg_default = 0x7f08005A;
        public static final int applog_devtools_button_bg_disabled = 0x7f08005B;
        public static final int applog_devtools_button_bg_pressed = 0x7f08005C;
        public static final int applog_devtools_card_bg = 0x7f08005D;
        public static final int applog_devtools_change = 0x7f08005E;
        public static final int applog_devtools_checked_icon = 0x7f08005F;
        public static final int applog_devtools_close = 0x7f080060;
        public static final int applog_devtools_console_item_bg = 0x7f080061;
        public static final int applog_devtools_console_item_icon_ab_config_refresh = 0x7f080062;
        public static final int applog_devtools_console_item_icon_ab_localtest = 0x7f080063;
        public static final int applog_devtools_console_item_icon_active = 0x7f080064;
        public static final int applog_devtools_console_item_icon_app_info = 0x7f080065;
        public static final int applog_devtools_console_item_icon_big_event_stat = 0x7f080066;
        public static final int applog_devtools_console_item_icon_debug_log = 0x7f080067;
        public static final int applog_devtools_console_item_icon_devtools_setting = 0x7f080068;
        public static final int applog_devtools_console_item_icon_encrypt = 0x7f080069;
        public static final int applog_devtools_console_item_icon_et_status = 0x7f08006A;
        public static final int applog_devtools_console_item_icon_event_stat = 0x7f08006B;
        public static final int applog_devtools_console_item_icon_flush = 0x7f08006C;
        public static final int applog_devtools_console_item_icon_gps_random = 0x7f08006D;
        public static final int applog_devtools_console_item_icon_gps_remove = 0x7f08006E;
        public static final int applog_devtools_console_item_icon_header_clean = 0x7f08006F;
        public static final int applog_devtools_console_item_icon_header_custom_view = 0x7f080070;
        public static final int applog_devtools_console_item_icon_header_random = 0x7f080071;
        public static final int applog_devtools_console_item_icon_header_remove = 0x7f080072;
        public static final int applog_devtools_console_item_icon_network = 0x7f080073;
        public static final int applog_devtools_console_item_icon_play_event = 0x7f080074;
        public static final int applog_devtools_console_item_icon_scan = 0x7f080075;
        public static final int applog_devtools_console_item_icon_send_event = 0x7f080076;
        public static final int applog_devtools_console_item_icon_user_sign_in = 0x7f080077;
        public static final int applog_devtools_console_item_icon_user_sign_out = 0x7f080078;
        public static final int applog_devtools_dialog_bkg = 0x7f080079;
        public static final int applog_devtools_dialog_bkg_main = 0x7f08007A;
        public static final int applog_devtools_down = 0x7f08007B;
        public static final int applog_devtools_edit_icon = 0x7f08007C;
        public static final int applog_devtools_event_db_icon = 0x7f08007D;
        public static final int applog_devtools_event_db_icon_grey = 0x7f08007E;
        public static final int applog_devtools_event_receive_icon = 0x7f08007F;
        public static final int applog_devtools_event_receive_icon_grey = 0x7f080080;
        public static final int applog_devtools_event_statistic_bg_grey_8dp = 0x7f080081;
        public static final int applog_devtools_event_statistic_rank_bg = 0x7f080082;
        public static final int applog_devtools_event_statistic_tag_point = 0x7f080083;
        public static final int applog_devtools_event_suc_icon = 0x7f080084;
        public static final int applog_devtools_event_success_icon = 0x7f080085;
        public static final int applog_devtools_event_total_icon = 0x7f080086;
        public static final int applog_devtools_event_type_icon = 0x7f080087;
        public static final int applog_devtools_event_warning_icon = 0x7f080088;
        public static final int applog_devtools_filter_icon_square = 0x7f080089;
        public static final int applog_devtools_filter_icon_square_bg = 0x7f08008A;
        public static final int applog_devtools_float_button_bg = 0x7f08008B;
        public static final int applog_devtools_icon_clean = 0x7f08008C;
        public static final int applog_devtools_icon_clear = 0x7f08008D;
        public static final int applog_devtools_icon_collapse = 0x7f08008E;
        public static final int applog_devtools_icon_copy = 0x7f08008F;
        public static final int applog_devtools_icon_copy_deepgrey = 0x7f080090;
        public static final int applog_devtools_icon_edit_blue = 0x7f080091;
        public static final int applog_devtools_icon_error = 0x7f080092;
        public static final int applog_devtools_icon_expand = 0x7f080093;
        public static final int applog_devtools_icon_share = 0x7f080094;
        public static final int applog_devtools_icon_time = 0x7f080095;
        public static final int applog_devtools_icon_tip = 0x7f080096;
        public static final int applog_devtools_icon_transition = 0x7f080097;
        public static final int applog_devtools_info_item_bg = 0x7f080098;
        public static final int applog_devtools_info_item_bg_fail = 0x7f080099;
        public static final int applog_devtools_info_item_bg_grey = 0x7f08009A;
        public static final int applog_devtools_info_item_bg_success = 0x7f08009B;
        public static final int applog_devtools_info_item_bg_waiting = 0x7f08009C;
        public static final int applog_devtools_info_item_bg_white = 0x7f08009D;
        public static final int applog_devtools_list_icon = 0x7f08009E;
        public static final int applog_devtools_logo_pure = 0x7f08009F;
        public static final int applog_devtools_nav_back = 0x7f0800A0;
        public static final int applog_devtools_nav_console_selected = 0x7f0800A1;
        public static final int applog_devtools_nav_console_unselected = 0x7f0800A2;
        public static final int applog_devtools_nav_event_selected = 0x7f0800A3;
        public static final int applog_devtools_nav_event_unselected = 0x7f0800A4;
        public static final int applog_devtools_nav_log_selected = 0x7f0800A5;
        public static final int applog_devtools_nav_net_selected = 0x7f0800A6;
        public static final int applog_devtools_nav_net_unselected = 0x7f0800A7;
        public static final int applog_devtools_nav_select_bar_bg = 0x7f0800A8;
        public static final int applog_devtools_nav_setting_selected = 0x7f0800A9;
        public static final int applog_devtools_nav_setting_unselected = 0x7f0800AA;
        public static final int applog_devtools_nav_status_selected = 0x7f0800AB;
        public static final int applog_devtools_nav_status_unselected = 0x7f0800AC;
        public static final int applog_devtools_nav_title_bar = 0x7f0800AD;
        public static final int applog_devtools_refresh_icon = 0x7f0800AE;
        public static final int applog_devtools_reset = 0x7f0800AF;
        public static final int applog_devtools_round_text_bg = 0x7f0800B0;
        public static final int applog_devtools_search = 0x7f0800B1;
        public static final int applog_devtools_search_bg = 0x7f0800B2;
        public static final int applog_devtools_shadow = 0x7f0800B3;
        public static final int applog_devtools_shadow_black = 0x7f0800B4;
        public static final int applog_devtools_sort_asc_icon = 0x7f0800B5;
        public static final int applog_devtools_sort_desc_icon = 0x7f0800B6;
        public static final int applog_devtools_status_item_title_bg = 0x7f0800B7;
        public static final int applog_devtools_status_nav_bg_complete = 0x7f0800B8;
        public static final int applog_devtools_status_nav_bg_default = 0x7f0800B9;
        public static final int applog_devtools_status_nav_bg_running = 0x7f0800BA;
        public static final int applog_devtools_status_nav_complete_icon = 0x7f0800BB;
        public static final int applog_devtools_status_nav_dot = 0x7f0800BC;
        public static final int applog_devtools_status_nav_dot_vertical = 0x7f0800BD;
        public static final int applog_devtools_status_nav_warning_icon = 0x7f0800BE;
        public static final int applog_devtools_switch_thumb_bg = 0x7f0800BF;
        public static final int applog_devtools_switch_tint_bg = 0x7f0800C0;
        public static final int applog_devtools_switch_tint_off = 0x7f0800C1;
        public static final int applog_devtools_switch_tint_on = 0x7f0800C2;
        public static final int applog_devtools_text_btn_bg = 0x7f0800C3;
        public static final int applog_devtools_unchecked_icon = 0x7f0800C4;
        public static final int applog_devtools_up = 0x7f0800C5;
        public static final int applog_devtools_validator_lost_params = 0x7f0800C6;
        public static final int applog_devtools_validator_tip = 0x7f0800C7;
        public static final int applog_devtools_validator_warning = 0x7f0800C8;

        private drawable() {
        }
    }

    public static final class id {
        public static final int app_id_btn = 0x7f090077;
        public static final int app_id_text = 0x7f090078;
        public static final int arrow = 0x7f09007C;
        public static final int badge_error = 0x7f09009F;
        public static final int base_info = 0x7f0900A4;
        public static final int body = 0x7f0900B2;
        public static final int box_root = 0x7f0900BF;
        public static final int btn = 0x7f0900C0;
        public static final int btn_cancel = 0x7f0900C6;
        public static final int btn_icon = 0x7f0900CC;
        public static final int btn_ok = 0x7f0900CE;
        public static final int btn_other = 0x7f0900CF;
        public static final int btn_req_body_json = 0x7f0900D0;
        public static final int btn_res_body_json = 0x7f0900D1;
        public static final int centerCrop = 0x7f0900F6;
        public static final int check = 0x7f090108;
        public static final int check_icon = 0x7f090109;
        public static final int check_init = 0x7f09010B;
        public static final int check_module = 0x7f09010D;
        public static final int check_remote = 0x7f090110;
        public static final int check_text = 0x7f090111;
        public static final int check_upload = 0x7f090112;
        public static final int check_version = 0x7f090113;
        public static final int clear = 0x7f09012A;
        public static final int close_btn = 0x7f090131;
        public static final int complete_icon = 0x7f09013B;
        public static final int complete_line = 0x7f09013C;
        public static final int config = 0x7f09013D;
        public static final int config_container = 0x7f09013E;
        public static final int consoleFragment = 0x7f090140;
        public static final int container = 0x7f090141;
        public static final int content = 0x7f090142;
        public static final int contentPanel = 0x7f090144;
        public static final int content_fragment_holder = 0x7f090146;
        public static final int copy_btn = 0x7f09014D;
        public static final int copy_uuid_btn = 0x7f09014E;
        public static final int description = 0x7f090190;
        public static final int detail = 0x7f090196;
        public static final int divider = 0x7f0901AB;
        public static final int dot_line = 0x7f0901AF;
        public static final int edit_switch = 0x7f0901BD;
        public static final int eventFragment = 0x7f0901D6;
        public static final int event_count = 0x7f0901D7;
        public static final int event_count_view = 0x7f0901D8;
        public static final int event_db_num = 0x7f0901D9;
        public static final int event_success_num = 0x7f0901DA;
        public static final int event_total_num = 0x7f0901DB;
        public static final int event_warning_num = 0x7f0901DC;
        public static final int event_warning_total = 0x7f0901DD;
        public static final int expand_collapse_btn = 0x7f0901E0;
        public static final int expand_collapse_btn_icon = 0x7f0901E1;
        public static final int extra_text = 0x7f0901E3;
        public static final int filter_local_status = 0x7f0901EA;
        public static final int filter_more_panel = 0x7f0901EB;
        public static final int filter_sort_status = 0x7f0901EC;
        public static final int filter_type = 0x7f0901ED;
        public static final int fitCenter = 0x7f0901F1;
        public static final int fitXY = 0x7f0901F5;
        public static final int grid = 0x7f090249;
        public static final int hide_block = 0x7f09025B;
        public static final int history_container = 0x7f09025D;
        public static final int hit_tag = 0x7f09025E;
        public static final int icon = 0x7f09026F;
        public static final int input = 0x7f090292;
        public static final int jsonBody = 0x7f090347;
        public static final int json_config = 0x7f090348;
        public static final int json_content = 0x7f090349;
        public static final int keyword = 0x7f09034C;
        public static final int l_error = 0x7f090357;
        public static final int l_req_body = 0x7f090358;
        public static final int l_req_headers = 0x7f090359;
        public static final int l_req_url = 0x7f09035A;
        public static final int l_res_body = 0x7f09035B;
        public static final int l_res_headers = 0x7f09035C;
        public static final int l_title = 0x7f09035D;
        public static final int label = 0x7f09035E;
        public static final int length_tag = 0x7f090373;
        public static final int level = 0x7f090374;
        public static final int level_bar = 0x7f090375;
        public static final int list = 0x7f09037D;
        public static final int loading = 0x7f090463;
        public static final int lost_params_total = 0x7f09046E;
        public static final int menu = 0x7f0904A4;
        public static final int message = 0x7f0904A7;
        public static final int method = 0x7f0904A8;
        public static final int min_size = 0x7f0904AC;
        public static final int min_size_message = 0x7f0904AD;
        public static final int mock_tag = 0x7f0904B7;
        public static final int more_btn = 0x7f0904C4;
        public static final int name = 0x7f0904DF;
        public static final int nav_appkey = 0x7f0904E4;
        public static final int nav_back = 0x7f0904E5;
        public static final int nav_console = 0x7f0904E6;
        public static final int nav_container = 0x7f0904E7;
        public static final int nav_event = 0x7f0904E8;
        public static final int nav_status = 0x7f0904E9;
        public static final int nav_title = 0x7f0904EA;
        public static final int new_params_total = 0x7f0904F8;
        public static final int num = 0x7f090511;
        public static final int ok_btn = 0x7f090519;
        public static final int params_total = 0x7f090528;
        public static final int placeholder = 0x7f090539;
        public static final int placeholder_loading = 0x7f09053A;
        public static final int placeholder_text = 0x7f09053B;
        public static final int point = 0x7f090547;
        public static final int rank_idx = 0x7f090572;
        public static final int reset_btn = 0x7f09058E;
        public static final int search_scope = 0x7f090635;
        public static final int select_bar = 0x7f09063E;
        public static final int select_btn = 0x7f09063F;
        public static final int share = 0x7f090648;
        public static final int space = 0x7f09067F;
        public static final int status = 0x7f0906B0;
        public static final int statusCode = 0x7f0906B2;
        public static final int statusFragment = 0x7f0906B3;
        public static final int statusIcon = 0x7f0906B4;
        public static final int status_icon = 0x7f0906BB;
        public static final int status_text = 0x7f0906BC;
        public static final int step_number = 0x7f0906BD;
        public static final int step_view = 0x7f0906BE;
        public static final int switch_btn = 0x7f0906CA;
        public static final int text = 0x7f0906E6;
        public static final int time = 0x7f09070C;
        public static final int time_tag = 0x7f090713;
        public static final int tip = 0x7f090719;
        public static final int title = 0x7f09071B;
        public static final int total_count = 0x7f090746;
        public static final int total_size = 0x7f090747;
        public static final int type = 0x7f0908D0;
        public static final int type_tag = 0x7f0908D7;
        public static final int upload_rate = 0x7f0908E4;
        public static final int url = 0x7f0908E5;
        public static final int url_type = 0x7f0908E6;
        public static final int value = 0x7f0908EC;
        public static final int version_list = 0x7f0908EE;
        public static final int view_tag = 0x7f090904;
        public static final int warn_params_total = 0x7f090919;
        public static final int warning_icon = 0x7f09091A;

        private id() {
        }
    }

    public static final class layout {
        public static final int applog_devtools_blank = 0x7f0C0067;
        public static final int applog_devtools_button = 0x7f0C0068;
        public static final int applog_devtools_click_change_item = 0x7f0C0069;
        public static final int applog_devtools_color_tag = 0x7f0C006A;
        public static final int applog_devtools_config_card = 0x7f0C006B;
        public static final int applog_devtools_config_info_item = 0x7f0C006C;
        public static final int applog_devtools_dialog = 0x7f0C006D;
        public static final int applog_devtools_dialog_confirm = 0x7f0C006E;
        public static final int applog_devtools_dialog_edit_text = 0x7f0C006F;
        public static final int applog_devtools_dialog_network_detail = 0x7f0C0070;
        public static final int applog_devtools_divider = 0x7f0C0071;
        public static final int applog_devtools_drop_menu = 0x7f0C0072;
        public static final int applog_devtools_empty = 0x7f0C0073;
        public static final int applog_devtools_entry = 0x7f0C0074;
        public static final int applog_devtools_entry_events = 0x7f0C0075;
        public static final int applog_devtools_entry_events_item = 0x7f0C0076;
        public static final int applog_devtools_event_big_statistic = 0x7f0C0077;
        public static final int applog_devtools_event_json = 0x7f0C0078;
        public static final int applog_devtools_event_jsonview = 0x7f0C0079;
        public static final int applog_devtools_event_statistic = 0x7f0C007A;
        public static final int applog_devtools_event_statistic_item = 0x7f0C007B;
        public static final int applog_devtools_fragment_base_info = 0x7f0C007C;
        public static final int applog_devtools_fragment_console = 0x7f0C007D;
        public static final int applog_devtools_fragment_console_item = 0x7f0C007E;
        public static final int applog_devtools_fragment_event = 0x7f0C007F;
        public static final int applog_devtools_fragment_event_item_v2 = 0x7f0C0080;
        public static final int applog_devtools_fragment_log = 0x7f0C0081;
        public static final int applog_devtools_fragment_log_item = 0x7f0C0082;
        public static final int applog_devtools_fragment_network = 0x7f0C0083;
        public static final int applog_devtools_fragment_network_item = 0x7f0C0084;
        public static final int applog_devtools_fragment_status = 0x7f0C0085;
        public static final int applog_devtools_fragment_status_item = 0x7f0C0086;
        public static final int applog_devtools_framwork = 0x7f0C0087;
        public static final int applog_devtools_icon_text = 0x7f0C0088;
        public static final int applog_devtools_json = 0x7f0C0089;
        public static final int applog_devtools_json_item = 0x7f0C008A;
        public static final int applog_devtools_jsonview = 0x7f0C008B;
        public static final int applog_devtools_loading = 0x7f0C008C;
        public static final int applog_devtools_main_panel = 0x7f0C008D;
        public static final int applog_devtools_more_btn = 0x7f0C008E;
        public static final int applog_devtools_nav_item = 0x7f0C008F;
        public static final int applog_devtools_placeholder = 0x7f0C0090;
        public static final int applog_devtools_point_text = 0x7f0C0091;
        public static final int applog_devtools_popup_menu = 0x7f0C0092;
        public static final int applog_devtools_popup_menu_item = 0x7f0C0093;
        public static final int applog_devtools_popup_message = 0x7f0C0094;
        public static final int applog_devtools_reset_btn = 0x7f0C0095;
        public static final int applog_devtools_settings = 0x7f0C0096;
        public static final int applog_devtools_settings_item = 0x7f0C0097;
        public static final int applog_devtools_small_round_text = 0x7f0C0098;
        public static final int applog_devtools_sort_btn = 0x7f0C0099;
        public static final int applog_devtools_status_check_item = 0x7f0C009A;
        public static final int applog_devtools_sub_ab_test = 0x7f0C009B;
        public static final int applog_devtools_sub_ab_test_detail = 0x7f0C009C;
        public static final int applog_devtools_sub_ab_test_item = 0x7f0C009D;
        public static final int applog_devtools_sub_ab_test_version_item = 0x7f0C009E;
        public static final int applog_devtools_text_info_item = 0x7f0C009F;

        private layout() {
        }
    }

    public static final class string {
        public static final int more_select = 0x7f1103A0;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] QTSdkMonitor = {
                0x7f040040, 0x7f040041, 0x7f040042, 0x7f040043,
                0x7f040044, 0x7f040045, 0x7f040046, 0x7f040047,
                0x7f040048, 0x7f040049, 0x7f04004A, 0x7f04004B,
                0x7f04004C, 0x7f04004D, 0x7f04004E, 0x7f04004F,
                0x7f040050, 0x7f040051, 0x7f040052, 0x7f040053,
                0x7f040054, 0x7f040055, 0x7f040056, 0x7f040057,
                0x7f040058, 0x7f040059, 0x7f04005A, 0x7f04005B,
                0x7f04005C, 0x7f04005D, 0x7f04005E, 0x7f04005F
        };
        public static final int QTSdkMonitor_applog_devtools_disabled = 0;
        public static final int QTSdkMonitor_applog_devtools_gravity = 1;
        public static final int QTSdkMonitor_applog_devtools_is_last = 2;
        public static final int QTSdkMonitor_applog_devtools_label = 3;
        public static final int QTSdkMonitor_applog_devtools_max_height = 4;
        public static final int QTSdkMonitor_applog_devtools_num = 5;
        public static final int QTSdkMonitor_applog_devtools_num_color = 6;
        public static final int QTSdkMonitor_applog_devtools_selected = 7;
        public static final int QTSdkMonitor_applog_devtools_selected_icon = 8;
        public static final int QTSdkMonitor_applog_devtools_step = 9;
        public static final int QTSdkMonitor_applog_devtools_tag = 10;
        public static final int QTSdkMonitor_applog_devtools_tag_bg = 11;
        public static final int QTSdkMonitor_applog_devtools_tag_color = 12;
        public static final int QTSdkMonitor_applog_devtools_text = 13;
        public static final int QTSdkMonitor_applog_devtools_textColorBool = 14;
        public static final int QTSdkMonitor_applog_devtools_textColorNull = 15;
        public static final int QTSdkMonitor_applog_devtools_textColorNumber = 16;
        public static final int QTSdkMonitor_applog_devtools_textColorString = 17;
        public static final int QTSdkMonitor_applog_devtools_text_icon = 18;
        public static final int QTSdkMonitor_applog_devtools_text_value = 19;
        public static final int QTSdkMonitor_applog_devtools_title = 20;
        public static final int QTSdkMonitor_applog_devtools_unselected_icon = 21;
        public static final int QTSdkMonitor_applog_devtools_vertical_scrollable = 22;
        public static final int QTSdkMonitor_applog_devtools_zxing_framing_rect_height = 23;
        public static final int QTSdkMonitor_applog_devtools_zxing_framing_rect_width = 24;
        public static final int QTSdkMonitor_applog_devtools_zxing_possible_result_points = 25;
        public static final int QTSdkMonitor_applog_devtools_zxing_preview_scaling_strategy = 26;
        public static final int QTSdkMonitor_applog_devtools_zxing_result_view = 27;
        public static final int QTSdkMonitor_applog_devtools_zxing_scanner_layout = 28;
        public static final int QTSdkMonitor_applog_devtools_zxing_use_texture_view = 29;
        public static final int QTSdkMonitor_applog_devtools_zxing_viewfinder_laser = 30;
        public static final int QTSdkMonitor_applog_devtools_zxing_viewfinder_mask = 31;

        private styleable() {
        }
    }
}
