/*
 * Sets up a support SearchView held in a data binding. It keeps the view expanded and focused,
 * gives it a white rounded background, wires a back button to the activity's onBackPressed, and
 * restyles the text and cursor. setQueryTextListener can be chained after construction to receive
 * query callbacks. All styling runs once from the constructor; the cursor is reached through
 * private TextView and Editor fields by reflection, and any failure there is logged rather than
 * thrown.
 */
package com.renvizo.earlyEducation.tool.ctmView.viewHelper;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.SearchView;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.codes.ui.bases.BaseActivity;
import com.renvizo.earlyEducation.databinding.KtSearchViewBinding;

import java.lang.reflect.Field;

import kt.api.tools.utils.ViewUtils;
import kt.api.ui.Logger.ktlog;

// 封装SearchView
public class SearchViewHelper {
    public SearchView searchView;
    private BaseActivity activity;
    private KtSearchViewBinding binding;

    public SearchViewHelper(BaseActivity activity, KtSearchViewBinding binding) {
        this.activity = activity;
        this.binding = binding;
        init();
    }

    private void init() {
        searchView = binding.searchView;
        // Turning off iconified-by-default keeps the field expanded, and setIconified(false) opens
        // it right away instead of showing only the search icon.
        searchView.setIconifiedByDefault(false);
        searchView.setIconified(false);
        // Corner radius is 15dp converted to pixels for this activity's density.
        searchView.setBackgroundDrawable(ViewUtils.createRoundDrawable(activity, R.color.white,
                ViewUtils.dipToPx(activity, 15f)));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        // === 修改搜索框内的颜色 ===
        tintCursor();
    }

    // 设置搜索框搜索的回调
    public SearchViewHelper setQueryTextListener(SearchView.OnQueryTextListener listener) {
        searchView.setOnQueryTextListener(listener);
        return this;
    }

    // 修改搜索框内的颜色
    private void tintCursor() {
        try {
            Context context = searchView.getContext();
            // Uses the support library's id because the text field belongs to the SearchView's
            // internal layout. If it is not found, text styling is skipped.
            int id = R.id.search_src_text;
            TextView textView = searchView.findViewById(id);
            if (textView != null) {
                textView.setTextColor(context.getResources().getColor(R.color.text333));//搜索框内文字的颜色
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);//搜索框内文字的大小
                textView.setHintTextColor(context.getResources().getColor(R.color.c_ffcccccc));
            }
            // cursor
            EditText searchEditText = searchView.findViewById(R.id.search_src_text);
            // The TextView's cursor resource id; a value of 0 or less means no custom cursor is
            // set, so the method stops before tinting.
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            int mCursorDrawableResId = mCursorDrawableRes.getInt(searchEditText);
            // The cursor drawables are held by the TextView's Editor object, and its
            // mCursorDrawable field is replaced below with a two-element array.
            Field mEditor = TextView.class.getDeclaredField("mEditor");
            mEditor.setAccessible(true);
            Object obj = mEditor.get(searchEditText);
            Field mCursorDrawable = obj.getClass().getDeclaredField("mCursorDrawable");
            mCursorDrawable.setAccessible(true);
            if (mCursorDrawableResId <= 0) {
                return;
            }

            Drawable drawable = ContextCompat.getDrawable(searchView.getContext(), mCursorDrawableResId);
            if (drawable == null) {
                return;
            }
            // The wrapped drawable carries the primary-color tint, and the same instance fills
            // both array slots.
            Drawable tintCursor = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(tintCursor, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.primary)));
            mCursorDrawable.set(obj, new Drawable[]{tintCursor, tintCursor});
        } catch (Exception e) {
            ktlog.logException(e);
        }
    }
}
