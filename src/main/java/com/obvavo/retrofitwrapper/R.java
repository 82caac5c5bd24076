package com.obvavo.retrofitwrapper;

public final class R {
    public static final class anim {
        public static final int screen_enter_from_bottom = 0x7f010025;
        public static final int screen_exit_to_bottom = 0x7f010026;
    }
    public static final class drawable {
        public static final int bg_error_dialog = 0x7f080082;
    }
    public static final class id {
        public static final int tv_dismiss_btn = 0x7f09036a;
        public static final int tv_message = 0x7f0903a4;
    }
    public static final class layout {
        public static final int dialog_webrequest_response_invalid = 0x7f0c0078;
    }
    public static final class raw {
        public static final int ubuntumemberslinodecom1 = 0x7f0f0000;
    }
    public static final class style {
        public static final int LoginProcessDialog = 0x7f1100eb;
    }
}
