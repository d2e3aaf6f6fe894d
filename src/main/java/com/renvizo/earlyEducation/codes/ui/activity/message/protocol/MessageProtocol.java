/*
 * Builds request objects for the system message endpoints: a paged list, delete, reply and
 * mark-as-read. Each static factory returns an anonymous JSONProtocol subclass whose fillParams
 * copies the captured final arguments into the request parameter map. Only the list request reads
 * its response body, turning the "data" array into MessageBean objects stored in result. Nothing
 * here sends a request; the returned objects only describe one for whatever executes them.
 */
package com.renvizo.earlyEducation.codes.ui.activity.message.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONDeleteProtocol;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.message.mode.MessageBean;

import java.util.Map;

import org.json.JSONObject;

public class MessageProtocol {
    //获取消息列表
    public static JSONProtocol getMessageList(final Integer count, final Integer skip) {
        return new BaseJSONGetProtocol() {

            @Override
            protected void fillParams(Map<String, Object> map) {
                // count is the page size and skip the number of items to pass over, both put
                // through putObjectString rather than putParam.
                putObjectString(map, "count", count);
                putObjectString(map, "skip", skip);
            }

            @Override
            protected void handleJson(JSONObject jsonObject) throws Exception {
                // org.json's getJSONArray throws when "data" is absent or not an array, and
                // handleJson lets that exception propagate instead of leaving an empty result.
                result = JSON.parseArray(jsonObject.getJSONArray("data").toString(), MessageBean.class);
            }

            @Override
            protected String getUrl() {
                return "s/messsage/system/list";
            }
        };
    }

    // 删除消息
    public static JSONProtocol deleteMessage(final String messageId) {
        return new BaseJSONDeleteProtocol() {

            @Override
            protected void fillParams(Map<String, Object> map) {
                putParam(map, "messageId", messageId);
            }

            @Override
            protected String getUrl() {
                return "s/messsage/system/delete";
            }

            // The delete response body is not parsed, so no result is set here.
            @Override
            protected void handleJson(JSONObject jsonObject) throws Exception {

            }
        };
    }

    // 回复消息
    public static JSONProtocol replyMessage(final String messageId, final String message) {
        // SimpleJSONProtocol takes the HTTP method and path in its constructor, so these two
        // requests override only fillParams and no getUrl or handleJson.
        return new SimpleJSONProtocol(Method.POST, "s/message/system/reply") {

            @Override
            protected void fillParams(Map<String, Object> map) {
                putParam(map, "messageId", messageId);
                putParam(map, "message", message);
            }
        };
    }

    // 设置消息已读
    public static JSONProtocol markMessageRead(final String messageId) {
        // Only the message id is sent; the request says nothing about the current user.
        return new SimpleJSONProtocol(Method.POST, "s/message/system/read") {

            @Override
            protected void fillParams(Map<String, Object> map) {
                putParam(map, "messageId", messageId);
            }
        };
    }

}
