package com.dratenia.hljcameralibrary;

public final class R {

    private R() {
    }

    public static final class layout {
        public static final int module_camera_photo_item = 2131492913;
        public static final int module_camera_activity = 2131492912;

        private layout() {
        }
    }

    public static final class string {
        public static final int camera_micro_left = 2131624097;
        public static final int camera_micro_down = 2131624095;
        public static final int camera_smile = 2131624101;
        public static final int camera_tip_end = 2131624104;
        public static final int camera_tip_change = 2131624103;
        public static final int camera_tip_center = 2131624102;
        public static final int hlj_camera_permissions_not_granted = 2131624124;
        public static final int camera_micro_expression = 2131624096;
        public static final int camera_positive_face = 2131624100;
        public static final int camera_micro_right = 2131624098;
        public static final int camera_tip_start = 2131624105;
        public static final int continue_upload_image = 2131624106;
        public static final int app_name = 2131624086;
        public static final int camera_micro_up = 2131624099;

        private string() {
        }
    }

    public static final class id {
        public static final int flEmpty = 2131296454;
        public static final int viewFinder = 2131296679;
        public static final int clTemplate = 2131296395;
        public static final int flTemplate = 2131296455;
        public static final int recyclerView = 2131296580;
        public static final int tvPhotoTip = 2131296669;
        public static final int tvTemplateTitle = 2131296670;
        public static final int imgClose = 2131296508;
        public static final int actionBg = 2131296301;
        public static final int imgDelete = 2131296509;
        public static final int imgTemplate = 2131296515;
        public static final int imgTakePhoto = 2131296514;
        public static final int llPhotoTip = 2131296534;
        public static final int imgFlash = 2131296512;
        public static final int imgUpload = 2131296516;
        public static final int imgFace = 2131296511;
        public static final int navigationBar = 2131296545;
        public static final int imgCameraBg = 2131296507;
        public static final int cameraBg = 2131296381;
        public static final int imgEmpty = 2131296510;
        public static final int imgPhoto = 2131296513;

        private id() {
        }
    }

    public static final class drawable {
        public static final int icon_camera_flash_off = 2131165298;
        public static final int sl_icon_take_photo = 2131165328;
        public static final int icon_photo_delete = 2131165305;
        public static final int icon_camera_upload = 2131165303;
        public static final int img_camera_bg = 2131165312;
        public static final int icon_camera_toggle = 2131165302;
        public static final int icon_photo_delete_brand = 2131165306;
        public static final int icon_camera_take_photo_press = 2131165301;
        public static final int icon_pic = 2131165307;
        public static final int sp_r14_l_rt_4d111111 = 2131165329;
        public static final int icon_camera_close = 2131165297;
        public static final int sp_r16_b_gd_brand_90 = 2131165330;
        public static final int sp_r16_stroke1_brand = 2131165332;
        public static final int sp_r16_soild_08f6fae3 = 2131165331;
        public static final int icon_camera_take_photo = 2131165300;
        public static final int icon_camera_flash_on = 2131165299;

        private drawable() {
        }
    }
}
