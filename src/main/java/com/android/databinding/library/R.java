package com.android.databinding.library;

@SuppressWarnings("all")
public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static final int action_container = 0x7f090022;

    public static final int action_divider = 0x7f090024;

    public static final int action_image = 0x7f090025;

    public static final int action_text = 0x7f09002b;

    public static final int actions = 0x7f09002c;

    public static final int async = 0x7f090038;

    public static final int blocking = 0x7f090049;

    public static final int chronometer = 0x7f090082;

    public static final int dataBinding = 0x7f09009e;

    public static final int forever = 0x7f0900fc;

    public static final int icon = 0x7f09010f;

    public static final int icon_group = 0x7f090111;

    public static final int info = 0x7f090123;

    public static final int italic = 0x7f090125;

    public static final int line1 = 0x7f090133;

    public static final int line3 = 0x7f090134;

    public static final int normal = 0x7f09016c;

    public static final int notification_background = 0x7f09016d;

    public static final int notification_main_column = 0x7f09016e;

    public static final int notification_main_column_container = 0x7f09016f;

    public static final int right_icon = 0x7f0901c0;

    public static final int right_side = 0x7f0901c1;

    public static final int text = 0x7f09021a;

    public static final int text2 = 0x7f09021b;

    public static final int time = 0x7f09022c;

    public static final int title = 0x7f090230;
  }

  public static final class layout {
    private layout() {}

    /**
     * Layout for a Button that is intended for use in a notification.
     */
    public static final int notification_action = 0x7f0c009a;

    /**
     * Layout for the tombstone version of a Button that is intended for use in a notification.
     */
    public static final int notification_action_tombstone = 0x7f0c009b;

    public static final int notification_template_custom_big = 0x7f0c00a2;

    public static final int notification_template_icon_group = 0x7f0c00a3;

    public static final int notification_template_part_chronometer = 0x7f0c00a7;

    public static final int notification_template_part_time = 0x7f0c00a8;
  }

  public static final class drawable {
    private drawable() {}

    /**
     * Background for buttons attached to notifications.
     */
    public static final int notification_action_background = 0x7f080178;

    public static final int notification_bg = 0x7f080179;

    public static final int notification_bg_low = 0x7f08017a;

    public static final int notification_bg_low_normal = 0x7f08017b;

    public static final int notification_bg_low_pressed = 0x7f08017c;

    public static final int notification_bg_normal = 0x7f08017d;

    public static final int notification_bg_normal_pressed = 0x7f08017e;

    public static final int notification_icon_background = 0x7f08017f;

    public static final int notification_template_icon_bg = 0x7f080180;

    public static final int notification_template_icon_low_bg = 0x7f080181;

    public static final int notification_tile_bg = 0x7f080182;

    public static final int notify_panel_notification_icon_bg = 0x7f080183;
  }

  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 0x7f0600ca;

    public static final int notification_icon_bg_color = 0x7f0600cb;

    public static final int ripple_material_light = 0x7f0600e5;

    public static final int secondary_text_default_material_light = 0x7f0600e8;
  }

  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 0x7f070063;

    public static final int compat_button_inset_vertical_material = 0x7f070064;

    public static final int compat_button_padding_horizontal_material = 0x7f070065;

    public static final int compat_button_padding_vertical_material = 0x7f070066;

    public static final int compat_control_corner_material = 0x7f070067;

    public static final int notification_action_icon_size = 0x7f070136;

    public static final int notification_action_text_size = 0x7f070137;

    public static final int notification_big_circle_margin = 0x7f070138;

    public static final int notification_content_margin_start = 0x7f070139;

    public static final int notification_large_icon_height = 0x7f07013a;

    public static final int notification_large_icon_width = 0x7f07013b;

    public static final int notification_main_column_padding_top = 0x7f07013c;

    public static final int notification_media_narrow_margin = 0x7f07013d;

    public static final int notification_right_icon_size = 0x7f07013e;

    public static final int notification_right_side_padding_top = 0x7f07013f;

    public static final int notification_small_icon_background_padding = 0x7f070140;

    public static final int notification_small_icon_size_as_large = 0x7f070141;

    public static final int notification_subtext_size = 0x7f070142;

    public static final int notification_top_pad = 0x7f070143;

    public static final int notification_top_pad_large_text = 0x7f070144;
  }

  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 0x7f050000;
  }

  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow = 0x7f1000c3;
  }

  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 0x7f0a0015;
  }

  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 0x7f11012a;

    public static final int TextAppearance_Compat_Notification_Info = 0x7f11012b;

    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f11012d;

    public static final int TextAppearance_Compat_Notification_Time = 0x7f110130;

    public static final int TextAppearance_Compat_Notification_Title = 0x7f110132;

    public static final int Widget_Compat_NotificationActionContainer = 0x7f1101e3;

    public static final int Widget_Compat_NotificationActionText = 0x7f1101e4;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = {
      0x7f04011d, 0x7f04011e, 0x7f04011f, 0x7f040120, 0x7f040121,
      0x7f040122

    };

    public static final int[] FontFamilyFont = {
      0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570,
      0x7f04011b, 0x7f040123, 0x7f040124, 0x7f040125, 0x7f0402e3
    };

    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#font}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * <p>Must be a string value, using '\\;' to escape characters such as
     * '\\n' or '\\uxxxx' for a unicode character.
     */
    public static final int FontFamilyFont_android_font = 0;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontWeight}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_android_fontWeight = 1;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontStyle}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_android_fontStyle = 2;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#ttcIndex}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_android_ttcIndex = 3;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#fontVariationSettings}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    /**
     * <p>This symbol is the offset where the {@link com.raldavo.milkeyway.R.attr#font}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     *
     * <p>Must be a string value, using '\\;' to escape characters such as
     * '\\n' or '\\uxxxx' for a unicode character.
     */
    public static final int FontFamilyFont_font = 5;

    /**
     * <p>This symbol is the offset where the {@link com.raldavo.milkeyway.R.attr#fontStyle}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_fontStyle = 6;

    /**
     * <p>This symbol is the offset where the {@link com.raldavo.milkeyway.R.attr#fontVariationSettings}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_fontVariationSettings = 7;

    /**
     * <p>This symbol is the offset where the {@link com.raldavo.milkeyway.R.attr#fontWeight}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_fontWeight = 8;

    /**
     * <p>This symbol is the offset where the {@link com.raldavo.milkeyway.R.attr#ttcIndex}
     * attribute's value can be found in the {@link #FontFamilyFont} array.
     */
    public static final int FontFamilyFont_ttcIndex = 9;
  }

  public static final class attr {
    private attr() {}

    /**
     * Specifies a fallback fonts file.
     */
    public static final int font = 0x7f04011b;

    /**
     * The authority of the Font Provider to be used for the request.
     */
    public static final int fontProviderAuthority = 0x7f04011d;

    /**
     * The sets of hashes for the certificates to check is authority is valid.
     */
    public static final int fontProviderCerts = 0x7f04011e;

    /**
     * The strategy to be used for fetching the font.
     */
    public static final int fontProviderFetchStrategy = 0x7f04011f;

    /**
     * The time limit to fetch font from provider.
     */
    public static final int fontProviderFetchTimeout = 0x7f040120;

    /**
     * The package for the Font Provider to be used for the request.
     */
    public static final int fontProviderPackage = 0x7f040121;

    /**
     * The query to be sent over to the provider.
     */
    public static final int fontProviderQuery = 0x7f040122;

    /**
     * Specifies the font style to be used from the font file.
     */
    public static final int fontStyle = 0x7f040123;

    /**
     * Specifies the font weight to be used from the font file.
     */
    public static final int fontWeight = 0x7f040125;
  }
}
