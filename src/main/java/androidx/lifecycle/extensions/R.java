package androidx.lifecycle.extensions;

public final class R {
  private R() {
  }

  public static final class attr {
    public static int alpha;
    public static int font;
    public static int fontProviderAuthority;
    public static int fontProviderCerts;
    public static int fontProviderFetchStrategy;
    public static int fontProviderFetchTimeout;
    public static int fontProviderPackage;
    public static int fontProviderQuery;
    public static int fontStyle;
    public static int fontVariationSettings;
    public static int fontWeight;
    public static int ttcIndex;

    private attr() {
    }

    static {
      attr.alpha = 2130968669;
      attr.font = 2130969196;
      attr.fontProviderAuthority = 2130969198;
      attr.fontProviderCerts = 2130969199;
      attr.fontProviderFetchStrategy = 2130969200;
      attr.fontProviderFetchTimeout = 2130969201;
      attr.fontProviderPackage = 2130969202;
      attr.fontProviderQuery = 2130969203;
      attr.fontStyle = 2130969205;
      attr.fontVariationSettings = 2130969206;
      attr.fontWeight = 2130969207;
      attr.ttcIndex = 2130969994;
    }
  }

  public static final class color {
    public static int notification_action_color_filter;
    public static int notification_icon_bg_color;
    public static int ripple_material_light;
    public static int secondary_text_default_material_light;

    private color() {
    }

    static {
      color.notification_action_color_filter = 2131100614;
      color.notification_icon_bg_color = 2131100615;
      color.ripple_material_light = 2131100629;
      color.secondary_text_default_material_light = 2131100631;
    }
  }

  public static final class dimen {
    public static int compat_button_inset_horizontal_material;
    public static int compat_button_inset_vertical_material;
    public static int compat_button_padding_horizontal_material;
    public static int compat_button_padding_vertical_material;
    public static int compat_control_corner_material;
    public static int compat_notification_large_icon_max_height;
    public static int compat_notification_large_icon_max_width;
    public static int notification_action_icon_size;
    public static int notification_action_text_size;
    public static int notification_big_circle_margin;
    public static int notification_content_margin_start;
    public static int notification_large_icon_height;
    public static int notification_large_icon_width;
    public static int notification_main_column_padding_top;
    public static int notification_media_narrow_margin;
    public static int notification_right_icon_size;
    public static int notification_right_side_padding_top;
    public static int notification_small_icon_background_padding;
    public static int notification_small_icon_size_as_large;
    public static int notification_subtext_size;
    public static int notification_top_pad;
    public static int notification_top_pad_large_text;

    private dimen() {
    }

    static {
      dimen.compat_button_inset_horizontal_material = 2131165343;
      dimen.compat_button_inset_vertical_material = 2131165344;
      dimen.compat_button_padding_horizontal_material = 2131165345;
      dimen.compat_button_padding_vertical_material = 2131165346;
      dimen.compat_control_corner_material = 2131165347;
      dimen.compat_notification_large_icon_max_height = 2131165348;
      dimen.compat_notification_large_icon_max_width = 2131165349;
      dimen.notification_action_icon_size = 2131166351;
      dimen.notification_action_text_size = 2131166352;
      dimen.notification_big_circle_margin = 2131166354;
      dimen.notification_content_margin_start = 2131166355;
      dimen.notification_large_icon_height = 2131166356;
      dimen.notification_large_icon_width = 2131166357;
      dimen.notification_main_column_padding_top = 2131166358;
      dimen.notification_media_narrow_margin = 2131166359;
      dimen.notification_right_icon_size = 2131166360;
      dimen.notification_right_side_padding_top = 2131166361;
      dimen.notification_small_icon_background_padding = 2131166362;
      dimen.notification_small_icon_size_as_large = 2131166363;
      dimen.notification_subtext_size = 2131166364;
      dimen.notification_top_pad = 2131166365;
      dimen.notification_top_pad_large_text = 2131166366;
    }
  }

