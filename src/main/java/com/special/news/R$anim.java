/*
 * Holds integer IDs for animation resources as public static final int fields, so other code can
 * name an animation by its field instead of a raw number. No method reads or changes these values;
 * each is fixed once the class is initialized.
 */
package com.special.news;

/** <p>Contains the animation resource IDs.</p>
*/
public final class R$anim {

	/**
	 * All IDs share the upper bits 0x7f01 and differ only in their low bits. The values rise in
	 * field order but skip some ranges (0x7f010016 to 0x7f010019, 0x7f010026 to 0x7f01002f,
	 * 0x7f010036 to 0x7f010038), so a new entry cannot be assumed to take the next number.
	 */
	public static final int abc_fade_in  = 0x7f010000;
	public static final int abc_fade_out  = 0x7f010001;
	public static final int abc_grow_fade_in_from_bottom  = 0x7f010002;
	public static final int abc_popup_enter  = 0x7f010003;
	public static final int abc_popup_exit  = 0x7f010004;
	public static final int abc_shrink_fade_out_from_bottom  = 0x7f010005;
	public static final int abc_slide_in_bottom  = 0x7f010006;
	public static final int abc_slide_in_top  = 0x7f010007;
	public static final int abc_slide_out_bottom  = 0x7f010008;
	public static final int abc_slide_out_top  = 0x7f010009;
	public static final int abc_tooltip_enter  = 0x7f01000a;
	public static final int abc_tooltip_exit  = 0x7f01000b;
	public static final int accessibility_super_dialog_hide_anim  = 0x7f01000c;
	public static final int accessibility_super_dialog_show_anim  = 0x7f01000d;
	public static final int accessibility_super_market_float_bottom_in  = 0x7f01000e;
	public static final int accessibility_super_market_float_bottom_out  = 0x7f01000f;
	public static final int accessibility_super_permission_scan_text  = 0x7f010010;
	public static final int accessibility_super_rotation_repeat  = 0x7f010011;
	public static final int adsdk_accessibility_super_dialog_hide_anim  = 0x7f010012;
	public static final int adsdk_accessibility_super_dialog_show_anim  = 0x7f010013;
	public static final int adsdk_market_menu_in  = 0x7f010014;
	public static final int adsdk_market_menu_out  = 0x7f010015;
	public static final int btn_checkbox_to_checked_box_inner_merged_animation  = 0x7f01001a;
	public static final int btn_checkbox_to_checked_box_outer_merged_animation  = 0x7f01001b;
	public static final int btn_checkbox_to_checked_icon_null_animation  = 0x7f01001c;
	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation  = 0x7f01001d;
	public static final int btn_checkbox_to_unchecked_check_path_merged_animation  = 0x7f01001e;
	public static final int btn_checkbox_to_unchecked_icon_null_animation  = 0x7f01001f;
	public static final int btn_radio_to_off_mtrl_dot_group_animation  = 0x7f010020;
	public static final int btn_radio_to_off_mtrl_ring_outer_animation  = 0x7f010021;
	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation  = 0x7f010022;
	public static final int btn_radio_to_on_mtrl_dot_group_animation  = 0x7f010023;
	public static final int btn_radio_to_on_mtrl_ring_outer_animation  = 0x7f010024;
	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation  = 0x7f010025;
	public static final int move_in  = 0x7f010030;
	public static final int move_out  = 0x7f010031;
	/**
	 * Unlike the other fields, these four are blank finals with no initializer, so they are not
	 * compile-time constants. Java will not inline them into other classes, and they cannot be
	 * used as switch case labels or annotation values.
	 */
	public static final int news_almelor__pulltorefresh_slide_in_from_bottom;
	public static final int news_almelor__pulltorefresh_slide_in_from_top;
	public static final int news_almelor__pulltorefresh_slide_out_to_bottom;
	public static final int news_almelor__pulltorefresh_slide_out_to_top;
	public static final int tt_dislike_animation_dismiss  = 0x7f010039;
	public static final int tt_dislike_animation_show  = 0x7f01003a;
	public static final int widgets_anim_market_menu_in  = 0x7f01003b;
	public static final int widgets_anim_market_menu_out  = 0x7f01003c;

	static {
		// The static block gives each blank final its one required assignment; dropping a line
		// would fail compilation, since a static final field must be definitely assigned by the
		// end of class initialization. The values 0x7f010032 to 0x7f010035 fill the range between
		// move_out at 0x7f010031 and tt_dislike_animation_dismiss at 0x7f010039.
		news_almelor__pulltorefresh_slide_in_from_bottom = 0x7f010032;
		news_almelor__pulltorefresh_slide_in_from_top = 0x7f010033;
		news_almelor__pulltorefresh_slide_out_to_bottom = 0x7f010034;
		news_almelor__pulltorefresh_slide_out_to_top = 0x7f010035;
	}
}
