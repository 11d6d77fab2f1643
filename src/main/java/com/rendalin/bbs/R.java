package com.rendalin.bbs;

public final class R {

    public static final class color {
        public static final int bga_pp_eighteen_maskColor = 2131034163;
        public static final int black = 2131034175;
        public static final int colorAccent = 2131034213;
        public static final int colorPrimary = 2131034214;
        public static final int colorPrimaryDark = 2131034215;
        public static final int common_accent_color = 2131034216;
        public static final int common_button_disable_color = 2131034217;
        public static final int common_button_pressed_color = 2131034218;
        public static final int common_cancel_text_color = 2131034219;
        public static final int common_confirm_text_color = 2131034220;
        public static final int common_icon_color = 2131034221;
        public static final int common_line_color = 2131034222;
        public static final int common_primary_color = 2131034223;
        public static final int common_primary_dark_color = 2131034224;
        public static final int common_text_color = 2131034225;
        public static final int common_text_hint_color = 2131034226;
        public static final int common_window_background_color = 2131034227;
        public static final int default_font_color = 2131034236;
        public static final int follow = 2131034285;
        public static final int grey = 2131034291;
        public static final int item_selector = 2131034316;
        public static final int menu_default_font_color = 2131034746;
        public static final int menu_like_font_color = 2131034747;
        public static final int purple_200 = 2131034858;
        public static final int purple_500 = 2131034859;
        public static final int purple_700 = 2131034860;
        public static final int teal_200 = 2131034876;
        public static final int teal_700 = 2131034877;
        public static final int white = 2131034886;

        private color() {
        }
    }