  public static final class drawable {
    public static int notification_action_background;
    public static int notification_bg;
    public static int notification_bg_low;
    public static int notification_bg_low_normal;
    public static int notification_bg_low_pressed;
    public static int notification_bg_normal;
    public static int notification_bg_normal_pressed;
    public static int notification_icon_background;
    public static int notification_template_icon_bg;
    public static int notification_template_icon_low_bg;
    public static int notification_tile_bg;
    public static int notify_panel_notification_icon_bg;

    private drawable() {
    }

    static {
      drawable.notification_action_background = 2131231732;
      drawable.notification_bg = 2131231733;
      drawable.notification_bg_low = 2131231734;
      drawable.notification_bg_low_normal = 2131231735;
      drawable.notification_bg_low_pressed = 2131231736;
      drawable.notification_bg_normal = 2131231737;
      drawable.notification_bg_normal_pressed = 2131231738;
      drawable.notification_icon_background = 2131231740;
      drawable.notification_template_icon_bg = 2131231741;
      drawable.notification_template_icon_low_bg = 2131231742;
      drawable.notification_tile_bg = 2131231743;
      drawable.notify_panel_notification_icon_bg = 2131231744;
    }
  }

  public static final class id {
    public static int accessibility_action_clickable_span;
    public static int accessibility_custom_action_0;
    public static int accessibility_custom_action_1;
    public static int accessibility_custom_action_10;
    public static int accessibility_custom_action_11;
    public static int accessibility_custom_action_12;
    public static int accessibility_custom_action_13;
    public static int accessibility_custom_action_14;
    public static int accessibility_custom_action_15;
    public static int accessibility_custom_action_16;
    public static int accessibility_custom_action_17;
    public static int accessibility_custom_action_18;
    public static int accessibility_custom_action_19;
    public static int accessibility_custom_action_2;
    public static int accessibility_custom_action_20;
    public static int accessibility_custom_action_21;
    public static int accessibility_custom_action_22;
    public static int accessibility_custom_action_23;
    public static int accessibility_custom_action_24;
    public static int accessibility_custom_action_25;
    public static int accessibility_custom_action_26;
    public static int accessibility_custom_action_27;
    public static int accessibility_custom_action_28;
    public static int accessibility_custom_action_29;
    public static int accessibility_custom_action_3;
    public static int accessibility_custom_action_30;
    public static int accessibility_custom_action_31;
    public static int accessibility_custom_action_4;
    public static int accessibility_custom_action_5;
    public static int accessibility_custom_action_6;
    public static int accessibility_custom_action_7;
    public static int accessibility_custom_action_8;
    public static int accessibility_custom_action_9;
    public static int action_container;
    public static int action_divider;
    public static int action_image;
    public static int action_text;
    public static int actions;
    public static int async;
    public static int blocking;
    public static int chronometer;
    public static int dialog_button;
    public static int forever;
    public static int fragment_container_view_tag;
    public static int icon;
    public static int icon_group;
    public static int info;
    public static int italic;
    public static int line1;
    public static int line3;
    public static int normal;
    public static int notification_background;
    public static int notification_main_column;
    public static int notification_main_column_container;
    public static int right_icon;
    public static int right_side;
    public static int tag_accessibility_actions;
    public static int tag_accessibility_clickable_spans;
    public static int tag_accessibility_heading;
    public static int tag_accessibility_pane_title;
    public static int tag_screen_reader_focusable;
    public static int tag_transition_group;
    public static int tag_unhandled_key_event_manager;
    public static int tag_unhandled_key_listeners;
    public static int text;
    public static int text2;
    public static int time;
    public static int title;
    public static int visible_removing_fragment_view_tag;

    private id() {
    }

