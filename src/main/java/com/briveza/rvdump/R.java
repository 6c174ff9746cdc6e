package com.briveza.rvdump;

public final class R {
    public static final class attr {
        public static final int title = 0x7f010000;
    }
    public static final class drawable {
        public static final int actionbar_background = 0x7f020001;
        public static final int actionbar_back_indicator = 0x7f020000;
        public static final int actionbar_btn = 0x7f020002;
        public static final int actionbar_btn_normal = 0x7f020003;
        public static final int bubble = 0x7f020005;
        public static final int actionbar_btn_pressed = 0x7f020004;
        public static final int ic_menu_login_o = 0x7f020013;
        public static final int ic_launcher = 0x7f02000b;
        public static final int bubble_green = 0x7f020006;
        public static final int ic_menu_login = 0x7f020012;
        public static final int bubble_yellow = 0x7f020007;
        public static final int ic_title_home_default = 0x7f02001f;
        public static final int bubblehighlight = 0x7f020008;
        public static final int ic_menu_exit_o = 0x7f02000f;
        public static final int ic_menu_logout = 0x7f020014;
        public static final int ic_menu_logout_o = 0x7f020015;
        public static final int map_bubble_background = 0x7f020022;
        public static final int shadow = 0x7f020023;
        public static final int ic_menu_chat_o = 0x7f02000d;
        public static final int truckhighlight0 = 0x7f02002c;
        public static final int truckhighlight1 = 0x7f02002d;
        public static final int truckhighlight2 = 0x7f02002e;
        public static final int truck = 0x7f020025;
        public static final int truckhighlight3 = 0x7f02002f;
        public static final int icon = 0x7f020021;
        public static final int ic_menu_post_gray = 0x7f020016;
        public static final int truckhighlight4 = 0x7f020030;
        public static final int ic_menu_report = 0x7f020019;
        public static final int truckhighlight = 0x7f02002b;
        public static final int ic_action_help = 0x7f020009;
        public static final int truck2 = 0x7f020028;
        public static final int truck0 = 0x7f020026;
        public static final int trucksmall = 0x7f020032;
        public static final int truck3 = 0x7f020029;
        public static final int truck4 = 0x7f02002a;
        public static final int ic_menu_help = 0x7f020010;
        public static final int truck1 = 0x7f020027;
        public static final int ic_action_settings = 0x7f02000a;
        public static final int ic_menu_exit = 0x7f02000e;
        public static final int ic_menu_search_o = 0x7f02001c;
        public static final int truckhighlightother = 0x7f020031;
        public static final int siteimage = 0x7f020024;
        public static final int ic_menu_report_o = 0x7f02001a;
        public static final int ic_menu_share = 0x7f02001d;
        public static final int ic_menu_chat = 0x7f02000c;
        public static final int ic_menu_help_o = 0x7f020011;
        public static final int ic_menu_register_o = 0x7f020018;
        public static final int ic_title_export_default = 0x7f02001e;
        public static final int ic_menu_register = 0x7f020017;
        public static final int ic_title_share_default = 0x7f020020;
        public static final int ic_menu_search = 0x7f02001b;
    }
    public static final class id {
        public static final int scroller = 0x7f09002e;
        public static final int wrapper = 0x7f09003c;
        public static final int address = 0x7f090035;
        public static final int submitview = 0x7f090020;
        public static final int editText1 = 0x7f09000e;
        public static final int screen = 0x7f090001;
        public static final int actionbar_home_is_back = 0x7f090006;
        public static final int actionbar_actions = 0x7f090007;
        public static final int actionbar_home_bg = 0x7f090004;
        public static final int actionbar_progress = 0x7f090008;
        public static final int actionbar_item = 0x7f09000a;
        public static final int actionbar_title = 0x7f090009;
        public static final int menu_exit = 0x7f090054;
        public static final int nametext = 0x7f090021;
        public static final int othertext = 0x7f090029;
        public static final int marker_progress = 0x7f090041;
        public static final int namelabel = 0x7f090018;
        public static final int ok = 0x7f090044;
        public static final int setup = 0x7f09004d;
        public static final int btnLogin = 0x7f090016;
        public static final int emaillabel = 0x7f09001a;
        public static final int addresslabel = 0x7f090022;
        public static final int menu_search = 0x7f090052;
        public static final int additionalabel = 0x7f090028;
        public static final int addressleft = 0x7f090034;
        public static final int phone = 0x7f09003b;
        public static final int login_error = 0x7f090015;
        public static final int actionbar_home_btn = 0x7f090005;
        public static final int post = 0x7f090043;
        public static final int actionbar_home = 0x7f090002;
        public static final int lastpad = 0x7f090038;
        public static final int sclub_name = 0x7f09002d;
        public static final int first_divider = 0x7f090036;
        public static final int port = 0x7f090049;
        public static final int listView1 = 0x7f09000b;
        public static final int registerName = 0x7f090019;
        public static final int register_error = 0x7f09001e;
        public static final int titlerow = 0x7f090030;
        public static final int sendText = 0x7f090050;
        public static final int upgradetxt = 0x7f090037;
        public static final int comment = 0x7f09003d;
        public static final int sitename = 0x7f09003a;
        public static final int camp_layout = 0x7f090039;
        public static final int clubimage = 0x7f090031;
        public static final int actionbar_home_logo = 0x7f090003;
        public static final int urltext = 0x7f090027;
        public static final int service = 0x7f09004a;
        public static final int password = 0x7f09004c;
        public static final int passwordlabel = 0x7f09001c;
        public static final int urllabel = 0x7f090026;
        public static final int det_layout = 0x7f09002f;
        public static final int logintitleview = 0x7f090010;
        public static final int recipient = 0x7f09004e;
        public static final int submit = 0x7f090047;
        public static final int myidText1 = 0x7f09000d;
        public static final int btnSubmit = 0x7f09002b;
        public static final int form = 0x7f09000c;
        public static final int home_container = 0x7f09003e;
        public static final int listMessages = 0x7f09004f;
        public static final int map_location_viewer = 0x7f090040;
        public static final int loginview = 0x7f09000f;
        public static final int host = 0x7f090048;
        public static final int map = 0x7f090000;
        public static final int addresstext = 0x7f090023;
        public static final int register_fail = 0x7f090046;
        public static final int registerPassword = 0x7f09001d;
        public static final int phonetext = 0x7f090025;
        public static final int loginName = 0x7f090012;
        public static final int userid = 0x7f09004b;
        public static final int registerEmail = 0x7f09001b;
        public static final int text1 = 0x7f090042;
        public static final int register = 0x7f090045;
        public static final int loginnameview = 0x7f090011;
        public static final int loginPassword = 0x7f090014;
        public static final int submitError = 0x7f09002a;
        public static final int clubname = 0x7f090032;
        public static final int btnRegister = 0x7f09001f;
        public static final int actionbar = 0x7f09003f;
        public static final int adView = 0x7f09002c;
        public static final int addresssec = 0x7f090033;
        public static final int loginpwdview = 0x7f090013;
        public static final int menu_report = 0x7f090053;
        public static final int phonelabel = 0x7f090024;
        public static final int send = 0x7f090051;
        public static final int titlelabel = 0x7f090017;
    }
    public static final class layout {
        public static final int map = 0x7f03000c;
        public static final int settings = 0x7f030010;
        public static final int detail = 0x7f030009;
        public static final int dialog = 0x7f03000a;
        public static final int xmpp_main = 0x7f030011;
        public static final int activity_register = 0x7f030005;
        public static final int activity_discuss = 0x7f030002;
        public static final int actionbar_item = 0x7f030001;
        public static final int activity_logout = 0x7f030004;
        public static final int post = 0x7f03000e;
        public static final int bubble = 0x7f030008;
        public static final int actionbar = 0x7f030000;
        public static final int activity_submit = 0x7f030006;
        public static final int register = 0x7f03000f;
        public static final int listitem_discuss = 0x7f03000b;
        public static final int multi_line_list_item = 0x7f03000d;
        public static final int adcom = 0x7f030007;
        public static final int activity_login = 0x7f030003;
    }
    public static final class string {
        public static final int app_name = 0x7f070001;
        public static final int upgrade = 0x7f07000d;
        public static final int chat = 0x7f070004;
        public static final int call_back_url = 0x7f07000c;
        public static final int registration_failure = 0x7f070009;
        public static final int logout = 0x7f070008;
        public static final int club_img = 0x7f070011;
        public static final int exit = 0x7f07000b;
        public static final int host = 0x7f070012;
        public static final int report = 0x7f07000a;
        public static final int submit = 0x7f070015;
        public static final int hello = 0x7f070000;
        public static final int service = 0x7f070014;
        public static final int help = 0x7f070003;
        public static final int map_api_key = 0x7f070010;
        public static final int port = 0x7f070013;
        public static final int register = 0x7f070005;
        public static final int search_hint = 0x7f07000f;
        public static final int login = 0x7f070006;
        public static final int app_label = 0x7f07000e;
        public static final int actionbar_activity_not_found = 0x7f070002;
        public static final int search = 0x7f070007;
    }
    public static final class style {
        public static final int ActionBarHomeItem = 0x7f080002;
        public static final int ActionBarHomeLogo = 0x7f080003;
        public static final int ActionBarItem = 0x7f080001;
        public static final int ActionBarProgressBar = 0x7f080004;
        public static final int ActionBar = 0x7f080000;
    }
    public static final class styleable {
        public static final int[] ActionBar = {
            0x7f010000
        };
        public static final int ActionBar_title = 0;
    };
    public static final class menu {
        public static final int menu = 0x7f0a0000;
    }
    public static final class dimen {
        public static final int actionbar_height = 0x7f060000;
        public static final int actionbar_item_height = 0x7f060001;
        public static final int actionbar_item_width = 0x7f060002;
    }
    public static final class color {
        public static final int actionbar_background_end = 0x7f050003;
        public static final int white = 0x7f050006;
        public static final int actionbar_separator = 0x7f050000;
        public static final int yellow = 0x7f05000a;
        public static final int actionbar_background_start = 0x7f050002;
        public static final int actionbar_background_item_pressed_end = 0x7f050005;
        public static final int actionbar_background_item_pressed_start = 0x7f050004;
        public static final int actionbar_title = 0x7f050001;
        public static final int blue = 0x7f050009;
        public static final int gray = 0x7f050008;
        public static final int red = 0x7f05000b;
        public static final int black = 0x7f050007;
    }
    public static final class xml {
        public static final int searchable = 0x7f040000;
    }
}
