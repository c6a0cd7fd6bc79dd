/*
 * Holds view id resources as compile-time int constants, with no instances and no methods. The
 * compiler copies each value into every class that reads it, so changing a number here only takes
 * effect in callers once they are recompiled. Fields are mostly sorted by name with rising values,
 * but not at every step. No two fields share a value, so a given id matches at most one name in
 * this class.
 */
package app.gallery;

/**
 * View id resources.
 */
public final class IdResources {

    /**
     * The action_ names run from 0x7f090016 here to 0x7f090026 at action_text. actions follows at
     * 0x7f090027, so ids are unique per name even where one name is a prefix of another.
     */
    public static final int action_bar = 0x7f090016;
    public static final int action_bar_activity_content = 0x7f090017;
    public static final int action_bar_container = 0x7f090018;
    public static final int action_bar_root = 0x7f090019;
    public static final int action_bar_spinner = 0x7f09001a;
    public static final int action_bar_subtitle = 0x7f09001b;
    public static final int action_bar_title = 0x7f09001c;
    public static final int action_container = 0x7f09001d;
    public static final int action_context_bar = 0x7f09001e;
    public static final int action_divider = 0x7f09001f;
    public static final int action_image = 0x7f090020;
    public static final int action_menu_divider = 0x7f090021;
    public static final int action_menu_presenter = 0x7f090022;
    public static final int action_mode_bar = 0x7f090023;
    public static final int action_mode_bar_stub = 0x7f090024;
    public static final int action_mode_close_button = 0x7f090025;
    public static final int action_text = 0x7f090026;
    public static final int actions = 0x7f090027;
    public static final int activity_chooser_view_content = 0x7f090028;
    public static final int add = 0x7f09002a;
    public static final int alertTitle = 0x7f090036;
    /**
     * Names that read like words or options, such as always, async, blocking, forever and never,
     * are plain int ids here. Comparing them with another int only tests whether the two ids are
     * equal.
     */
    public static final int always = 0x7f090039;
    public static final int async = 0x7f090041;
    public static final int beginning = 0x7f090048;
    public static final int blocking = 0x7f09004b;
    /**
     * Position names such as bottom, left, right, top, start and end are ids as well. Their
     * numeric order carries no geometric meaning: left is 0x7f0901c6 and right is 0x7f0902f4.
     */
    public static final int bottom = 0x7f09004e;
    public static final int btn_cb = 0x7f090065;
    public static final int buttonPanel = 0x7f090080;
    public static final int checkbox = 0x7f090093;

    public static final int chronometer = 0x7f090094;
    public static final int collapseActionView = 0x7f090099;
    public static final int contentPanel = 0x7f0900a9;
    public static final int custom = 0x7f0900b4;
    public static final int customPanel = 0x7f0900b5;
    public static final int decor_content_parent = 0x7f0900b7;
    public static final int default_activity_button = 0x7f0900b8;
    public static final int disableHome = 0x7f0900c7;
    public static final int edit_query = 0x7f0900cd;
    public static final int end = 0x7f0900d2;
    public static final int expand_activities_button = 0x7f0900ed;
    public static final int expanded_menu = 0x7f0900ef;
    public static final int fl_content = 0x7f0900fb;
    public static final int forever = 0x7f09010e;
    public static final int home = 0x7f090132;
    public static final int homeAsUp = 0x7f090133;
    public static final int icon = 0x7f090142;
    public static final int icon_group = 0x7f090143;
    public static final int ifRoom = 0x7f090144;
    public static final int image = 0x7f090145;


    /**
     * The image_view_ ids are consecutive, from 0x7f090147 to 0x7f09014b. They are distinct from
     * image at 0x7f090145, even though that name is their prefix.
     */
    public static final int image_view_crop = 0x7f090147;
    public static final int image_view_logo = 0x7f090148;
    public static final int image_view_state_aspect_ratio = 0x7f090149;
    public static final int image_view_state_rotate = 0x7f09014a;
    public static final int image_view_state_scale = 0x7f09014b;


