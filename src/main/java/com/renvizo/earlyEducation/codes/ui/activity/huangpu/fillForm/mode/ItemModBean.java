/*
 * Describes one row of a form list: its kind, an item id, three integer arguments, a text, the
 * action it triggers and the listener to call back. The static factories all end in createItem,
 * which fills a fresh object through chained setters. Title, label, hint and separator rows get
 * the fixed ids 800 to 803, while base rows take the caller's id. Which style or resource each
 * integer argument holds depends on the factory that built the row.
 */
package com.renvizo.earlyEducation.codes.ui.activity.huangpu.fillForm.mode;

import android.support.annotation.Nullable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ItemModBean {

    /**
     * Only KIND_BASE rows carry an id chosen by the caller; the other kinds pair with the fixed
     * ids below.
     */
    public static final int KIND_BASE = 1;
    public static final int KIND_TITLE = 2;
    public static final int KIND_LABEL = 3;
    public static final int KIND_HINT = 4;
    public static final int KIND_SEPARATOR = 5;

    /**
     * Every title, label, hint or separator gets the same id as others of its kind, so several
     * such rows share an itemId.
     */
    public static final int ID_TITLE = 800;
    public static final int ID_LABEL = 801;
    public static final int ID_HINT = 802;
    public static final int ID_SEPARATOR = 803;


    /**
     * eNULL marks rows with no action; every fixed-kind factory uses it.
     */
    public enum E_ItemOpt {
        eNULL,
        /**
         * 点击事件
         */
        eClick,
        /**
         * 输入
         */
        eInput,
        /**
         * 弹出Alert，相当于选择
         */
        eShowAlert,
        /**
         * 展开
         */
        eExpand
    }

    public interface OnItemOpListener {
        /**
         * 该类目点击事件触发
         *
         * @param id 产生事件的类目
         * @param text 标题文字内容
         */
        void onItemOp(int id, String text);

        /**
         *  一些动态类目需要更新视图状态时就需要回调该方法
         *
         * @param view 需要操作的view
         * @param itemId 该条类目id
         */
        void onItemView(View view, int itemId);

    }

    /**
     * Input rows put leftRes in arg2 and hintRes in arg3. editable stays false, so only opt marks
     * the row as eInput.
     */
    public static ItemModBean createInput(int id, int style, int leftRes, int hintRes,
                                          @Nullable String text, OnItemOpListener listener) {
        return createItem(KIND_BASE, id, style, leftRes, hintRes, text, false,
                E_ItemOpt.eInput, listener);
    }

    /**
     * Click rows have no hint, so arg3 is 0, and the right-hand text is stored in text.
     */
    public static ItemModBean createClick(int id, int style, int leftResId,
                                          @Nullable String right, OnItemOpListener listener) {
        return createItem(KIND_BASE, id, style, leftResId, 0, right, false,
                E_ItemOpt.eClick, listener);
    }

    /**
     * Goes through createOption with titleRes 0, so hintRes lands in arg2 and arg3 is 0.
     */
    public static ItemModBean createAlert(int id, int style, int hintRes,
                                          String text, OnItemOpListener listener) {
        return createOption(id, style, hintRes, 0, text, E_ItemOpt.eShowAlert, listener);
    }

    /**
     * The order differs from createInput: hintRes becomes arg2 and titleRes arg3. For example,
     * createOption(5, 1, 10, 20, ...) gives itemId 5, arg1 1, arg2 10, arg3 20.
     */
    public static ItemModBean createOption(int id, int style, int hintRes,
                                           int titleRes, String text, E_ItemOpt opt,
                                           OnItemOpListener listener) {

        return createItem(KIND_BASE, id, style, hintRes, titleRes, text, false,
                opt, listener);
    }

    /**
     * The icon id goes to arg2; title rows have no text and no listener.
     */
    public static ItemModBean createTitle(int style, int iconId) {
        return createItem(KIND_TITLE, ID_TITLE, style, iconId, 0, null, false,
                E_ItemOpt.eNULL, null);
    }

    /**
     * hasMore is passed in the editable slot, so a label's editable field holds hasMore.
     */
    public static ItemModBean createLabel(String text, boolean hasMore, OnItemOpListener listener) {
        return createItem(KIND_LABEL, ID_LABEL, 0, 0, 0, text, hasMore,
                E_ItemOpt.eNULL, listener);
    }

    public static ItemModBean createHint(String str) {
        return createItem(KIND_HINT, ID_HINT, 0, 0, 0, str, false,
                E_ItemOpt.eNULL, null);
    }

    public static ItemModBean createSeparator() {
        return createItem(KIND_SEPARATOR, ID_SEPARATOR, 0, 0, 0, null, false,
                E_ItemOpt.eNULL, null);
    }

    /**
     * style, resId and hintId become arg1, arg2 and arg3. visible keeps its default true, and both
     * option lists start empty.
     */
    public static ItemModBean createItem(int kind, int id, int style, int resId, int hintId, String right,
                                         boolean editable, E_ItemOpt opt, OnItemOpListener listener) {
        return new ItemModBean().setItemId(id)
                .setArg1(style)
                .setArg2(resId)
                .setArg3(hintId)
                .setText(right)
                .setKind(kind)
                .setEditable(editable)
                .setOpt(opt)
                .setListener(listener);
    }


    public int itemId;               //代表类目的ID
    public int arg1;                  //第一个参数
    public int arg2;                   //第二个参数
    public int arg3;                   //第三个参数
    public int kind;                   //ItemBean种类
    public String text;               //right字段

    public E_ItemOpt opt;
    /**
     * Only setVisible changes this; the factories leave it true.
     */
    public boolean visible = true;
     /**
     * 可被编辑
     */
    public boolean editable = false;

    /**
     * 是否有展开过
     */
    public boolean expanded = false;

    /**
     * 是否处于展开状态
     */
    public boolean selected = false;

    /**
     * Both lists start empty, and no method in this class adds to them.
     */
    public List<ExpandOptionItem> leftOptions = new ArrayList<>();        //Item左边展开的Item集合
    public List<ExpandOptionItem> rightOptions = new ArrayList<>();     //Item右边展开的Item集合

    public OnItemOpListener listener;

    public ItemModBean setItemId(int itemId) {
        this.itemId = itemId;
        return this;
    }

    public ItemModBean setArg1(int arg1) {
        this.arg1 = arg1;
        return this;
    }

    public ItemModBean setArg2(int arg2) {
        this.arg2 = arg2;
        return this;
    }

    public ItemModBean setArg3(int arg3) {
        this.arg3 = arg3;
        return this;
    }

    public ItemModBean setOpt(E_ItemOpt opt) {
        this.opt = opt;
        return this;
    }

    public ItemModBean setText(String text) {
        this.text = text;
        return this;
    }

    public ItemModBean setEditable(boolean editable) {
        this.editable = editable;
        return this;
    }

    public ItemModBean setKind(int kind) {
        this.kind = kind;
        return this;
    }

    public ItemModBean setListener(OnItemOpListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns this, so it can follow a factory call, e.g. createHint(s).setVisible(false).
     */
    public ItemModBean setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }


}
