/*
 * Process-wide fallback theme that AppDialog.applyTheme uses for any color the dialog's own theme
 * leaves at -1; setDefaultTheme ignores null.
 */
package kt.api.ui.dialog;

import kt.api.R;

/**
 * detail：AppDialog 全局配置
 */

public class DialogConfig {
    public static DialogThemeBean defaultTheme = new DialogThemeBean("default_theme_id", R.color.app_dialog_background_solid,
            R.color.app_dialog_white, R.color.app_dialog_button_color_selector);

    public static DialogThemeBean getDefaultTheme() {
        return defaultTheme;
    }

    public static void setDefaultTheme(DialogThemeBean defaultTheme) {
        if (defaultTheme == null) return;
        DialogConfig.defaultTheme = defaultTheme;
    }
}
