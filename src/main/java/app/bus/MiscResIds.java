/*
 * Holds four named int constants, 2131034112 through 2131034115, one apart, which callers
 * reference as MiscResIds.name.
 */
package app.bus;

public final class MiscResIds {

  public static final int abc_action_bar_embed_tabs = 2131034112;
  public static final int abc_config_actionMenuItemAllCaps = 2131034113;
  public static final int mtrl_btn_textappearance_all_caps = 2131034114;
  public static final int pickerview_customTextSize = 2131034115;
}
