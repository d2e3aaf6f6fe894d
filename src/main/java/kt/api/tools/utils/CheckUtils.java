/*
 * Null and empty checks for strings, collections and maps, plus TextView input checks. When input
 * fails, the view shakes and an optional toast string is shown.
 */
package kt.api.tools.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Collection;
import java.util.Map;

import kt.api.ui.toast.KTToast;

public class CheckUtils {

    /**
     * 判断字符串是否为空 使用TextUtils替换
     *
     * @param s
     * @return 为空true 否则false
     */
    public static boolean isEmpty(CharSequence s) {
        if (s == null) {
            return true;
        }
        return s.length() == 0;
    }

    /**
     * Description 集合判空
     *
     * @param c 集合
     * @return 参数为空或长度为0返回true 否则false
     */
    public static boolean isCollectionEmpty(Collection c) {
        // Null counts as empty, so callers need no separate null check.
        return c == null || c.isEmpty();
    }

    public static boolean isMapEmpty(Map m) {
        return m == null || m.isEmpty();
    }


    /**
     * Description TextView为null或者"" 会显示动画和Toast（如果string不为null）
     *
     * @param view     TextView或者EditText
     * @param resource 为""显示的Toast
     * @return 文本非空返回true，为空或view为null返回false
     */
    public static boolean checkNotEmpty(TextView view, int resource) {
        boolean result = false;
        if (view != null) {
            // Trimming makes whitespace-only text count as empty.
            if (TextUtils.isEmpty(view.getText().toString().trim())) {
                //是空的，摇动提示
                shake(view, resource);
            } else {
                result = true;
            }
        }
        return result;
    }

    public static int sizeOf(Collection datas) {
        // A null collection counts as size 0.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Description 判断是不是有效的手机号码
     *
     * @param view
     * @param resource
     * @return
     */
    public static boolean checkPhone(TextView view, int resource) {
        boolean result = false;
        if (view != null) {
            // Accepts exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more digits.
            // Only outer spaces are trimmed, so inner spaces, dashes or a leading + fail.
            if (!view.getText().toString().trim().matches("^1[34578][0-9]{9}$")) {
                shake(view, resource);
            } else {
                result = true;
            }
        }
        return result;
    }

    /**
     * Description view摇动
     *
     * @param view
     * @param stringResourceId 显示的Toast
     */
    public static void shake(View view, int stringResourceId) {
        // Plays a 700 ms shake animation on the view.
        YoYo.with(Techniques.Shake).duration(700L).playOn(view);
        // Pass 0 or less to get the animation with no toast.
        if (stringResourceId > 0) {
            KTToast.showResource(view.getContext(), stringResourceId, Toast.LENGTH_SHORT);
        }
    }

}