    public static final class dimen {
        public static final int button_circle_size = 2131099746;
        public static final int dialog_ui_round_size = 2131099814;
        public static final int line_size = 2131100224;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int add_ic = 2131165269;
        public static final int arrows_bottom_ic = 2131165270;
        public static final int arrows_left_ic = 2131165271;
        public static final int arrows_right_ic = 2131165272;
        public static final int arrows_top_ic = 2131165273;
        public static final int avatar_placeholder_ic = 2131165274;
        public static final int bg_top_border = 2131165280;
        public static final int button_circle_selector = 2131165296;
        public static final int button_rect_selector = 2131165297;
        public static final int camera_ic = 2131165302;
        public static final int checkbox_checked_ic = 2131165303;
        public static final int checkbox_disable_ic = 2131165304;
        public static final int checkbox_selector = 2131165305;
        public static final int close_icon = 2131165306;
        public static final int compound_normal_ic = 2131165307;
        public static final int countdown_color_selector = 2131165308;
        public static final int countdown_selector = 2131165309;
        public static final int d_0x1 = 2131165310;
        public static final int d_0x10 = 2131165311;
        public static final int d_0x11 = 2131165312;
        public static final int d_0x12 = 2131165313;
        public static final int d_0x13 = 2131165314;
        public static final int d_0x14 = 2131165315;
        public static final int d_0x15 = 2131165316;
        public static final int d_0x16 = 2131165317;
        public static final int d_0x17 = 2131165318;
        public static final int d_0x18 = 2131165319;
        public static final int d_0x19 = 2131165320;
        public static final int d_0x2 = 2131165321;
        public static final int d_0x20 = 2131165322;
        public static final int d_0x21 = 2131165323;
        public static final int d_0x3 = 2131165324;
        public static final int d_0x4 = 2131165325;
        public static final int d_0x5 = 2131165326;
        public static final int d_0x6 = 2131165327;
        public static final int d_0x7 = 2131165328;
        public static final int d_0x8 = 2131165329;
        public static final int d_0x9 = 2131165330;
        public static final int d_anzhongguancha = 2131165331;
        public static final int d_baobao = 2131165332;
        public static final int d_beishan = 2131165333;
        public static final int d_bishi = 2131165334;
        public static final int d_bixin = 2131165335;
        public static final int d_bslmwx = 2131165336;
        public static final int d_cahan = 2131165337;
        public static final int d_chigua = 2131165338;
        public static final int d_ciya = 2131165339;
        public static final int d_daiwugu = 2131165340;
        public static final int d_gaxiao = 2131165341;
        public static final int d_kan = 2131165342;
        public static final int d_leiben = 2131165343;
        public static final int d_se = 2131165344;
        public static final int d_yukuai = 2131165345;
        public static final int d_zhutou = 2131165346;
        public static final int d_zuoguilian = 2131165347;
        public static final int delete_ic = 2131165348;
        public static final int dialog_input_bg = 2131165354;
        public static final int example_bg = 2131165394;
        public static final int guide_indicator_selected = 2131165395;
        public static final int guide_indicator_unselected = 2131165396;
        public static final int ic_file = 2131165402;
        public static final int ic_huati = 2131165403;
        public static final int ic_launcher_background = 2131165406;
        public static final int ic_main_add = 2131165410;
        public static final int ic_main_fenlei = 2131165411;
        public static final int ic_main_home = 2131165412;
        public static final int ic_main_mine = 2131165413;
        public static final int ic_message = 2131165414;
        public static final int ic_search = 2131165420;
        public static final int image_error_ic = 2131165426;
        public static final int image_loading_ic = 2131165427;
        public static final int image_preview_indicator = 2131165428;
        public static final int info_ic = 2131165429;
        public static final int item_selector_ic = 2131165431;
        public static final int login_qq_ic = 2131165432;
        public static final int login_wechat_ic = 2131165433;
        public static final int phone_ic = 2131165477;
        public static final int progress_gradient_bg = 2131165478;
        public static final int ps_audio_placeholder = 2131165481;
        public static final int ps_ic_audio = 2131165497;
        public static final int ps_ic_video = 2131165521;
        public static final int radiobutton_checked_ic = 2131165541;
        public static final int radiobutton_disable_ic = 2131165542;
        public static final int radiobutton_selector = 2131165543;
        public static final int reboot_ic = 2131165547;
        public static final int recommend_top_line_ic = 2131165548;
        public static final int roll_accent_bg = 2131165549;
        public static final int safe_ic = 2131165550;
        public static final int search_ic = 2131165551;
        public static final int shape_gradient = 2131165552;
        public static final int share_ic = 2131165553;
        public static final int share_link_ic = 2131165554;
        public static final int share_moment_ic = 2131165555;
        public static final int share_qq_ic = 2131165556;
        public static final int share_qzone_ic = 2131165557;
        public static final int share_wechat_ic = 2131165558;
        public static final int status_empty_ic = 2131165559;
        public static final int status_error_ic = 2131165560;
        public static final int status_network_ic = 2131165561;
        public static final int status_order_ic = 2131165562;
        public static final int succeed_ic = 2131165567;
        public static final int tips_error_ic = 2131165570;
        public static final int tips_finish_ic = 2131165571;
        public static final int tips_warning_ic = 2131165572;
        public static final int transparent_selector = 2131165576;
        public static final int video_brightness_high_ic = 2131165578;
        public static final int video_brightness_low_ic = 2131165579;
        public static final int video_brightness_medium_ic = 2131165580;
        public static final int video_lock_close_ic = 2131165581;
        public static final int video_lock_open_ic = 2131165582;
        public static final int video_progress_ball_bg = 2131165583;
        public static final int video_progress_bg = 2131165584;
        public static final int video_schedule_forward_ic = 2131165585;
        public static final int video_schedule_rewind_ic = 2131165586;
        public static final int video_volume_high_ic = 2131165587;
        public static final int video_volume_low_ic = 2131165588;
        public static final int video_volume_medium_ic = 2131165589;
        public static final int video_volume_mute_ic = 2131165590;
        public static final int videocam_ic = 2131165591;
        public static final int white_selector = 2131165592;

        private drawable() {
        }
    }

