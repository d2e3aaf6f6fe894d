/*
 * Push message stored per account in push_notification, built from a received payload by
 * fromPayload. A payload addressed to a different user is dropped. Two notifications are equal
 * when their createAt values match, so hashed collections keep one copy of a repeated push.
 */
package com.renvizo.earlyEducation.database.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.ant.db.Column;
import com.ant.db.JsonColumn;
import com.ant.db.Table;
import com.renvizo.earlyEducation.database.dao.AccountDao;

import kt.api.ui.Logger.ktlog;

import org.json.JSONObject;

@Table(name = "push_notification")
public class PushNotification extends AbstractUserSpecEntity {

    public String getDataId() {
        return dataId;
    }

    /**
     * 消息类型
     */
    @Column(name = "type")
    public int type;

    @Column(name = "data_id")
    public String dataId;

    /**
     * 推送内容
     */
    @Column(name = "alert")
    public String alert;

    /**
     * 推送创建的时间
     */
    @Column(name = "create_at")
    public long createAt;

    /**
     * 收到通知的时间
     */
    @Column(name = "receive_at")
    public long receiveAt;

    /**
     * 接受者, 本地包含了多用户机制, 用于记录是哪个用户的推送
     */
    @Column(name = "receiver_user_id")
    public String receiverUserId;

    /**
     * Type-specific extras kept as JSON in json_info. fromPayload fills serial for type 3 and url
     * for type 12.
     */
    @Column(name = "json_info")
    @JsonColumn
    public PushJsonClazz jsonInfo = new PushJsonClazz();

    public static class PushJsonClazz extends AbstractJsonClazz {
        /**
         * 1为是
         */
        @JSONField(name = "isSerial")
        public int serial;

        @JSONField(name = "selfDone")
        public boolean selfDone;
        @JSONField(name = "teacherDone")
        public boolean teacherDone;

        @JSONField(name = "url")
        public String url;

        /**
         * Only the value 1 counts as serial.
         */
        public boolean isSerial() {
            return serial == 1;
        }
    }

    /**
     * @param payload 推送内容
     * @return 解析出的PushNotification, 内容为空或不属于当前用户时返回null
     */
    public static PushNotification fromPayload(JSONObject payload) {
        // A null or empty payload yields null.
        if (payload == null || payload.length() == 0)
            return null;

        // The superclass constructor stamps accountIdentity with the current user unless
        // skipDefaults is set.
        PushNotification pushNotification = new PushNotification();
        pushNotification.receiveAt = System.currentTimeMillis();
        pushNotification.alert = payload.optString("alert", "");
        pushNotification.createAt = payload.optLong("createAt", 0);
        // The receiver comes from the "u" key. It stays null when that key is absent, and then the
        // user check below is skipped.
        pushNotification.receiverUserId = payload.optString("u", null);
        JSONObject detail = payload.optJSONObject("payload");

        // A receiver id that is present must equal AccountDao.getUserId. Otherwise the push is
        // logged and null is returned.
        if (pushNotification.receiverUserId != null
                && !pushNotification.receiverUserId.equals(AccountDao.getUserId())) {
            ktlog.warn("Received another user's push. current is " + AccountDao.getUserId()
                    + ", received is " + pushNotification.receiverUserId);
            return null;
        }

        // The nested "payload" object supplies type and dataId. Without it, type defaults to 2 and
        // dataId stays null.
        if (detail != null) {
            pushNotification.type = detail.optInt("type", 0);
            pushNotification.dataId = detail.optString("dataId", "");

            if (pushNotification.type == 3) {
                pushNotification.jsonInfo.serial = detail.optInt("isSerial", 0);
            } else if (pushNotification.type == 12) {
                pushNotification.jsonInfo.url = detail.optString("url", "");
            }
        } else {
            pushNotification.type = 2;
        }
        return pushNotification;
    }

    /**
     * Identity is createAt alone; type, alert and receiver are ignored. hashCode hashes the
     * decimal text of the same value, so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof PushNotification))
            return false;

        return createAt == ((PushNotification) o).createAt;
    }

    @Override
    public int hashCode() {
        return String.valueOf(createAt).hashCode();
    }

}
