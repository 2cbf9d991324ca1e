package com.garveno.hotel;

/**
 * Every field is a compile-time constant, so code reading one gets its number copied in at build
 * time; changing a value means recompiling those readers.
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur = 2131492866;
    public static final int abc_config_activityShortDur = 2131492867;
    public static final int abc_max_action_buttons = 2131492864;
    public static final int activity_transition_duration = 2131492868;
    public static final int cancel_button_image_alpha = 2131492869;
    public static final int design_snackbar_text_max_lines = 2131492865;
    public static final int status_bar_notification_info_maxnum = 2131492870;

    /**
     * Instances carry no state, since every field is static.
     */
    public R$integer() {
    }
}
