package kt.api.tools.upgrade;

import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;

/**
 * 升级工具类。
 *
 */
public class UpgradeUtil {
    /**
     * 判断是否有新版本需要升级。
     *
     * @param appVersionCode 当前App版本号。
     * @return {@code true}表示有新版本，
     * {@code false}表示没有新版本。
     */
    public static boolean isUpgradeAvailable(int appVersionCode) {
        // With no upgrade info it reports no upgrade.
        UpgradeInfo info = Beta.getUpgradeInfo();
        if (info == null) {
            return false;
        }
        // True only when the given code is strictly lower; an equal code is not an upgrade.
        return appVersionCode < info.versionCode;
    }
}
