/*
 * Holds named int constants and nothing else; other code reads them as DrawableRes.name. Each
 * field is public static final with a literal initializer, which makes it a compile-time constant:
 * javac copies the number into every class that reads it, so a changed value only reaches classes
 * that are recompiled, and the names may serve as case labels in a switch. The values are all
 * distinct and rise in the same order as the names sort by character code. The one exception is
 * the declaration of business_spec_unchoose, which sits ahead of the two names it sorts after.
 */
package app.shop.main.res;

/**
 * Final, so no subclass can add to the set, and it has no instance fields, so an instance would
 * carry no data; every use goes through the static names.
 */
public final class DrawableRes {
    /**
     * Smallest value in the list; each later value is this one plus a small offset, for example
     * add_article_del_img is 2131623936 + 1 = 2131623937.
     */
    public static final int add_acticle_img = 2131623936;
    public static final int add_article_del_img = 2131623937;
    public static final int add_idcard_bg = 2131623938;
    public static final int add_idcard_fan_bg = 2131623939;
    public static final int add_idcard_xiangji = 2131623940;
    public static final int add_idcard_zheng_bg = 2131623941;
    public static final int add_shopcar_btn_bg = 2131623942;
    public static final int add_shopcar_btn_bg2 = 2131623943;
    /**
     * Values are not packed densely: add_shopcar_btn_bg2 is 2131623943 and this is 2131623945, so
     * one constant can be reached from another by adding a count only inside a run of consecutive
     * values.
     */
    public static final int add_yunfei = 2131623945;
    public static final int albumset_preselected = 2131623946;
    public static final int albumset_selected = 2131623947;
    public static final int alipay = 2131623948;
    public static final int apk_mlh = 2131623950;
    public static final int arrow_right_tbk = 2131623953;
    public static final int attachment_mlh = 2131623956;
    public static final int avi_mlh = 2131623957;
    public static final int b_back = 2131623958;
    public static final int back = 2131623959;
    public static final int back1 = 2131623960;
    public static final int backs = 2131623961;
    public static final int baisanjiao = 2131623964;
    public static final int baixiangji = 2131623966;
    public static final int bangdingyinhangka = 2131623967;
    public static final int banner_check = 2131623968;
    public static final int banner_dian = 2131623969;
    public static final int banner_dian2 = 2131623970;
    public static final int banner_notcheck = 2131623971;
    public static final int baobiao1 = 2131623972;
    public static final int baobiao2 = 2131623973;
    /**
     * Another jump in the numbering: baobiao2 is 2131623973 and this is 2131623986, a difference
     * of 13 with no name in between.
     */
    public static final int bg_shangjiaban = 2131623986;
    public static final int bg_wallet_top = 2131623987;
    public static final int bianji = 2131623988;
    public static final int btn_posts_camera_l = 2131623989;
    public static final int bug_submit_addimg = 2131623990;
    public static final int buiness_tel = 2131623991;
    public static final int business_address = 2131623993;
    public static final int business_customer_service_blue = 2131623995;
    public static final int business_join_success = 2131623998;
    public static final int business_offline_logo = 2131624000;
    public static final int business_online_logo = 2131624001;
    /**
     * In this group the value order is choose 2131624004, del 2131624005, edit 2131624006,
     * unchoose 2131624007, which matches the names sorted by character code but not the order they
     * are declared in.
     */
    public static final int business_spec_add = 2131624003;
    public static final int business_spec_choose = 2131624004;
    /**
     * Declared before del and edit although its value, 2131624007, is the larger one; code that
     * walks these constants in source order and expects values to rise sees 2131624007 followed by
     * 2131624005 here.
     */
    public static final int business_spec_unchoose = 2131624007;
    public static final int business_spec_del = 2131624005;
    public static final int business_spec_edit = 2131624006;
    public static final int buy_now_btn_bg = 2131624010;
    public static final int buynow_btn_bg = 2131624011;
    public static final int c1_tbk = 2131624012;
    public static final int c2_tbk = 2131624013;
    public static final int choose_industry = 2131624017;
    public static final int close_write = 2131624023;
    public static final int collectionbg = 2131624026;
    public static final int confirm_order_business_chat = 2131624027;
    public static final int confrim_order_address_logo = 2131624029;
    public static final int cp_icon_clear_all = 2131624031;
    public static final int cp_icon_empty = 2131624032;
    public static final int d_dingwei = 2131624034;
    public static final int daifahuo = 2131624036;
    public static final int daifukuan = 2131624037;
    public static final int daihijiafahuo = 2131624038;
    public static final int daipingjia = 2131624040;
    public static final int daishouhuo = 2131624042;
    public static final int daishouhuo1 = 2131624043;
    public static final int daitijiaopingzheng = 2131624044;
    public static final int default_select = 2131624046;
    public static final int delete_mlh = 2131624048;
    public static final int dianhua1 = 2131624050;
    public static final int dianpubai = 2131624053;
    public static final int dingbutbk = 2131624054;
    public static final int dingwei = 2131624056;
    public static final int dingwei11 = 2131624057;
    public static final int diolog_close = 2131624058;
    public static final int disanfang_share = 2131624059;
    public static final int doc_mlh = 2131624060;
    public static final int documents_mlh = 2131624061;
    public static final int duihao = 2131624063;
    public static final int elev_rules_close = 2131624065;
    public static final int enlarge_video = 2131624066;
    public static final int exe_mlh = 2131624068;
    public static final int fabuwenzhang = 2131624069;
    public static final int fangdajing = 2131624070;
    public static final int fangzi = 2131624071;
    public static final int fensiquanbg = 2131624074;
    public static final int find_nodata = 2131624084;
    /**
     * The twelve find_share constants form one consecutive run from 2131624085 to 2131624096, and
     * each _big name is exactly one more than its plain partner, for example find_share_qq
     * 2131624087 and find_share_qq_big 2131624088.
     */
    public static final int find_share_lxr = 2131624085;
    public static final int find_share_lxr_big = 2131624086;
    public static final int find_share_qq = 2131624087;
    public static final int find_share_qq_big = 2131624088;
    public static final int find_share_qzone = 2131624089;
    public static final int find_share_qzone_big = 2131624090;
    public static final int find_share_squ = 2131624091;
    public static final int find_share_squ_big = 2131624092;
    public static final int find_share_wx = 2131624093;
    public static final int find_share_wx_big = 2131624094;
    public static final int find_share_wx_pyq = 2131624095;
    public static final int find_share_wx_pyq_big = 2131624096;
    public static final int flv_mlh = 2131624097;
    public static final int folder_mlh = 2131624098;
    public static final int gif_mlh = 2131624100;
    public static final int gray_round = 2131624101;
    public static final int green_round = 2131624102;
    /**
     * The three gt3logo names are consecutive, 2131624103 to 2131624105, in the order gray, green,
     * red, which is also their order by character code.
     */
    public static final int gt3logogray = 2131624103;
    public static final int gt3logogreen = 2131624104;
    public static final int gt3logored = 2131624105;
    public static final int heidian = 2131624106;
    public static final int huierweima = 2131624111;
    public static final int huiyuan = 2131624112;
    /**
     * The ten ic_ constants run without a break from 2131624113 to 2131624122; the icon_ names
     * that follow continue the count at 2131624123 because "ic_" sorts before "ico".
     */
    public static final int ic_back_white = 2131624113;
    public static final int ic_controller_easy_photos = 2131624114;
    public static final int ic_delete_easy_photos = 2131624115;
    public static final int ic_editor_easy_photos = 2131624116;
    public static final int ic_file_empty_mlh = 2131624117;
    public static final int ic_launcher = 2131624118;
    public static final int ic_mirror_easy_photos = 2131624119;
    public static final int ic_right_mlh = 2131624120;
    public static final int ic_rotate_easy_photos = 2131624121;
    public static final int ic_tabbar_partition_mlh = 2131624122;
    public static final int icon_addpic_unfocused = 2131624123;
    public static final int icon_arrow_right = 2131624124;
    public static final int icon_arrow_right_grey = 2131624125;
    public static final int icon_detail_dianpu = 2131624128;
    public static final int icon_dianpu_nodata = 2131624129;
    public static final int icon_dingwei = 2131624130;
    public static final int icon_jieshao = 2131624131;
    public static final int icon_jilu = 2131624132;
    public static final int icon_point = 2131624133;
    public static final int icon_point_pre = 2131624134;
    public static final int img_shenheshibai = 2131624144;
    public static final int img_shenhezhong = 2131624145;
    public static final int invite_suggest = 2131624149;
    public static final int jpg_mlh = 2131624156;
    public static final int jujueshouhuo1 = 2131624157;
    public static final int kefuchuli = 2131624159;
    public static final int l_mima = 2131624161;
    public static final int l_shouhji = 2131624162;
    public static final int lanjia = 2131624163;
    public static final int lianxiren_share = 2131624167;
    public static final int liaotian1 = 2131624168;
    public static final int login_code = 2131624171;
    public static final int login_email = 2131624172;
    public static final int login_location = 2131624173;
    public static final int login_phone = 2131624175;
    public static final int login_phoneicon = 2131624176;
    public static final int login_pwd = 2131624177;
    public static final int login_user_name = 2131624182;
    public static final int login_user_nickname = 2131624183;
    public static final int me_gouwuche = 2131624196;
    public static final int me_kuaisumaidan = 2131624198;
    /**
     * The thirty me_menu_ constants run without a break from 2131624199 to 2131624228, so
     * me_menu_baobiao + 29 equals me_menu_zuji; me_menu_wallet is 2131624199 + 23 = 2131624222.
     */
    public static final int me_menu_baobiao = 2131624199;
    public static final int me_menu_businessjoin = 2131624200;
    public static final int me_menu_checkquanma = 2131624201;
    public static final int me_menu_chuying_xunlian = 2131624202;
    public static final int me_menu_coupon = 2131624203;
    public static final int me_menu_dailishang = 2131624204;
    public static final int me_menu_fensiquan = 2131624205;
    public static final int me_menu_help = 2131624206;
    public static final int me_menu_jinengjiaohuan = 2131624207;
    public static final int me_menu_kefu = 2131624208;
    public static final int me_menu_me_jineng = 2131624209;
    public static final int me_menu_my_shequn = 2131624210;
    public static final int me_menu_pintuan = 2131624211;
    public static final int me_menu_pintuanorder = 2131624212;
    public static final int me_menu_ruanwen = 2131624213;
    public static final int me_menu_shangjia_ruzhu = 2131624214;
    public static final int me_menu_share = 2131624215;
    public static final int me_menu_shopcar = 2131624216;
    public static final int me_menu_shoucang = 2131624217;
    public static final int me_menu_shouyi_jilu = 2131624218;
    public static final int me_menu_tgurl = 2131624219;
    public static final int me_menu_tuiguang_jilu = 2131624220;
    public static final int me_menu_waimai = 2131624221;
    public static final int me_menu_wallet = 2131624222;
    public static final int me_menu_xianxia_huikuan = 2131624223;
    public static final int me_menu_zhanshimianban = 2131624224;
    public static final int me_menu_zhibo = 2131624225;
    public static final int me_menu_zhongchou = 2131624226;
    public static final int me_menu_zhuanzhang = 2131624227;
    public static final int me_menu_zuji = 2131624228;
    public static final int me_wallet = 2131624234;
    public static final int me_xianxiadingdan = 2131624235;
    public static final int menu_top = 2131624236;
    public static final int mibao_question = 2131624239;
    public static final int more_mlh = 2131624242;
    public static final int movie_mlh = 2131624244;
    public static final int mp3_mlh = 2131624245;
    /**
     * nbg and nbg1 sort before netload because "nb" precedes "ne", which is why they take the two
     * values just below netload_01.
     */
    public static final int nbg = 2131624248;
    public static final int nbg1 = 2131624249;
    public static final int nduihao = 2131624250;
    /**
     * The twelve netload constants hold consecutive values, so netload_k equals netload_01 + (k -
     * 1) for k from 1 to 12; for example netload_07 is 2131624251 + 6 = 2131624257 and netload_12
     * is 2131624251 + 11 = 2131624262.
     */
    public static final int netload_01 = 2131624251;
    public static final int netload_02 = 2131624252;
    public static final int netload_03 = 2131624253;
    public static final int netload_04 = 2131624254;
    public static final int netload_05 = 2131624255;
    public static final int netload_06 = 2131624256;
    public static final int netload_07 = 2131624257;
    public static final int netload_08 = 2131624258;
    public static final int netload_09 = 2131624259;
    public static final int netload_10 = 2131624260;
    public static final int netload_11 = 2131624261;
    public static final int netload_12 = 2131624262;
    /**
     * Follows netload_12 because "new" sorts after "net"; its value, 2131624264, is two above
     * netload_12, not one.
     */
    public static final int new_me_top_bg = 2131624264;
    /**
     * The four play and pause names are consecutive, 2131624265 to 2131624268, each _press name
     * directly above its plain partner.
     */
    public static final int new_pause_video = 2131624265;
    public static final int new_pause_video_press = 2131624266;
    public static final int new_play_video = 2131624267;
    public static final int new_play_video_press = 2131624268;
    public static final int nhongdui = 2131624283;
    public static final int njiantou = 2131624284;
    public static final int njiantou1 = 2131624285;
    public static final int njiantou2 = 2131624286;
    public static final int njiantou3 = 2131624287;
    public static final int nodata = 2131624288;
    public static final int nsanjiao = 2131624290;
    public static final int nshoucang = 2131624291;
    public static final int nshoucang2 = 2131624292;
    public static final int ntaobao = 2131624293;
    public static final int ntianmao = 2131624294;
    public static final int nxiaoxi = 2131624295;
    public static final int nzhishi = 2131624296;
    public static final int ok_round = 2131624297;
    public static final int password_mlh = 2131624298;
    public static final int pdf_mlh = 2131624303;
    public static final int plugin_camera_no_pictures = 2131624307;
    public static final int png_mlh = 2131624308;
    public static final int ppt_mlh = 2131624309;
    public static final int product_detail_back = 2131624310;
    public static final int product_detail_dcode = 2131624311;
    public static final int product_detail_gohome = 2131624312;
    public static final int product_detail_top_more = 2131624315;
    public static final int product_sum = 2131624319;
    public static final int productlist_chose = 2131624320;
    public static final int productlist_down = 2131624321;
    public static final int productlist_down1 = 2131624322;
    /**
     * The productlist names from productlist_chose to productlist_listview run consecutively from
     * 2131624320 to 2131624324, and qr_bg and qr_close continue the run at 2131624325 and
     * 2131624326.
     */
    public static final int productlist_gridview = 2131624323;
    public static final int productlist_listview = 2131624324;
    public static final int qr_bg = 2131624325;
    public static final int qr_close = 2131624326;
    public static final int qubian = 2131624327;
    public static final int quxian = 2131624329;
    public static final int register_invite_code = 2131624331;
    public static final int right_more = 2131624333;
    public static final int rr = 2131624338;
    public static final int saoma = 2131624339;
    public static final int saoyisao = 2131624340;
    public static final int saoyisao_blue = 2131624341;
    public static final int scankit_back_mirroring = 2131624342;
    public static final int scankit_ic_photo = 2131624343;
    public static final int seach_null = 2131624344;
    public static final int search_clear_normal = 2131624345;
    public static final int search_clear_pressed = 2131624346;
    public static final int seller_msg = 2131624347;
    public static final int sfzfm = 2131624349;
    public static final int sfzzm = 2131624350;
    public static final int shaixuan = 2131624351;
    public static final int shanchu = 2131624352;
    public static final int shangjia = 2131624353;
    public static final int shangpins = 2131624357;
    /**
     * The eight share_ names run without a break from 2131624359 to 2131624366; they follow
     * shangpins because "shang" sorts before "share".
     */
    public static final int share_lxr_new = 2131624359;
    public static final int share_qq_new = 2131624360;
    public static final int share_qqzong = 2131624361;
    public static final int share_qrcode_new = 2131624362;
    public static final int share_qzone_new = 2131624363;
    public static final int share_sheq_new = 2131624364;
    public static final int share_weixin_friend_new = 2131624365;
    public static final int share_weixin_new = 2131624366;
    public static final int shequnquan_share = 2131624370;
    public static final int shoucang = 2131624382;
    public static final int shoucanglan = 2131624383;
    public static final int shouhou = 2131624384;
    public static final int shouhuoren = 2131624385;
    public static final int shrink_video = 2131624387;
    public static final int skill_img_add = 2131624392;
    public static final int skill_img_remove = 2131624393;
    public static final int sort_down = 2131624397;
    public static final int sort_up = 2131624398;
    public static final int star = 2131624399;
    public static final int stars = 2131624402;
    public static final int tishi = 2131624407;
    /**
     * top_bg sorts before topbg because the underscore character comes before any lowercase
     * letter, so it takes the smaller value, 2131624409 against 2131624410.
     */
    public static final int top_bg = 2131624409;
    public static final int topbg = 2131624410;
    public static final int touming = 2131624413;
    public static final int tuikuan1 = 2131624417;
    public static final int tuikuanchenggong1 = 2131624420;
    public static final int tuikuanguanbi1 = 2131624421;
    public static final int unionpay = 2131624424;
    public static final int update_top_bg = 2131624425;
    public static final int user_order_more = 2131624430;
    public static final int video_loading_icon = 2131624432;
    /**
     * The twelve wallet_coin and wallet_find constants run without a break from 2131624434 to
     * 2131624445; wallet_find_good and wallet_find_nogood each have a _big partner exactly one
     * above them.
     */
    public static final int wallet_coin_buy = 2131624434;
    public static final int wallet_coin_duihuan = 2131624435;
    public static final int wallet_coin_in = 2131624436;
    public static final int wallet_coin_out = 2131624437;
    public static final int wallet_detail_bg = 2131624438;
    public static final int wallet_find_bi = 2131624439;
    public static final int wallet_find_command = 2131624440;
    public static final int wallet_find_good = 2131624441;
    public static final int wallet_find_good_big = 2131624442;
    public static final int wallet_find_nogood = 2131624443;
    public static final int wallet_find_nogood_big = 2131624444;
    public static final int wallet_find_share_blue = 2131624445;
    /**
     * Follows the wallet_ names because "wav" sorts after "wal"; the step from 2131624445 to
     * 2131624451 leaves a gap of six.
     */
    public static final int wav_mlh = 2131624451;
    public static final int weixin = 2131624452;
    public static final int wodebeijing = 2131624453;
    public static final int wuliu_add = 2131624454;
    public static final int wuliu_choose = 2131624455;
    public static final int wuliu_close = 2131624456;
    public static final int xiangji = 2131624461;
    public static final int xiangxidizhi = 2131624462;
    public static final int xiaosanjiao = 2131624463;
    public static final int xinhui = 2131624464;
    public static final int xls_mlh = 2131624465;
    public static final int xs_offline_business_repay = 2131624466;
    public static final int yingyezhizhao_bg = 2131624467;
    public static final int zhiboqiehuan = 2131624483;
    /**
     * Largest value in the list; it lies 2131624487 - 2131623936 = 551 above the first, so the 314
     * names here occupy 314 of the 552 integers from the smallest value to this one.
     */
    public static final int zip_mlh = 2131624487;
}
