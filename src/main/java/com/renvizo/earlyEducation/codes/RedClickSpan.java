/*
 * Makes a span of text clickable so that a tap opens a hybrid web page whose URL and
 * string-resource title are picked by the link type given at construction; the span is drawn in
 * the primary colour with no underline.
 */
package com.renvizo.earlyEducation.codes;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renvizo.earlyEducation.R;
import com.renvizo.earlyEducation.router.KtRouterUtil;
import com.renvizo.earlyEducation.tool.util.ResLoader;

class RedClickSpan extends ClickableSpan {
    // 0: user agreement page, 1: privacy policy page
    private int linkType;

    RedClickSpan(int linkType) {
        this.linkType = linkType;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        // Any link type other than 0 or 1 makes a tap do nothing.
        if (linkType == 0) {
            KtRouterUtil.createHybridWebActivityHelper().setUrl("https://edu-app.example/app/hp-yhxy-v1.html").setTitle(ResLoader.getString(R.string.kt_yonghuxieyi)).go(context);
        } else if (linkType == 1) {
            KtRouterUtil.createHybridWebActivityHelper().setUrl("https://edu-app.example/app/hp-yszc-v1.html").setTitle(ResLoader.getString(R.string.kt_yinsizhengce)).go(context);
        }

    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so the default link colour and underline of ClickableSpan are never
        // applied.
        ds.setColor(ResLoader.getColor(R.color.primary));
        ds.setUnderlineText(false);
    }
}
