/*
 * Groups eight int constants for a custom dialog, a load-more view and notification action and
 * template parts. As compile-time constants they are inlined into callers, so changing a value
 * needs those callers recompiled.
 */
package app.res;

/**
 * Layout resource ids.
 */
public final class LayoutRes {

    public static final int custom_dialog = 2131493198;

    public static final int notification_action = 2131493574;

    public static final int notification_action_tombstone = 2131493575;
    public static final int brvah_quick_view_load_more = 2131493128;

    public static final int notification_template_part_chronometer = 2131493587;

    public static final int notification_template_part_time = 2131493588;
    public static final int notification_template_icon_group = 2131493583;
    public static final int notification_template_custom_big = 2131493582;
}