    public static final class id {
        public static final int NinePhotoLayoutView = 2131230731;
        public static final int add_post_view = 2131230797;
        public static final int btn_choose = 2131230838;
        public static final int btn_login_commit = 2131230840;
        public static final int btn_password_reset_commit = 2131230841;
        public static final int btn_register_commit = 2131230842;
        public static final int cl_reply_container = 2131230875;
        public static final int comment_item_content = 2131230882;
        public static final int comment_item_parentcontent = 2131230883;
        public static final int comment_item_parentnickname = 2131230884;
        public static final int comment_item_time = 2131230885;
        public static final int comment_item_userName = 2131230886;
        public static final int content_container = 2131230896;
        public static final int coordinator = 2131230901;
        public static final int cv_register_countdown = 2131230910;
        public static final int et_input_content = 2131230959;
        public static final int et_password_reset_password = 2131230960;
        public static final int et_password_reset_password1 = 2131230961;
        public static final int et_password_reset_password2 = 2131230962;
        public static final int et_register_code = 2131230963;
        public static final int et_register_emali = 2131230964;
        public static final int et_register_password1 = 2131230965;
        public static final int et_register_password2 = 2131230966;
        public static final int et_register_username = 2131230967;
        public static final int fl_avatar_container = 2131230983;
        public static final int fl_person_data_avatar = 2131230984;
        public static final int img = 2131231034;
        public static final int iv_add_video = 2131231067;
        public static final int iv_avatar = 2131231069;
        public static final int iv_comment = 2131231073;
        public static final int iv_emoji = 2131231074;
        public static final int iv_fish_pond_avatar = 2131231076;
        public static final int iv_good_view = 2131231077;
        public static final int iv_great = 2131231078;
        public static final int iv_icon = 2131231079;
        public static final int iv_image = 2131231080;
        public static final int iv_login_logo = 2131231087;
        public static final int iv_login_qq = 2131231088;
        public static final int iv_login_wechat = 2131231089;
        public static final int iv_medals = 2131231090;
        public static final int iv_message_view = 2131231091;
        public static final int iv_person_data_avatar = 2131231092;
        public static final int iv_person_data_bg = 2131231093;
        public static final int iv_plate_icon = 2131231096;
        public static final int iv_search_view = 2131231103;
        public static final int iv_share = 2131231104;
        public static final int iv_status_icon = 2131231105;
        public static final int iv_status_retry = 2131231106;
        public static final int iv_status_text = 2131231107;
        public static final int iv_theme_popular = 2131231108;
        public static final int iv_topic_cover = 2131231110;
        public static final int iv_usertx = 2131231111;
        public static final int iv_video_cover = 2131231112;
        public static final int ll_comment = 2131231132;
        public static final int ll_emoji_root = 2131231133;
        public static final int ll_file_root = 2131231134;
        public static final int ll_fish_item_container = 2131231135;
        public static final int ll_great = 2131231136;
        public static final int ll_login_body = 2131231137;
        public static final int ll_login_other = 2131231138;
        public static final int ll_share = 2131231142;
        public static final int ll_user_info_container = 2131231143;
        public static final int loadview = 2131231152;
        public static final int mAvatarView = 2131231155;
        public static final int mBt_Select_cover = 2131231156;
        public static final int mEt_ContentView = 2131231157;
        public static final int mEt_PassWord = 2131231158;
        public static final int mEt_Searchview = 2131231159;
        public static final int mEt_TitleView = 2131231160;
        public static final int mEt_UserName = 2131231161;
        public static final int mRecyclerView = 2131231162;
        public static final int mSettingBar = 2131231163;
        public static final int mSettingBar_file = 2131231164;
        public static final int mTabLayout = 2131231165;
        public static final int mTitleBar = 2131231166;
        public static final int mUserInfo = 2131231167;
        public static final int mVideoView = 2131231168;
        public static final int mViewPager = 2131231169;
        public static final int prizes = 2131231287;
        public static final int recyclerview = 2131231319;
        public static final int rl_menu_container = 2131231336;
        public static final int root = 2131231339;
        public static final int rv = 2131231345;
        public static final int rv_emoji_view = 2131231346;
        public static final int rv_moderator_view = 2131231347;
        public static final int rv_top_Themeview = 2131231350;
        public static final int sb_person_data_create_time = 2131231371;
        public static final int sb_person_data_exp = 2131231372;
        public static final int sb_person_data_money = 2131231373;
        public static final int sb_person_data_nickname = 2131231374;
        public static final int sb_person_data_qq = 2131231375;
        public static final int sb_person_data_sex = 2131231376;
        public static final int sb_person_data_signature = 2131231377;
        public static final int sb_person_data_user = 2131231378;
        public static final int sb_person_data_useremail = 2131231379;
        public static final int sb_setting_cache = 2131231380;
        public static final int sb_setting_exit = 2131231381;
        public static final int sb_setting_feedback = 2131231382;
        public static final int sb_setting_music = 2131231383;
        public static final int sb_setting_notice = 2131231384;
        public static final int sb_setting_password = 2131231385;
        public static final int sb_setting_ranking = 2131231386;
        public static final int sb_setting_switch = 2131231387;
        public static final int sb_setting_view = 2131231388;
        public static final int searchview = 2131231406;
        public static final int text_nick_name = 2131231486;
        public static final int text_signature = 2131231487;
        public static final int tv_comment = 2131231530;
        public static final int tv_desc = 2131231536;
        public static final int tv_file_name = 2131231540;
        public static final int tv_fish_pond_content = 2131231541;
        public static final int tv_fish_pond_desc = 2131231542;
        public static final int tv_fish_pond_label = 2131231543;
        public static final int tv_fish_pond_nick_name = 2131231544;
        public static final int tv_fish_pond_submit_comment = 2131231545;
        public static final int tv_fish_pond_title = 2131231546;
        public static final int tv_follow_view = 2131231548;
        public static final int tv_good_view = 2131231549;
        public static final int tv_great = 2131231550;
        public static final int tv_input_length = 2131231552;
        public static final int tv_login_forget = 2131231559;
        public static final int tv_name = 2131231563;
        public static final int tv_nick_name = 2131231564;
        public static final int tv_number = 2131231566;
        public static final int tv_plate_name = 2131231576;
        public static final int tv_plate_postnum = 2131231577;
        public static final int tv_platename = 2131231578;
        public static final int tv_register_title = 2131231581;
        public static final int tv_send = 2131231584;
        public static final int tv_share = 2131231585;
        public static final int tv_time = 2131231588;
        public static final int tv_title = 2131231589;
        public static final int tv_topic_desc = 2131231590;
        public static final int tv_topic_name = 2131231591;
        public static final int tv_user = 2131231594;
        public static final int tv_user_title = 2131231595;
        public static final int tv_video_playsize = 2131231596;
        public static final int user_title_root = 2131231608;
        public static final int v_open_or_close = 2131231613;
        public static final int view = 2131231617;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_browser = 2131427373;
        public static final int activity_edit_theme = 2131427375;
        public static final int activity_login = 2131427376;
        public static final int activity_main = 2131427377;
        public static final int activity_notice = 2131427378;
        public static final int activity_password_forget = 2131427379;
        public static final int activity_personal_data = 2131427381;
        public static final int activity_plate_details = 2131427382;
        public static final int activity_play_video = 2131427383;
        public static final int activity_post_theme = 2131427384;
        public static final int activity_post_video = 2131427385;
        public static final int activity_ran_king = 2131427386;
        public static final int activity_register = 2131427387;
        public static final int activity_rest_pass_word = 2131427388;
        public static final int activity_search = 2131427389;
        public static final int activity_select_plate = 2131427390;
        public static final int activity_setting = 2131427391;
        public static final int activity_subject_details = 2131427392;
        public static final int dialog_input_comment = 2131427427;
        public static final int dialog_select_plate = 2131427429;
        public static final int fragment_follow = 2131427440;
        public static final int fragment_home = 2131427442;
        public static final int fragment_mine = 2131427443;
        public static final int fragment_plate = 2131427445;
        public static final int fragment_search = 2131427446;
        public static final int fragment_system_notice = 2131427447;
        public static final int fragment_theme_category = 2131427449;
        public static final int fragment_video_comment = 2131427451;
        public static final int fragment_video_info = 2131427452;
        public static final int header_theme_details = 2131427457;
        public static final int item_admininfo = 2131427458;
        public static final int item_choose_plate = 2131427459;
        public static final int item_comment = 2131427460;
        public static final int item_comments = 2131427461;
        public static final int item_emoji = 2131427462;
        public static final int item_image = 2131427465;
        public static final int item_plate = 2131427466;
        public static final int item_ranking = 2131427467;
        public static final int item_system_notice = 2131427468;
        public static final int item_theme = 2131427470;
        public static final int item_theme_movies = 2131427471;
        public static final int item_theme_picture = 2131427472;
        public static final int item_top_notice = 2131427473;
        public static final int layout_comment_empty = 2131427476;
        public static final int layout_coordinate_fragmemt = 2131427477;
        public static final int widget_status_layout = 2131427578;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int avatar_vip = 2131558402;
        public static final int ic_add = 2131558421;
        public static final int ic_add_menu = 2131558422;
        public static final int ic_comment = 2131558423;
        public static final int ic_emoji = 2131558424;
        public static final int ic_feedback = 2131558425;
        public static final int ic_good = 2131558427;
        public static final int ic_hot = 2131558428;
        public static final int ic_launcher = 2131558429;
        public static final int ic_launcher_round = 2131558430;
        public static final int ic_lishi = 2131558431;
        public static final int ic_play = 2131558432;
        public static final int ic_qr_code = 2131558433;
        public static final int ic_rank_1 = 2131558434;
        public static final int ic_rank_2 = 2131558435;
        public static final int ic_rank_3 = 2131558436;
        public static final int ic_rich_list = 2131558437;
        public static final int ic_right = 2131558438;
        public static final int ic_setting = 2131558440;
        public static final int ic_theme_good = 2131558442;
        public static final int ic_tiezi = 2131558443;
        public static final int ic_view = 2131558444;
        public static final int loading = 2131558446;
        public static final int lunbotu = 2131558447;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int loading = 2131689472;
        public static final int progress = 2131689473;
        public static final int province = 2131689474;
        public static final int welcome = 2131689476;

