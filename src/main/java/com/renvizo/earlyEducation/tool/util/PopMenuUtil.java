/*
 * Turns parallel icon and title lists into SimpleAdapter rows and shows them in a popup list under
 * an anchor. showPopMenu makes a popup only on first use and refills it on later calls.
 */
package com.renvizo.earlyEducation.tool.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The drop-down menu under a title-bar button: one row per item, icon and title. */
public class PopMenuUtil {

    public static List<Map<String, Object>> buildMenuItems(ArrayList<Integer> picIds, ArrayList<String> titles) {
        List<Map<String, Object>> items = new ArrayList<>();
        // There is one row per title: a null titles list gives no rows, and icons beyond the last
        // title are ignored. A row without an icon simply has no "icon" key.
        for (int i = 0; titles != null && i < titles.size(); i++) {
            Map<String, Object> item = new HashMap<>();
            if (picIds != null && i < picIds.size() && picIds.get(i) != null) {
                item.put("icon", picIds.get(i));
            }
            item.put("title", titles.get(i));
            items.add(item);
        }
        return items;
    }

    /** Shows the menu below anchor, reusing popupWindow when given; returns the window shown. */
    public static PopupWindow showPopMenu(Context context, PopupWindow popupWindow, List<? extends Map<String, ?>> items,
                                          View anchor, AdapterView.OnItemClickListener listener) {
        if (popupWindow == null) {
            ListView list = new ListView(context);
            list.setBackgroundColor(Color.WHITE);
            // This is 160 dp in pixels, for example 320 px at density 2, and the window is
            // focusable.
            popupWindow = new PopupWindow(list, (int) (160 * context.getResources().getDisplayMetrics().density),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
        }
        // A window passed in must hold a ListView, as one made here does, or this cast fails.
        ListView list = (ListView) popupWindow.getContentView();
        list.setAdapter(new SimpleAdapter(context, items, android.R.layout.activity_list_item,
                new String[]{"icon", "title"}, new int[]{android.R.id.icon, android.R.id.text1}));
        list.setOnItemClickListener(listener);
        // A window that is already showing is only refilled and stays where it is.
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(anchor);
        }
        return popupWindow;
    }
}
