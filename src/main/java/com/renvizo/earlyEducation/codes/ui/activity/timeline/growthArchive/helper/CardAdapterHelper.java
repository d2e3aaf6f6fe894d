/*
 * Sizes and spaces cards in a horizontal RecyclerView. resizeItemView narrows each item to the
 * parent width minus twice padding+spacing dp, so on a 360dp-wide parent a card is 300dp.
 * applyItemSpacing pads every item by padding dp on both sides and adds extra outer margin only to
 * the first and last items, so the end cards can sit centered.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.helper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import kt.api.tools.utils.ViewUtils;

public class CardAdapterHelper {

    private int padding = 15;

    private int spacing = 15;

    private CardScaleHelper scaleHelper = null;

    public void resizeItemView(ViewGroup parent, View itemView) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        layoutParams.width = parent.getWidth() - ViewUtils.dipToPx(itemView.getContext(),(padding+spacing)*2);
        itemView.setLayoutParams(layoutParams);

        if (scaleHelper != null){
            // When a scale helper is set, a new item starts vertically shrunk to its minimum
            // scale.
            itemView.setScaleY(scaleHelper.getMinScale());
        }
    }

    public void applyItemSpacing(View itemView, int position, int itemCount) {
        int spacingLeft = ViewUtils.dipToPx(itemView.getContext(),padding);
        itemView.setPadding(spacingLeft, 0, spacingLeft, 0);
        // With padding 15 and spacing 15, the first item gets a 30dp left margin and the last a
        // 30dp right margin; an item that is both first and last gets both.
        int leftMargin = position == 0 ? spacingLeft + ViewUtils.dipToPx(itemView.getContext(),spacing) : 0;
        int rightMargin = position == itemCount - 1 ? spacingLeft + ViewUtils.dipToPx(itemView.getContext(),spacing) : 0;
        applyMargins(itemView, leftMargin, 0, rightMargin, 0);
    }

    private void applyMargins(View itemView, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        // Layout params are reassigned only when a margin actually changes, so rebinding an
        // unchanged item does not request another layout.
        if (lp.leftMargin != leftMargin
                || lp.topMargin != topMargin
                || lp.rightMargin != rightMargin
                || lp.bottomMargin != bottomMargin) {
            lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
            itemView.setLayoutParams(lp);
        }
    }
}