        private raw() {
        }
    }

    public static final class string {
        public static final int about_author = 2131755035;
        public static final int about_copyright = 2131755036;
        public static final int about_title = 2131755037;
        public static final int address_hint = 2131755038;
        public static final int address_title = 2131755039;
        public static final int app_name = 2131755041;
        public static final int camera_image_error = 2131755071;
        public static final int camera_launch_fail = 2131755072;
        public static final int common_cancel = 2131755078;
        public static final int common_code_error_hint = 2131755079;
        public static final int common_code_input_hint = 2131755080;
        public static final int common_code_send = 2131755081;
        public static final int common_code_send_hint = 2131755082;
        public static final int common_confirm = 2131755083;
        public static final int common_crash_hint = 2131755084;
        public static final int common_day = 2131755085;
        public static final int common_hour = 2131755086;
        public static final int common_loading = 2131755087;
        public static final int common_minute = 2131755088;
        public static final int common_month = 2131755089;
        public static final int common_network_error = 2131755090;
        public static final int common_network_hint = 2131755091;
        public static final int common_no_more_data = 2131755092;
        public static final int common_password_input_error = 2131755093;
        public static final int common_password_input_unlike = 2131755094;
        public static final int common_permission_activity_recognition = 2131755095;
        public static final int common_permission_alert = 2131755096;
        public static final int common_permission_calendar = 2131755097;
        public static final int common_permission_call_log = 2131755098;
        public static final int common_permission_camera = 2131755099;
        public static final int common_permission_contacts = 2131755100;
        public static final int common_permission_fail_1 = 2131755101;
        public static final int common_permission_fail_2 = 2131755102;
        public static final int common_permission_fail_3 = 2131755103;
        public static final int common_permission_fail_4 = 2131755104;
        public static final int common_permission_goto = 2131755105;
        public static final int common_permission_install = 2131755106;
        public static final int common_permission_location = 2131755107;
        public static final int common_permission_location_background = 2131755108;
        public static final int common_permission_microphone = 2131755109;
        public static final int common_permission_notification = 2131755110;
        public static final int common_permission_phone = 2131755111;
        public static final int common_permission_sensors = 2131755112;
        public static final int common_permission_setting = 2131755113;
        public static final int common_permission_sms = 2131755114;
        public static final int common_permission_storage = 2131755115;
        public static final int common_permission_window = 2131755116;
        public static final int common_phone_input_error = 2131755117;
        public static final int common_phone_input_hint = 2131755118;
        public static final int common_second = 2131755119;
        public static final int common_step_commit = 2131755120;
        public static final int common_step_complete = 2131755121;
        public static final int common_step_next = 2131755122;
        public static final int common_unknown_error = 2131755123;
        public static final int common_web_call_phone_allow = 2131755124;
        public static final int common_web_call_phone_reject = 2131755125;
        public static final int common_web_call_phone_title = 2131755126;
        public static final int common_web_location_permission_allow = 2131755127;
        public static final int common_web_location_permission_reject = 2131755128;
        public static final int common_web_location_permission_title = 2131755129;
        public static final int common_web_ssl_error_allow = 2131755130;
        public static final int common_web_ssl_error_reject = 2131755131;
        public static final int common_web_ssl_error_title = 2131755132;
        public static final int common_year = 2131755133;
        public static final int date_title = 2131755134;
        public static final int home_exit_hint = 2131755150;
        public static final int home_nav_found = 2131755151;
        public static final int home_nav_index = 2131755152;
        public static final int home_nav_me = 2131755153;
        public static final int home_nav_message = 2131755154;
        public static final int http_data_explain_error = 2131755155;
        public static final int http_loading = 2131755156;
        public static final int http_network_error = 2131755157;
        public static final int http_request_cancel = 2131755158;
        public static final int http_response_error = 2131755159;
        public static final int http_server_error = 2131755160;
        public static final int http_server_out_time = 2131755161;
        public static final int http_token_error = 2131755162;
        public static final int http_unknown_error = 2131755163;
        public static final int image_crop_error_not_support = 2131755165;
        public static final int image_select_all = 2131755166;
        public static final int image_select_error = 2131755167;
        public static final int image_select_max_hint = 2131755168;
        public static final int image_select_title = 2131755169;
        public static final int image_select_total = 2131755170;
        public static final int login_forget = 2131755174;
        public static final int login_other = 2131755175;
        public static final int login_register = 2131755176;
        public static final int login_text = 2131755177;
        public static final int password_forget_title = 2131755252;
        public static final int password_reset_input_error = 2131755253;
        public static final int password_reset_phone_hint1 = 2131755254;
        public static final int password_reset_phone_hint2 = 2131755255;
        public static final int password_reset_success = 2131755256;
        public static final int password_reset_title = 2131755257;
        public static final int pay_title = 2131755263;
        public static final int personal_data_address = 2131755264;
        public static final int personal_data_address_hint = 2131755265;
        public static final int personal_data_head = 2131755266;
        public static final int personal_data_id = 2131755267;
        public static final int personal_data_name = 2131755268;
        public static final int personal_data_name_hint = 2131755269;
        public static final int personal_data_phone = 2131755270;
        public static final int personal_data_phone_hint = 2131755271;
        public static final int personal_data_title = 2131755272;
        public static final int phone_reset_change_hint = 2131755273;
        public static final int phone_reset_commit = 2131755274;
        public static final int phone_reset_commit_succeed = 2131755275;
        public static final int phone_reset_title = 2131755276;
        public static final int register_emali = 2131755353;
        public static final int register_hint = 2131755354;
        public static final int register_password_hint1 = 2131755355;
        public static final int register_password_hint2 = 2131755356;
        public static final int register_title = 2131755357;
        public static final int safe_title = 2131755358;
        public static final int select_max_hint = 2131755360;
        public static final int select_min_hint = 2131755361;
        public static final int setting_about = 2131755362;
        public static final int setting_agreement = 2131755363;
        public static final int setting_auto = 2131755364;
        public static final int setting_cache = 2131755365;
        public static final int setting_exit = 2131755366;
        public static final int setting_language_complex = 2131755367;
        public static final int setting_language_simple = 2131755368;
        public static final int setting_language_switchover = 2131755369;
        public static final int setting_password = 2131755370;
        public static final int setting_phone = 2131755371;
        public static final int setting_title = 2131755372;
        public static final int setting_update = 2131755373;
        public static final int share_platform_copy_hint = 2131755374;
        public static final int share_platform_link = 2131755375;
        public static final int share_platform_moment = 2131755376;
        public static final int share_platform_qq = 2131755377;
        public static final int share_platform_qzone = 2131755378;
        public static final int share_platform_wechat = 2131755379;
        public static final int share_title = 2131755380;
        public static final int status_layout_error_network = 2131755404;
        public static final int status_layout_error_request = 2131755405;
        public static final int status_layout_follow = 2131755406;
        public static final int status_layout_login = 2131755407;
        public static final int status_layout_no_data = 2131755408;
        public static final int status_layout_retry = 2131755409;
        public static final int time_title = 2131755411;
        public static final int update_content = 2131755421;
        public static final int update_no = 2131755422;
        public static final int update_no_update = 2131755423;
        public static final int update_notification_channel_id = 2131755424;
        public static final int update_notification_channel_name = 2131755425;
        public static final int update_permission_hint = 2131755426;
        public static final int update_status_failed = 2131755427;
        public static final int update_status_running = 2131755428;
        public static final int update_status_start = 2131755429;
        public static final int update_status_successful = 2131755430;
        public static final int update_title = 2131755431;
        public static final int update_yes = 2131755432;
        public static final int username = 2131755433;
        public static final int video_select_all = 2131755434;
        public static final int video_select_error = 2131755435;
        public static final int video_select_max_hint = 2131755436;
        public static final int video_select_title = 2131755437;
        public static final int video_select_total = 2131755438;
        public static final int web_title = 2131755439;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131820553;
        public static final int ButtonStyle = 2131820826;
        public static final int CountdownViewStyle = 2131820830;
        public static final int EditTextStyle = 2131820831;
        public static final int HorizontalLineStyle = 2131820837;
        public static final int MyTabTextStyle = 2131820869;
        public static final int RectButtonStyle = 2131820892;
        public static final int Theme_Application = 2131821117;
        public static final int VerticalLineStyle = 2131821303;

        private style() {
        }
    }

    private R() {
    }
}