    static {
      id.accessibility_action_clickable_span = 2131361807;
      id.accessibility_custom_action_0 = 2131361808;
      id.accessibility_custom_action_1 = 2131361809;
      id.accessibility_custom_action_10 = 2131361810;
      id.accessibility_custom_action_11 = 2131361811;
      id.accessibility_custom_action_12 = 2131361812;
      id.accessibility_custom_action_13 = 2131361813;
      id.accessibility_custom_action_14 = 2131361814;
      id.accessibility_custom_action_15 = 2131361815;
      id.accessibility_custom_action_16 = 2131361816;
      id.accessibility_custom_action_17 = 2131361817;
      id.accessibility_custom_action_18 = 2131361818;
      id.accessibility_custom_action_19 = 2131361819;
      id.accessibility_custom_action_2 = 2131361820;
      id.accessibility_custom_action_20 = 2131361821;
      id.accessibility_custom_action_21 = 2131361822;
      id.accessibility_custom_action_22 = 2131361823;
      id.accessibility_custom_action_23 = 2131361824;
      id.accessibility_custom_action_24 = 2131361825;
      id.accessibility_custom_action_25 = 2131361826;
      id.accessibility_custom_action_26 = 2131361827;
      id.accessibility_custom_action_27 = 2131361828;
      id.accessibility_custom_action_28 = 2131361829;
      id.accessibility_custom_action_29 = 2131361830;
      id.accessibility_custom_action_3 = 2131361831;
      id.accessibility_custom_action_30 = 2131361832;
      id.accessibility_custom_action_31 = 2131361833;
      id.accessibility_custom_action_4 = 2131361834;
      id.accessibility_custom_action_5 = 2131361835;
      id.accessibility_custom_action_6 = 2131361836;
      id.accessibility_custom_action_7 = 2131361837;
      id.accessibility_custom_action_8 = 2131361838;
      id.accessibility_custom_action_9 = 2131361839;
      id.action_container = 2131361854;
      id.action_divider = 2131361856;
      id.action_image = 2131361857;
      id.action_text = 2131361865;
      id.actions = 2131361866;
      id.async = 2131361969;
      id.blocking = 2131362021;
      id.chronometer = 2131362097;
      id.dialog_button = 2131362189;
      id.forever = 2131362347;
      id.fragment_container_view_tag = 2131362351;
      id.icon = 2131362423;
      id.icon_group = 2131362433;
      id.info = 2131362459;
      id.italic = 2131362527;
      id.line1 = 2131362575;
      id.line3 = 2131362576;
      id.normal = 2131362903;
      id.notification_background = 2131362905;
      id.notification_main_column = 2131362906;
      id.notification_main_column_container = 2131362907;
      id.right_icon = 2131363003;
      id.right_side = 2131363007;
      id.tag_accessibility_actions = 2131363172;
      id.tag_accessibility_clickable_spans = 2131363173;
      id.tag_accessibility_heading = 2131363174;
      id.tag_accessibility_pane_title = 2131363175;
      id.tag_screen_reader_focusable = 2131363179;
      id.tag_transition_group = 2131363181;
      id.tag_unhandled_key_event_manager = 2131363182;
      id.tag_unhandled_key_listeners = 2131363183;
      id.text = 2131363186;
      id.text2 = 2131363187;
      id.time = 2131363206;
      id.title = 2131363210;
      id.visible_removing_fragment_view_tag = 2131363286;
    }
  }

  public static final class styleable {
    public static int[] ColorStateListItem;
    public static int ColorStateListItem_alpha;
    public static int ColorStateListItem_android_alpha;
    public static int ColorStateListItem_android_color;
    public static int ColorStateListItem_android_lStar;
    public static int ColorStateListItem_lStar;
    public static int[] FontFamily;
    public static int[] FontFamilyFont;
    public static int FontFamilyFont_android_font;
    public static int FontFamilyFont_android_fontStyle;
    public static int FontFamilyFont_android_fontVariationSettings;
    public static int FontFamilyFont_android_fontWeight;
    public static int FontFamilyFont_android_ttcIndex;
    public static int FontFamilyFont_font;
    public static int FontFamilyFont_fontStyle;
    public static int FontFamilyFont_fontVariationSettings;
    public static int FontFamilyFont_fontWeight;
    public static int FontFamilyFont_ttcIndex;
    public static int FontFamily_fontProviderAuthority;
    public static int FontFamily_fontProviderCerts;
    public static int FontFamily_fontProviderFetchStrategy;
    public static int FontFamily_fontProviderFetchTimeout;
    public static int FontFamily_fontProviderPackage;
    public static int FontFamily_fontProviderQuery;
    public static int FontFamily_fontProviderSystemFontFamily;
    public static int[] Fragment;
    public static int[] FragmentContainerView;
    public static int FragmentContainerView_android_name;
    public static int FragmentContainerView_android_tag;
    public static int Fragment_android_id;
    public static int Fragment_android_name;
    public static int Fragment_android_tag;
    public static int[] GradientColor;
    public static int[] GradientColorItem;
    public static int GradientColorItem_android_color;
    public static int GradientColorItem_android_offset;
    public static int GradientColor_android_centerColor;
    public static int GradientColor_android_centerX;
    public static int GradientColor_android_centerY;
    public static int GradientColor_android_endColor;
    public static int GradientColor_android_endX;
    public static int GradientColor_android_endY;
    public static int GradientColor_android_gradientRadius;
    public static int GradientColor_android_startColor;
    public static int GradientColor_android_startX;
    public static int GradientColor_android_startY;
    public static int GradientColor_android_tileMode;
    public static int GradientColor_android_type;

