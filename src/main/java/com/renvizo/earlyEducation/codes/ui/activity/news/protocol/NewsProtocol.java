/*
 * Builds the notice search request: a GET to "s/notice/search" that sends the keyword as
 * "searchWord" and turns the reply's "data" array into a list of NoticeItemBean, stored in result.
 */
package com.renvizo.earlyEducation.codes.ui.activity.news.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.mainFragment.mode.NoticeItemBean;

import java.util.Map;

import org.json.JSONObject;

/**
 *  新闻相关协议类
 */
public class NewsProtocol {
    /**
     * 搜索
     */
    public static JSONProtocol newSearchProtocol(final String keyword) {
        return new BaseJSONGetProtocol(){
            @Override
            protected String getPath() { return "s/notice/search"; }

            @Override
            protected void fillParams(Map<String, Object> params) {
                putParam(params, "searchWord", keyword);
            }

            @Override
            protected void parseResponse(JSONObject jResponse) throws Exception {
                // Reads the "data" array from the reply and parses it with fastjson into
                // NoticeItemBean objects; a reply without "data" throws from getJSONArray, and
                // parseResponse declares Exception.
                result = JSON.parseArray(jResponse.getJSONArray("data").toString(), NoticeItemBean.class);
            }
        };
    }
}