    public static final int info = 0x7f09014c;
    public static final int italic = 0x7f09014e;
    /**
     * iv is 0x7f090150, but the two fields after it break the rising order. iv_select_tag is
     * 0x7f0901a9, while item_touch_helper_previous_elevation drops back to 0x7f09014f, which falls
     * between italic and iv. Code must not assume that ids in this class grow with their position
     * in the file.
     */
    public static final int iv = 0x7f090150;
    public static final int iv_select_tag = 0x7f0901a9;
    public static final int item_touch_helper_previous_elevation = 0x7f09014f;
    /**
     * The layout_ ids are consecutive, from 0x7f0901c3 to 0x7f0901c5. Each is distinct from the
     * similar state_ and image_view_state_ ids further down.
     */
    public static final int layout_aspect_ratio = 0x7f0901c3;
    public static final int layout_rotate_wheel = 0x7f0901c4;
    public static final int layout_scale_wheel = 0x7f0901c5;
    public static final int left = 0x7f0901c6;
    public static final int line1 = 0x7f0901c7;
    public static final int line3 = 0x7f0901c8;
    public static final int listMode = 0x7f0901cc;
    public static final int list_item = 0x7f0901cd;
    /**
     * menu_crop, menu_loader and menu_sure are view ids in this class. They are not the menu
     * resource ids that MenuResources holds, which use a different range starting at 0x7f0d0000.
     */
    public static final int menu_crop = 0x7f09029d;
    public static final int menu_loader = 0x7f09029e;
    public static final int menu_sure = 0x7f09029f;
    public static final int message = 0x7f0902a0;
    public static final int middle = 0x7f0902a1;
    public static final int multiply = 0x7f0902a7;
    public static final int never = 0x7f0902ab;
    public static final int none = 0x7f0902ad;
    public static final int normal = 0x7f0902ae;
    /**
     * The three notification_ ids run from 0x7f0902b1 to 0x7f0902b3. notification_main_column and
     * notification_main_column_container are separate ids.
     */
    public static final int notification_background = 0x7f0902b1;
    public static final int notification_main_column = 0x7f0902b2;
    public static final int notification_main_column_container = 0x7f0902b3;
    public static final int parentPanel = 0x7f0902c2;
    public static final int popMenu = 0x7f0902c7;

    public static final int progress_circular = 0x7f0902cb;
    public static final int progress_horizontal = 0x7f0902cc;
    public static final int radio = 0x7f0902ef;
    /**
     * recyclerView and recyclerView_dir are two different ids, 0x7f0902f1 and 0x7f0902f2. A view
     * found under one is not the view found under the other.
     */
    public static final int recyclerView = 0x7f0902f1;
    public static final int recyclerView_dir = 0x7f0902f2;
    public static final int right = 0x7f0902f4;
    public static final int right_icon = 0x7f0902f6;
    public static final int right_side = 0x7f0902f7;
    public static final int rl_show_photo_dir = 0x7f090337;
    public static final int rotate_scroll_wheel = 0x7f090340;
    public static final int scale_scroll_wheel = 0x7f090356;