    private styleable() {
    }

    static {
      int[] colorStateListItemAttrs = new int[5];
      colorStateListItemAttrs[0] = 0x10101a5;
      colorStateListItemAttrs[1] = 0x101031f;
      colorStateListItemAttrs[2] = 0x1010647;
      colorStateListItemAttrs[3] = 2130968669;
      colorStateListItemAttrs[4] = 2130969308;
      styleable.ColorStateListItem = colorStateListItemAttrs;
      int[] fontFamilyAttrs = new int[7];
      fontFamilyAttrs[0] = 2130969198;
      fontFamilyAttrs[1] = 2130969199;
      fontFamilyAttrs[2] = 2130969200;
      fontFamilyAttrs[3] = 2130969201;
      fontFamilyAttrs[4] = 2130969202;
      fontFamilyAttrs[5] = 2130969203;
      fontFamilyAttrs[6] = 2130969204;
      styleable.FontFamily = fontFamilyAttrs;
      int[] fontFamilyFontAttrs = new int[10];
      fontFamilyFontAttrs[0] = 0x1010532;
      fontFamilyFontAttrs[1] = 0x1010533;
      fontFamilyFontAttrs[2] = 0x101053f;
      fontFamilyFontAttrs[3] = 0x101056f;
      fontFamilyFontAttrs[4] = 0x1010570;
      fontFamilyFontAttrs[5] = 2130969196;
      fontFamilyFontAttrs[6] = 2130969205;
      fontFamilyFontAttrs[7] = 2130969206;
      fontFamilyFontAttrs[8] = 2130969207;
      fontFamilyFontAttrs[9] = 2130969994;
      styleable.FontFamilyFont = fontFamilyFontAttrs;
      styleable.Fragment = new int[]{0x1010003, 0x10100d0, 0x10100d1};
      styleable.FragmentContainerView = new int[]{0x1010003, 0x10100d1};
      int[] gradientColorAttrs = new int[12];
      gradientColorAttrs[0] = 0x101019d;
      gradientColorAttrs[1] = 0x101019e;
      gradientColorAttrs[2] = 0x10101a1;
      gradientColorAttrs[3] = 0x10101a2;
      gradientColorAttrs[4] = 0x10101a3;
      gradientColorAttrs[5] = 0x10101a4;
      gradientColorAttrs[6] = 0x1010201;
      gradientColorAttrs[7] = 0x101020b;
      gradientColorAttrs[8] = 0x1010510;
      gradientColorAttrs[9] = 0x1010511;
      gradientColorAttrs[10] = 0x1010512;
      gradientColorAttrs[11] = 0x1010513;
      styleable.GradientColor = gradientColorAttrs;
      styleable.GradientColorItem = new int[]{0x10101a5, 0x1010514};
      styleable.ColorStateListItem_android_color = 0;
      styleable.ColorStateListItem_android_alpha = 1;
      styleable.ColorStateListItem_android_lStar = 2;
      styleable.ColorStateListItem_alpha = 3;
      styleable.ColorStateListItem_lStar = 4;
      styleable.FontFamily_fontProviderAuthority = 0;
      styleable.FontFamily_fontProviderCerts = 1;
      styleable.FontFamily_fontProviderFetchStrategy = 2;
      styleable.FontFamily_fontProviderFetchTimeout = 3;
      styleable.FontFamily_fontProviderPackage = 4;
      styleable.FontFamily_fontProviderQuery = 5;
      styleable.FontFamily_fontProviderSystemFontFamily = 6;
      styleable.FontFamilyFont_android_font = 0;
      styleable.FontFamilyFont_android_fontWeight = 1;
      styleable.FontFamilyFont_android_fontStyle = 2;
      styleable.FontFamilyFont_android_ttcIndex = 3;
      styleable.FontFamilyFont_android_fontVariationSettings = 4;
      styleable.FontFamilyFont_font = 5;
      styleable.FontFamilyFont_fontStyle = 6;
      styleable.FontFamilyFont_fontVariationSettings = 7;
      styleable.FontFamilyFont_fontWeight = 8;
      styleable.FontFamilyFont_ttcIndex = 9;
      styleable.Fragment_android_name = 0;
      styleable.Fragment_android_id = 1;
      styleable.Fragment_android_tag = 2;
      styleable.FragmentContainerView_android_name = 0;
      styleable.FragmentContainerView_android_tag = 1;
      styleable.GradientColor_android_startColor = 0;
      styleable.GradientColor_android_endColor = 1;
      styleable.GradientColor_android_type = 2;
      styleable.GradientColor_android_centerX = 3;
      styleable.GradientColor_android_centerY = 4;
      styleable.GradientColor_android_gradientRadius = 5;
      styleable.GradientColor_android_tileMode = 6;
      styleable.GradientColor_android_centerColor = 7;
      styleable.GradientColor_android_startX = 8;
      styleable.GradientColor_android_startY = 9;
      styleable.GradientColor_android_endX = 10;
      styleable.GradientColor_android_endY = 11;
      styleable.GradientColorItem_android_color = 0;
      styleable.GradientColorItem_android_offset = 1;
    }
  }

