/*
 * Collects public static final int ids named for adapter support, load-more footers, accessibility
 * actions, notification parts and view tags. Each value is a compile-time constant inlined into
 * calling classes. Within each group the values rise in the alphabetical order of the names, not
 * in declaration order.
 */
package app.res;

public final class RecyclerIds {

    public static final int item_touch_helper_previous_elevation = 2131297316;

    /**
     * The four BaseQuickAdapter ids run from 2131296259 to 2131296262 in name order: databinding,
     * dragging, swiping, viewholder.
     */
    public static final int BaseQuickAdapter_swiping_support = 2131296261;

    public static final int BaseQuickAdapter_dragging_support = 2131296260;

    public static final int BaseQuickAdapter_databinding_support = 2131296259;

    public static final int BaseQuickAdapter_viewholder_support = 2131296262;

    /**
     * The four load-more view ids are adjacent: complete 2131297569, end 2131297570, fail
     * 2131297571, loading 2131297572.
     */
    public static final int load_more_loading_view = 2131297572;

    public static final int load_more_load_complete_view = 2131297569;

    public static final int load_more_load_end_view = 2131297570;

    public static final int load_more_load_fail_view = 2131297571;

    public static final int accessibility_action_clickable_span = 2131296279;

    /**
     * Indices 0 to 31 give 32 ids, ordered by name text rather than by number: 0 and 1 are
     * 2131296280 and 2131296281, then 10 through 19 fill 2131296282 to 2131296291 before 2 at
     * 2131296292.
     */
    public static final int accessibility_custom_action_0 = 2131296280;
    public static final int accessibility_custom_action_1 = 2131296281;
    public static final int accessibility_custom_action_2 = 2131296292;
    public static final int accessibility_custom_action_3 = 2131296303;
    public static final int accessibility_custom_action_4 = 2131296306;
    public static final int accessibility_custom_action_5 = 2131296307;
    public static final int accessibility_custom_action_6 = 2131296308;
    public static final int accessibility_custom_action_7 = 2131296309;
    public static final int accessibility_custom_action_8 = 2131296310;
    public static final int accessibility_custom_action_9 = 2131296311;
    public static final int accessibility_custom_action_10 = 2131296282;
    public static final int accessibility_custom_action_11 = 2131296283;
    public static final int accessibility_custom_action_12 = 2131296284;
    public static final int accessibility_custom_action_13 = 2131296285;
    public static final int accessibility_custom_action_14 = 2131296286;
    public static final int accessibility_custom_action_15 = 2131296287;
    public static final int accessibility_custom_action_16 = 2131296288;
    public static final int accessibility_custom_action_17 = 2131296289;
    public static final int accessibility_custom_action_18 = 2131296290;
    public static final int accessibility_custom_action_19 = 2131296291;
    public static final int accessibility_custom_action_20 = 2131296293;
    public static final int accessibility_custom_action_21 = 2131296294;
    public static final int accessibility_custom_action_22 = 2131296295;
    public static final int accessibility_custom_action_23 = 2131296296;
    public static final int accessibility_custom_action_24 = 2131296297;
    public static final int accessibility_custom_action_25 = 2131296298;
    public static final int accessibility_custom_action_26 = 2131296299;
    public static final int accessibility_custom_action_27 = 2131296300;
    public static final int accessibility_custom_action_28 = 2131296301;
    public static final int accessibility_custom_action_29 = 2131296302;
    /**
     * 30 and 31 sit between 3 and 4, so a lookup by index needs an explicit table; base plus index
     * would give 2131296282 for index 2, which is the id of action 10.
     */
    public static final int accessibility_custom_action_30 = 2131296304;
    public static final int accessibility_custom_action_31 = 2131296305;

    /**
     * The action_ ids also rise by name: container 2131296321, divider 2131296324, image
     * 2131296325, text 2131296332, then actions 2131296333.
     */
    public static final int action_container = 2131296321;

    public static final int action_divider = 2131296324;

    public static final int action_image = 2131296325;

    public static final int action_text = 2131296332;

    public static final int actions = 2131296333;

    public static final int async = 2131296437;

    public static final int blocking = 2131296529;

    public static final int bottom = 2131296534;

    public static final int chronometer = 2131296733;

    public static final int dialog_button = 2131296901;

    public static final int end = 2131296975;

    public static final int forever = 2131297075;

    public static final int icon = 2131297220;
    public static final int icon_group = 2131297222;

    public static final int info = 2131297273;

    public static final int italic = 2131297300;

    public static final int left = 2131297475;

    /**
     * line1 and line3 take the consecutive values 2131297500 and 2131297501.
     */
    public static final int line1 = 2131297500;

    public static final int line3 = 2131297501;

    public static final int none = 2131297757;

    public static final int normal = 2131297758;

    /**
     * notification_background, main_column and main_column_container run from 2131297765 to
     * 2131297767 in that name order.
     */
    public static final int notification_background = 2131297765;

    public static final int notification_main_column = 2131297766;

    public static final int notification_main_column_container = 2131297767;



    public static final int right = 2131298115;

    public static final int right_icon = 2131298116;



    public static final int right_side = 2131298120;

    public static final int start = 2131298358;

    /**
     * The tag_ ids sort by name too: actions 2131298405, clickable_spans 2131298406, heading
     * 2131298407, pane_title 2131298408.
     */
    public static final int tag_accessibility_heading = 2131298407;

    public static final int tag_accessibility_pane_title = 2131298408;

    public static final int text2 = 2131298425;

    public static final int top = 2131298538;

    public static final int tag_accessibility_actions = 2131298405;

    public static final int tag_accessibility_clickable_spans = 2131298406;

    /**
     * screen_reader_focusable, transition_group and the two unhandled_key ids continue at
     * 2131298412, 2131298414, 2131298415 and 2131298416.
     */
    public static final int tag_screen_reader_focusable = 2131298412;
    public static final int tag_transition_group = 2131298414;

    public static final int tag_unhandled_key_event_manager = 2131298415;

    public static final int tag_unhandled_key_listeners = 2131298416;

    public static final int text = 2131298422;

    public static final int title = 2131298475;

    public static final int tv_prompt = 2131298743;

    /**
     * loading_progress and loading_text are adjacent at 2131297575 and 2131297576, just after the
     * load-more group.
     */
    public static final int loading_progress = 2131297575;

    public static final int loading_text = 2131297576;

    public static final int dataBinding = 2131296873;

    /**
     * time at 2131298464 falls between text2 and title in value, matching the name ordering of the
     * other groups.
     */
    public static final int time = 2131298464;
}
