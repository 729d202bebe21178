package com.elvavel.ntzf;

/**
 * A drawable ID is made of package byte 0x7f, type byte 0x02 and a 16-bit entry index. For
 * example, 0x7f020028 is entry 0x28, which is 40. Entries here run from 0 to 0x148, 329 in all,
 * and each value appears once. Every field is a compile-time constant, so classes that read one
 * hold a copied literal. A changed value reaches them only when they are rebuilt. It must also
 * match the packaged resource table, or lookups return another drawable or throw
 * Resources.NotFoundException.
 */
public final class R$drawable {

	/**
	 * This field comes first, yet its entry is 0x28, between default_icon (0x27) and
	 * default_image_bg (0x29). Position in this file says nothing about the ID, so never derive an
	 * ID from field order.
	 */
	public static final int default_image = 0x7f020028;
	/**
	 * From add_icon (0) up to yiban (0x146), entries rise in the same order as the names sort.
	 * This holds for this table only. No entry is 0, the value Android reads as "no resource", so
	 * 0 can stand for "no icon" in a field holding these IDs.
	 */
	public static final int add_icon = 0x7f020000;
	public static final int add_image = 0x7f020001;
	public static final int age_icon = 0x7f020002;
	public static final int all_league_icon = 0x7f020003;
	public static final int app_notify_icon = 0x7f020004;
	public static final int arrow_down_grey = 0x7f020005;
	public static final int arrow_down_red = 0x7f020006;
	public static final int arrow_right = 0x7f020007;
	public static final int assistance_address_icon = 0x7f020008;
	public static final int assistance_condition_icon = 0x7f020009;
	public static final int assistance_legal_icon = 0x7f02000a;
	public static final int authoritative_release_icon = 0x7f02000b;
	public static final int auto_move_car_icon = 0x7f02000c;
	public static final int back_icon = 0x7f02000d;
	public static final int background_tab = 0x7f02000e;
	public static final int background_tabs = 0x7f02000f;
	public static final int bailout_icon = 0x7f020010;
	public static final int banner_default = 0x7f020011;
	public static final int broke_query_icon = 0x7f020012;
	public static final int buliding_icon = 0x7f020013;
	public static final int button_check = 0x7f020014;
	public static final int button_frame_gary = 0x7f020015;
	public static final int button_frame_white = 0x7f020016;
	public static final int button_round = 0x7f020017;
	public static final int button_round_gary = 0x7f020018;
	public static final int button_round_yellow = 0x7f020019;
	public static final int button_uncheck = 0x7f02001a;
	public static final int call_icon = 0x7f02001b;
	public static final int case_inquiry_icon = 0x7f02001c;
	public static final int check_btn = 0x7f02001d;
	public static final int city_icon = 0x7f02001e;
	public static final int city_lawyer_office_icon = 0x7f02001f;
	public static final int common_datetime = 0x7f020020;
	public static final int contact_sort_icon = 0x7f020021;
	public static final int contact_sort_red_icon = 0x7f020022;
	public static final int court_notice_icon = 0x7f020023;
	public static final int deal_msg_icon = 0x7f020024;
	public static final int dealed_icon = 0x7f020025;
	public static final int default_head = 0x7f020026;
	public static final int default_icon = 0x7f020027;
	public static final int default_image_bg = 0x7f020029;
	public static final int default_rotate = 0x7f02002a;
	public static final int dialog_bg = 0x7f02002b;
	public static final int dot = 0x7f02002c;
	public static final int download_code = 0x7f02002d;
	public static final int driver_license_inquiry_icon = 0x7f02002e;
	public static final int dropdown = 0x7f02002f;
	public static final int dropdown_bg_selector = 0x7f020030;
	public static final int dropdown_list_selector = 0x7f020031;
	public static final int dsr_home = 0x7f020032;
	public static final int dsr_phone = 0x7f020033;
	public static final int dsr_sfz = 0x7f020034;
	public static final int dsr_yuan = 0x7f020035;
	public static final int edit_icon = 0x7f020036;
	public static final int edit_shape = 0x7f020037;
	public static final int equity_address_contact_icon = 0x7f020038;
	public static final int equity_scope_icon = 0x7f020039;
	public static final int erweima_icon = 0x7f02003a;
	public static final int exam_content_icon = 0x7f02003b;
	public static final int exam_entered_condition_icon = 0x7f02003c;
	public static final int exam_ways_icon = 0x7f02003d;
	public static final int executive_approve_icon = 0x7f02003e;
	public static final int exit_entry_order_icon = 0x7f02003f;
	public static final int exit_entry_order_query_icon = 0x7f020040;
	public static final int exit_entry_query_icon = 0x7f020041;
	public static final int expert_testimony_icon = 0x7f020042;
	public static final int eye = 0x7f020043;
	public static final int eyea = 0x7f020044;
	public static final int file_item_selector = 0x7f020045;
	public static final int gift_grey = 0x7f020046;
	public static final int gift_red = 0x7f020047;
	public static final int gray_btn_selector = 0x7f020048;
	public static final int gray_item_selector = 0x7f020049;
	public static final int gray_round_bg = 0x7f02004a;
	public static final int head_icon = 0x7f02004b;
	public static final int home_all_league_icon = 0x7f02004c;
	public static final int home_btn_selector = 0x7f02004d;
	public static final int home_icon = 0x7f02004e;
	public static final int home_newest_icon = 0x7f02004f;
	public static final int home_recruited_icon = 0x7f020050;
	public static final int home_report_icon = 0x7f020051;
	public static final int home_scan_selector = 0x7f020052;
	public static final int home_star_league_icon = 0x7f020053;
	public static final int home_star_volunteer_icon = 0x7f020054;
	public static final int homonymy_query_icon = 0x7f020055;
	public static final int ic_home_com = 0x7f020056;
	public static final int ic_home_law = 0x7f020057;
	public static final int ic_home_map = 0x7f020058;
	public static final int ic_home_map_sel = 0x7f020059;
	public static final int ic_home_news = 0x7f02005a;
	public static final int ic_home_notice = 0x7f02005b;
	public static final int ic_home_notice_sel = 0x7f02005c;
	public static final int ic_home_que = 0x7f02005d;
	public static final int ic_home_que_sel = 0x7f02005e;
	public static final int ic_home_rank = 0x7f02005f;
	public static final int ic_home_search = 0x7f020060;
	public static final int ic_home_search_sel = 0x7f020061;
	public static final int ic_launcher = 0x7f020062;
	public static final int ic_loading = 0x7f020063;
	public static final int icon_about = 0x7f020064;
	public static final int icon_app = 0x7f020065;
	public static final int icon_clear = 0x7f020066;
	public static final int icon_delete = 0x7f020067;
	public static final int icon_down = 0x7f020068;
	public static final int icon_gcoding = 0x7f020069;
	public static final int icon_mail = 0x7f02006a;
	public static final int icon_scan = 0x7f02006b;
	public static final int icon_scan_select = 0x7f02006c;
	public static final int icon_search = 0x7f02006d;
	public static final int icon_search_check = 0x7f02006e;
	public static final int icon_setting = 0x7f02006f;
	public static final int icon_star_desc = 0x7f020070;
	public static final int icon_up = 0x7f020071;
	public static final int icon_update_pw = 0x7f020072;
	public static final int icon_version = 0x7f020073;
	public static final int identity_icon = 0x7f020074;
	public static final int image_comprehensive = 0x7f020075;
	public static final int image_dealed = 0x7f020076;
	public static final int image_focus = 0x7f020077;
	public static final int image_inquire = 0x7f020078;
	public static final int image_joined = 0x7f020079;
	public static final int image_map = 0x7f02007a;
	public static final int image_notice = 0x7f02007b;
	public static final int image_politics_law = 0x7f02007c;
	public static final int image_rule_law = 0x7f02007d;
	public static final int image_team = 0x7f02007e;
	public static final int image_wait_deal = 0x7f02007f;
	public static final int img_photo = 0x7f020080;
	public static final int info_query_icon = 0x7f020081;
	public static final int input = 0x7f020082;
	public static final int inquire_icon = 0x7f020083;
	public static final int inquire_selector = 0x7f020084;
	public static final int join_icon = 0x7f020085;
	public static final int judge_order_icon = 0x7f020086;
	public static final int judicial_administration_btn = 0x7f020087;
	public static final int justice_exam_icon = 0x7f020088;
	public static final int law_query_icon = 0x7f020089;
	public static final int lawyer_appointment_icon = 0x7f02008a;
	public static final int lawyer_business_scope_icon = 0x7f02008b;
	public static final int lawyer_scriven_scope_icon = 0x7f02008c;
	public static final int lawyer_service_icon = 0x7f02008d;
	public static final int league_icon = 0x7f02008e;
	public static final int league_map_logo = 0x7f02008f;
	public static final int list_default = 0x7f020090;
	public static final int listview_loading = 0x7f020091;
	public static final int listview_shape = 0x7f020092;
	/**
	 * This shares its name with anim loading (0x7f040002) but has type byte 0x02 instead of 0x04.
	 * Passing one where the other type is expected fails at lookup.
	 */
	public static final int loading = 0x7f020093;
	public static final int login_checkbox_press = 0x7f020094;
	public static final int logo = 0x7f020095;
	public static final int man_checked_icon = 0x7f020096;
	public static final int man_icon = 0x7f020097;
	public static final int man_uncheck_icon = 0x7f020098;
	public static final int map_selector = 0x7f020099;
	public static final int mediation_address_telephone_icon = 0x7f02009a;
	public static final int mediation_assistance_icon = 0x7f02009b;
	public static final int mediation_disputes_banner = 0x7f02009c;
	public static final int mediation_scope_icon = 0x7f02009d;
	public static final int menu_icon = 0x7f02009e;
	public static final int message_bg = 0x7f02009f;
	public static final int message_num_bg = 0x7f0200a0;
	public static final int mine_photo_icon = 0x7f0200a1;
	public static final int mobile_work = 0x7f0200a2;
	public static final int nation_icon = 0x7f0200a3;
	public static final int native_load_progress = 0x7f0200a4;
	public static final int neighbourhood = 0x7f0200a5;
	public static final int news_btn_selector = 0x7f0200a6;
	public static final int news_center_icon = 0x7f0200a7;
	/**
	 * Most news tabs have a checked icon, a selector and an unchecked icon at three consecutive
	 * entries; hot news, for example, sits at 0xab, 0xac and 0xad. political_legal is split: its
	 * checked icon is at 0xb4, while its selector and unchecked icon are at 0xb8 and 0xb9, with
	 * the civilization triple in between. Name each field rather than adding an offset.
	 */
	public static final int news_tab_comprehensive_govern_checked_icon = 0x7f0200a8;
	public static final int news_tab_comprehensive_govern_selector = 0x7f0200a9;
	public static final int news_tab_comprehensive_govern_unchecked_icon = 0x7f0200aa;
	public static final int news_tab_hot_news_checked_icon = 0x7f0200ab;
	public static final int news_tab_hot_news_selector = 0x7f0200ac;
	public static final int news_tab_hot_news_unchecked_icon = 0x7f0200ad;
	public static final int news_tab_jurisprudence_society_checked_icon = 0x7f0200ae;
	public static final int news_tab_jurisprudence_society_selector = 0x7f0200af;
	public static final int news_tab_jurisprudence_society_unchecked_icon = 0x7f0200b0;
	public static final int news_tab_mediation_checked_icon = 0x7f0200b1;
	public static final int news_tab_mediation_selector = 0x7f0200b2;
	public static final int news_tab_mediation_unchecked_icon = 0x7f0200b3;
	public static final int news_tab_political_legal_checked_icon = 0x7f0200b4;
	public static final int news_tab_political_legal_civilization_checked_icon = 0x7f0200b5;
	public static final int news_tab_political_legal_civilization_selector = 0x7f0200b6;
	public static final int news_tab_political_legal_civilization_unchecked_icon = 0x7f0200b7;
	public static final int news_tab_political_legal_selector = 0x7f0200b8;
	public static final int news_tab_political_legal_unchecked_icon = 0x7f0200b9;
	public static final int no_data_icon = 0x7f0200ba;
	public static final int no_repost_info_icon = 0x7f0200bb;
	public static final int no_wait_deal_info_icon = 0x7f0200bc;
	public static final int notice_btn_selector = 0x7f0200bd;
	public static final int notify_large_logo = 0x7f0200be;
	public static final int notify_ntga = 0x7f0200bf;
	public static final int ok_icon = 0x7f0200c0;
	public static final int online_notarization_icon = 0x7f0200c1;
	public static final int online_reporting_icon = 0x7f0200c2;
	public static final int org_date_icon = 0x7f0200c3;
	public static final int org_icon = 0x7f0200c4;
	public static final int org_location_icon = 0x7f0200c5;
	public static final int panorama_checked = 0x7f0200c6;
	public static final int panorama_checked_icon = 0x7f0200c7;
	public static final int panorama_icon = 0x7f0200c8;
	public static final int password_icon = 0x7f0200c9;
	public static final int people_court_btn = 0x7f0200ca;
	public static final int people_police_btn = 0x7f0200cb;
	public static final int people_procuratorial_btn = 0x7f0200cc;
	public static final int phone_icon = 0x7f0200cd;
	public static final int plubin_camera_del_focused = 0x7f0200ce;
	public static final int plugin_camera_album_back = 0x7f0200cf;
	public static final int plugin_camera_del_state = 0x7f0200d0;
	public static final int plugin_camera_del_unfocused = 0x7f0200d1;
	public static final int plugin_camera_no_pictures = 0x7f0200d2;
	public static final int police_110_inquiry_icon = 0x7f0200d3;
	public static final int police_case_inquiry_icon = 0x7f0200d4;
	public static final int police_case_processing_publicity_icon = 0x7f0200d5;
	public static final int prize_banner = 0x7f0200d6;
	public static final int procuratorial_work_guide_icon = 0x7f0200d7;
	public static final int progress_horizontal = 0x7f0200d8;
	public static final int progress_loading = 0x7f0200d9;
	public static final int project_address_icon = 0x7f0200da;
	public static final int project_contact_icon = 0x7f0200db;
	public static final int project_people_num = 0x7f0200dc;
	public static final int project_phone_icon = 0x7f0200dd;
	public static final int project_type_icon = 0x7f0200de;
	public static final int public_administrative_punishment_icon = 0x7f0200df;
	public static final int qr_code = 0x7f0200e0;
	public static final int qr_code_red = 0x7f0200e1;
	public static final int qrcode_scan_line = 0x7f0200e2;
	public static final int query_banner = 0x7f0200e3;
	public static final int query_icon = 0x7f0200e4;
	public static final int questionnaire_btn_selector = 0x7f0200e5;
	public static final int questionnaire_icon = 0x7f0200e6;
	public static final int radio_man = 0x7f0200e7;
	public static final int radio_woman = 0x7f0200e8;
	/**
	 * rank_1 to rank_3 sit at 0xe9 to 0xeb, with rank_other at 0xec. So rank_1 + n - 1 gives the
	 * icon for place n only while n is 1 to 3. At n = 4 the sum is rank_other, and at n = 5 it is
	 * real_time_traffic_icon.
	 */
	public static final int rank_1 = 0x7f0200e9;
	public static final int rank_2 = 0x7f0200ea;
	public static final int rank_3 = 0x7f0200eb;
	public static final int rank_other = 0x7f0200ec;
	public static final int real_time_traffic_icon = 0x7f0200ed;
	public static final int record_icon = 0x7f0200ee;
	public static final int red_btn_selector = 0x7f0200ef;
	public static final int red_disabled_btn = 0x7f0200f0;
	public static final int red_oval = 0x7f0200f1;
	public static final int red_text_color = 0x7f0200f2;
	public static final int red_text_selector = 0x7f0200f3;
	public static final int report_icon = 0x7f0200f4;
	public static final int report_msg_icon = 0x7f0200f5;
	public static final int report_user_icon = 0x7f0200f6;
	public static final int right_arrow = 0x7f0200f7;
	public static final int round_disable_btn = 0x7f0200f8;
	public static final int rule_law_icon = 0x7f0200f9;
	public static final int same_name_query_icon = 0x7f0200fa;
	public static final int saomiao_icon = 0x7f0200fb;
	public static final int scan_icon = 0x7f0200fc;
	public static final int score_icon = 0x7f0200fd;
	public static final int search_icon = 0x7f0200fe;
	public static final int search_selector = 0x7f0200ff;
	public static final int self_help_move_car_icon = 0x7f020100;
	public static final int service_count_icon = 0x7f020101;
	public static final int setup_icon = 0x7f020102;
	public static final int setup_ip_icon = 0x7f020103;
	public static final int share_icon = 0x7f020104;
	public static final int square_banner = 0x7f020105;
	public static final int square_btn_selector = 0x7f020106;
	public static final int ssdk_oks_classic_qq = 0x7f020107;
	public static final int ssdk_oks_classic_qzone = 0x7f020108;
	public static final int ssdk_oks_classic_wechat = 0x7f020109;
	public static final int ssdk_oks_classic_wechatmoments = 0x7f02010a;
	public static final int star = 0x7f02010b;
	public static final int status_apply_failed_icon = 0x7f02010c;
	public static final int status_applying_icon = 0x7f02010d;
	public static final int status_end = 0x7f02010e;
	public static final int status_ongoing = 0x7f02010f;
	public static final int status_regist = 0x7f020110;
	public static final int status_regist_end = 0x7f020111;
	public static final int subjected_execution_info_query_icon = 0x7f020112;
	public static final int sure = 0x7f020113;
	/**
	 * Each tab icon pair has its unchecked ID one above its checked ID, from 0x114/0x115 through
	 * 0x11e/0x11f. That pairing is a fact of this table, not a rule code can carry over to new
	 * icons.
	 */
	public static final int tab_home_checked = 0x7f020114;
	public static final int tab_home_unchecked = 0x7f020115;
	public static final int tab_investigation_checked = 0x7f020116;
	public static final int tab_investigation_unchecked = 0x7f020117;
	public static final int tab_mine_checked = 0x7f020118;
	public static final int tab_mine_unchecked = 0x7f020119;
	public static final int tab_news_checked = 0x7f02011a;
	public static final int tab_news_unchecked = 0x7f02011b;
	public static final int tab_notice_checked = 0x7f02011c;
	public static final int tab_notice_unchecked = 0x7f02011d;
	public static final int tab_square_checked = 0x7f02011e;
	public static final int tab_square_unchecked = 0x7f02011f;
	public static final int tabline = 0x7f020120;
	public static final int tabs_pattern = 0x7f020121;
	public static final int testimony_object_content_icon = 0x7f020122;
	public static final int testimony_organization_icon = 0x7f020123;
	public static final int time_icon = 0x7f020124;
	public static final int tjdsr = 0x7f020125;
	public static final int tjjf_banner = 0x7f020126;
	public static final int top_arrow = 0x7f020127;
	public static final int traffic_checked_icon = 0x7f020128;
	public static final int traffic_icon = 0x7f020129;
	public static final int type_icon = 0x7f02012a;
	public static final int unlock_engraved_chapter_verification_icon = 0x7f02012b;
	public static final int upload_icon = 0x7f02012c;
	public static final int urgent_icon = 0x7f02012d;
	public static final int user_btn_selector = 0x7f02012e;
	public static final int volunteer_icon = 0x7f02012f;
	public static final int volunteer_show = 0x7f020130;
	public static final int web_error_tips = 0x7f020131;
	public static final int wheel_bg = 0x7f020132;
	public static final int wheel_val = 0x7f020133;
	public static final int white_btn_selector = 0x7f020134;
	public static final int white_dialog_bg = 0x7f020135;
	public static final int white_frame_bg = 0x7f020136;
	public static final int white_frame_btn = 0x7f020137;
	public static final int white_left_selector = 0x7f020138;
	public static final int white_right_selector = 0x7f020139;
	public static final int white_round_bg = 0x7f02013a;
	public static final int white_round_frame_btn = 0x7f02013b;
	public static final int woman_checked_icon = 0x7f02013c;
	public static final int woman_icon = 0x7f02013d;
	public static final int woman_uncheck_icon = 0x7f02013e;
	/**
	 * word01 to word03 are consecutive, 0x13f to 0x141. A 1-based index n maps to word01 + n - 1
	 * only for n from 1 to 3. word01 + 3 is work_number.
	 */
	public static final int word01 = 0x7f02013f;
	public static final int word02 = 0x7f020140;
	public static final int word03 = 0x7f020141;
	public static final int work_number = 0x7f020142;
	public static final int work_number_blue = 0x7f020143;
	public static final int xztj = 0x7f020144;
	public static final int yellow_disabled_btn = 0x7f020145;
	public static final int yiban = 0x7f020146;
	/**
	 * These two come after yiban, at 0x147 and 0x148, although their names sort among the other
	 * ssdk_oks_classic entries at 0x107 to 0x10a. They are the highest drawable IDs. Code that
	 * assumes the alphabetical layout of the rest of the table, or stops at yiban, will miss them.
	 */
	public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f020147;
	public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f020148;
}