    public static final int screen = 0x7f090357;
    public static final int scrollIndicatorDown = 0x7f090359;
    public static final int scrollIndicatorUp = 0x7f09035a;
    public static final int scrollView = 0x7f09035b;
    /**
     * The search_ ids are consecutive from 0x7f09035f to 0x7f090368, apart from search_button.
     * They are ordered by name, not by any layout position.
     */
    public static final int search_badge = 0x7f09035f;
    public static final int search_bar = 0x7f090360;
    public static final int search_button = 0x7f090361;
    public static final int search_close_btn = 0x7f090362;
    public static final int search_edit_frame = 0x7f090363;
    public static final int search_go_btn = 0x7f090364;
    public static final int search_mag_icon = 0x7f090365;
    public static final int search_plate = 0x7f090366;
    public static final int search_src_text = 0x7f090367;
    public static final int search_voice_btn = 0x7f090368;
    public static final int select_dialog_listview = 0x7f09036a;
    public static final int shortcut = 0x7f090373;
    public static final int showCustom = 0x7f090374;
    public static final int showHome = 0x7f090375;
    public static final int showTitle = 0x7f090376;
    public static final int spacer = 0x7f090388;
    public static final int split_action_bar = 0x7f090389;
    public static final int src_atop = 0x7f09038c;
    public static final int src_in = 0x7f09038d;
    public static final int src_over = 0x7f09038e;
    public static final int start = 0x7f090390;
    /**
     * The state_ ids, 0x7f090391 to 0x7f090393, are separate from the image_view_state_ ids at
     * 0x7f090149 to 0x7f09014b, although their suffixes match.
     */
    public static final int state_aspect_ratio = 0x7f090391;
    public static final int state_rotate = 0x7f090392;
    public static final int state_scale = 0x7f090393;


    public static final int status_bar_latest_event_content = 0x7f090395;
    public static final int submenuarrow = 0x7f09039a;
    public static final int submit_area = 0x7f09039b;
    public static final int tabMode = 0x7f0903a0;
    public static final int tag_transition_group = 0x7f0903a2;
    public static final int text = 0x7f0903a5;
    public static final int text2 = 0x7f0903a6;
    public static final int textSpacerNoButtons = 0x7f0903a7;
    public static final int textSpacerNoTitle = 0x7f0903a8;
    /**
     * text_view_rotate and text_view_scale are consecutive at 0x7f0903ab and 0x7f0903ac. They are
     * unrelated in value to the rotate_ and scale_ wheel ids above.
     */
    public static final int text_view_rotate = 0x7f0903ab;
    public static final int text_view_scale = 0x7f0903ac;
    public static final int time = 0x7f0903b8;
    public static final int title = 0x7f0903b9;
    public static final int titleDividerNoCustom = 0x7f0903ba;


    public static final int title_template = 0x7f0903bb;
    public static final int toolbar = 0x7f0903bc;
    public static final int toolbar_title = 0x7f0903bd;
    public static final int top = 0x7f0903be;
    public static final int topPanel = 0x7f0903bf;

    /**
     * The two tv_ ids are far apart, at 0x7f0904cc and 0x7f09050a, so even ids in adjacent lines
     * can be widely spaced.
     */
    public static final int tv_check_photo_dir = 0x7f0904cc;
    public static final int tv_dir_name = 0x7f09050a;


    /**
     * ucrop, ucrop_frame and ucrop_photobox are three consecutive ids, 0x7f0905fd to 0x7f0905ff.
     * The first of them shares its name with a prefix but is still a single id.
     */
    public static final int ucrop = 0x7f0905fd;
    public static final int ucrop_frame = 0x7f0905fe;
    public static final int ucrop_photobox = 0x7f0905ff;


    public static final int uniform = 0x7f090600;
    public static final int up = 0x7f090602;
    public static final int useLogo = 0x7f090603;
    public static final int view_check_state = 0x7f09063b;
    public static final int view_overlay = 0x7f09063d;
    public static final int view_pager = 0x7f09063e;
    public static final int withText = 0x7f090646;
    public static final int wrap_content = 0x7f090648;
    /**
     * The wrapper_ ids run from 0x7f09064a to 0x7f09064d. The last of them is the largest value in
     * this class.
     */
    public static final int wrapper_controls = 0x7f09064a;
    public static final int wrapper_reset_rotate = 0x7f09064b;
    public static final int wrapper_rotate_by_angle = 0x7f09064c;
    public static final int wrapper_states = 0x7f09064d;


    /**
     * Because the constructor is private, no instance exists, and every id is read through the
     * class name.
     */
    private IdResources() {
    }

}