  public static final class anim {
    public static int fragment_fast_out_extra_slow_in;

    private anim() {
    }

    static {
      anim.fragment_fast_out_extra_slow_in = 2130772002;
    }
  }

  public static final class integer {
    public static int status_bar_notification_info_maxnum;

    private integer() {
    }

    static {
      integer.status_bar_notification_info_maxnum = 2131427423;
    }
  }

  public static final class layout {
    public static int custom_dialog;
    public static int notification_action;
    public static int notification_action_tombstone;
    public static int notification_template_custom_big;
    public static int notification_template_icon_group;
    public static int notification_template_part_chronometer;
    public static int notification_template_part_time;

    private layout() {
    }

    static {
      layout.custom_dialog = 2131558596;
      layout.notification_action = 2131558790;
      layout.notification_action_tombstone = 2131558791;
      layout.notification_template_custom_big = 2131558798;
      layout.notification_template_icon_group = 2131558799;
      layout.notification_template_part_chronometer = 2131558803;
      layout.notification_template_part_time = 2131558804;
    }
  }

  public static final class string {
    public static int status_bar_notification_info_overflow;

    private string() {
    }

    static {
      string.status_bar_notification_info_overflow = 2132017981;
    }
  }

  public static final class style {
    public static int TextAppearance_Compat_Notification;
    public static int TextAppearance_Compat_Notification_Info;
    public static int TextAppearance_Compat_Notification_Line2;
    public static int TextAppearance_Compat_Notification_Time;
    public static int TextAppearance_Compat_Notification_Title;
    public static int Widget_Compat_NotificationActionContainer;
    public static int Widget_Compat_NotificationActionText;

    private style() {
    }

    static {
      style.TextAppearance_Compat_Notification = 2132083519;
      style.TextAppearance_Compat_Notification_Info = 2132083520;
      style.TextAppearance_Compat_Notification_Line2 = 2132083522;
      style.TextAppearance_Compat_Notification_Time = 2132083525;
      style.TextAppearance_Compat_Notification_Title = 2132083527;
      style.Widget_Compat_NotificationActionContainer = 2132083922;
      style.Widget_Compat_NotificationActionText = 2132083923;
    }
  }

}
