package com.tools.push.pushlib;

public final class R {
    private R() {
    }

    public static final class style {
        public static final int upsdkDlDialog = 2131821082;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755110;
        public static final int cloudpush_app_name = 2131755200;
        public static final int hms_abort = 2131755402;
        public static final int hms_abort_message = 2131755403;
        public static final int hms_base_google = 2131755404;
        public static final int hms_base_vmall = 2131755405;
        public static final int hms_bindfaildlg_message = 2131755406;
        public static final int hms_bindfaildlg_title = 2131755407;
        public static final int hms_cancel = 2131755408;
        public static final int hms_check_failure = 2131755409;
        public static final int hms_check_no_update = 2131755410;
        public static final int hms_checking = 2131755411;
        public static final int hms_confirm = 2131755412;
        public static final int hms_download_failure = 2131755413;
        public static final int hms_download_no_space = 2131755414;
        public static final int hms_download_retry = 2131755415;
        public static final int hms_downloading = 2131755416;
        public static final int hms_downloading_loading = 2131755417;
        public static final int hms_downloading_new = 2131755418;
        public static final int hms_gamebox_name = 2131755419;
        public static final int hms_install = 2131755420;
        public static final int hms_install_message = 2131755421;
        public static final int hms_push_channel = 2131755422;
        public static final int hms_push_google = 2131755423;
        public static final int hms_push_vmall = 2131755424;
        public static final int hms_retry = 2131755425;
        public static final int hms_update = 2131755426;
        public static final int hms_update_continue = 2131755427;
        public static final int hms_update_message = 2131755428;
        public static final int hms_update_message_new = 2131755429;
        public static final int hms_update_nettype = 2131755430;
        public static final int hms_update_title = 2131755431;
        public static final int hwpush_ability_value = 2131755432;
        public static final int hwpush_cancel = 2131755433;
        public static final int hwpush_collect = 2131755434;
        public static final int hwpush_collect_tip = 2131755435;
        public static final int hwpush_collect_tip_known = 2131755436;
        public static final int hwpush_delete = 2131755437;
        public static final int hwpush_deltitle = 2131755438;
        public static final int hwpush_dialog_limit_message = 2131755439;
        public static final int hwpush_dialog_limit_ok = 2131755440;
        public static final int hwpush_dialog_limit_title = 2131755441;
        public static final int hwpush_forward = 2131755442;
        public static final int hwpush_goback = 2131755443;
        public static final int hwpush_loading_title = 2131755444;
        public static final int hwpush_msg_collect = 2131755445;
        public static final int hwpush_msg_favorites = 2131755446;
        public static final int hwpush_no_collection = 2131755447;
        public static final int hwpush_refresh = 2131755448;
        public static final int hwpush_request_provider_permission = 2131755449;
        public static final int hwpush_richmedia = 2131755450;
        public static final int hwpush_selectall = 2131755451;
        public static final int hwpush_unselectall = 2131755452;
        public static final int push_cat_body = 2131755949;
        public static final int push_cat_head = 2131755950;
        public static final int upsdk_app_dl_installing = 2131756092;
        public static final int upsdk_app_download_info_new = 2131756093;
        public static final int upsdk_app_size = 2131756094;
        public static final int upsdk_app_version = 2131756095;
        public static final int upsdk_cancel = 2131756096;
        public static final int upsdk_checking_update_prompt = 2131756097;
        public static final int upsdk_choice_update = 2131756098;
        public static final int upsdk_connect_server_fail_prompt_toast = 2131756099;
        public static final int upsdk_detail = 2131756100;
        public static final int upsdk_getting_message_fail_prompt_toast = 2131756101;
        public static final int upsdk_install = 2131756102;
        public static final int upsdk_no_available_network_prompt_toast = 2131756103;
        public static final int upsdk_ota_app_name = 2131756104;
        public static final int upsdk_ota_cancel = 2131756105;
        public static final int upsdk_ota_force_cancel_new = 2131756106;
        public static final int upsdk_ota_notify_updatebtn = 2131756107;
        public static final int upsdk_ota_title = 2131756108;
        public static final int upsdk_storage_utils = 2131756109;
        public static final int upsdk_store_url = 2131756110;
        public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131756111;
        public static final int upsdk_third_app_dl_install_failed = 2131756112;
        public static final int upsdk_third_app_dl_sure_cancel_download = 2131756113;
        public static final int upsdk_update_check_no_new_version = 2131756114;
        public static final int upsdk_updating = 2131756115;

        private string() {
        }
    }

    public static final class plurals {
        public static final int hwpush_delete_tip = 2131623937;

        private plurals() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131492924;
        public static final int hms_download_progress = 2131492970;
        public static final int upsdk_app_dl_progress_dialog = 2131493088;
        public static final int upsdk_ota_update_view = 2131493089;

        private layout() {
        }
    }

    public static final class id {
        public static final int action = 2131296267;
        public static final int allsize_textview = 2131296300;
        public static final int appsize_textview = 2131296306;
        public static final int cancel_bg = 2131296338;
        public static final int cancel_imageview = 2131296339;
        public static final int content_layout = 2131296400;
        public static final int content_textview = 2131296402;
        public static final int divider = 2131296431;
        public static final int download_info_progress = 2131296433;
        public static final int enable_service_text = 2131296440;
        public static final int hms_message_text = 2131296493;
        public static final int hms_progress_bar = 2131296494;
        public static final int hms_progress_text = 2131296495;
        public static final int name_layout = 2131296695;
        public static final int name_textview = 2131296696;
        public static final int scroll_layout = 2131296783;
        public static final int size_layout = 2131296809;
        public static final int third_app_dl_progress_text = 2131296874;
        public static final int third_app_dl_progressbar = 2131296875;
        public static final int third_app_warn_text = 2131296876;
        public static final int version_layout = 2131297049;
        public static final int version_textview = 2131297050;

        private id() {
        }
    }

    public static final class drawable {
        public static final int upsdk_btn_emphasis_normal_layer = 2131231185;
        public static final int upsdk_cancel_bg = 2131231186;
        public static final int upsdk_cancel_normal = 2131231187;
        public static final int upsdk_cancel_pressed_bg = 2131231188;
        public static final int upsdk_third_download_bg = 2131231189;
        public static final int upsdk_update_all_button = 2131231190;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int upsdk_margin_l = 2131165437;
        public static final int upsdk_margin_m = 2131165438;
        public static final int upsdk_margin_xs = 2131165439;
        public static final int upsdk_master_body_2 = 2131165440;
        public static final int upsdk_master_subtitle = 2131165441;

        private dimen() {
        }
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131099832;
        public static final int emui_color_gray_10 = 2131099833;
        public static final int emui_color_gray_7 = 2131099834;
        public static final int upsdk_blue_text_007dff = 2131099950;
        public static final int upsdk_category_button_select_pressed = 2131099951;
        public static final int upsdk_color_gray_1 = 2131099952;
        public static final int upsdk_color_gray_10 = 2131099953;
        public static final int upsdk_color_gray_7 = 2131099954;
        public static final int upsdk_white = 2131099955;

        private color() {
        }
    }
}
