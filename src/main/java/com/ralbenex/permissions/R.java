package com.ralbenex.permissions;

public final class R {

    public final static class string {
        public final static int label_permission_camera_usage_desc = 2131952105;
        public final static int label_permission_negative = 2131952106;
        public final static int label_permission_positive = 2131952107;
        public final static int label_permission_positive_setting = 2131952108;
        public final static int label_permission_post_notifications_usage_desc = 2131952109;
        public final static int label_permission_read_media_audio_usage_desc = 2131952110;
        public final static int label_permission_read_media_images_usage_desc = 2131952111;
        public final static int label_permission_read_media_video_usage_desc = 2131952112;
        public final static int label_permission_read_phone_state_usage_desc = 2131952113;
        public final static int label_permission_record_audio_usage_desc = 2131952114;
        public final static int label_permission_store_rw_usage_desc = 2131952115;
        public final static int label_permission_store_w_usage_desc = 2131952116;
        public final static int label_permission_title = 2131952117;
        public final static int permission_install_packages_permission_hint = 2131952379;
        public final static int permission_location_permission_hint = 2131952381;
        public final static int permission_mount_unmount_filesystems_permission_hint = 2131952383;
        public final static int permission_nfc_permission_hint = 2131952385;
        public final static int permission_read_calendar_permission_hint = 2131952391;
        public final static int permission_read_contacts_permission_hint = 2131952393;
        public final static int permission_read_phone_state_permission_hint = 2131952395;
        public final static int permission_read_sms_permission_hint = 2131952397;
        public final static int permission_request_install_packages_permission_hint = 2131952403;
        public final static int permission_send_sms_permission_hint = 2131952407;
        public final static int permission_set_alarm_permission_hint = 2131952409;
        public final static int permission_set_wallpaper_hints_permission_hint = 2131952411;
        public final static int permission_set_wallpaper_permission_hint = 2131952413;
        public final static int permission_system_alert_window_permission_hint = 2131952416;
        public final static int permission_vibrate_permission_hint = 2131952419;
        public final static int permission_write_calendar_permission_hint = 2131952421;
        public final static int permission_write_call_log_permission_hint = 2131952423;
        public final static int permission_write_contacts_permission_hint = 2131952425;

        private string() {
        }
    }

    public final static class layout {
        public final static int bgls_dialog_permissions = 2131493018;
        public final static int bgls_dialog_permissions_top = 2131493019;

        private layout() {
        }
    }

    public final static class drawable {
        public final static int bgls_dialog_top_bg = 2131231070;

        private drawable() {
        }
    }

    public final static class id {
        public final static int btn_permission_negative = 2131296797;
        public final static int btn_permission_positive = 2131296798;
        public final static int card_permission_top_view = 2131296823;
        public final static int horizontal_dividing = 2131297043;
        public final static int tv_permission_content = 2131298698;
        public final static int tv_permission_title = 2131298699;
        public final static int vertical_dividing = 2131298758;

        private id() {
        }
    }
}
