package com.tools.push.pushlib;

public interface PushClientListener {

    /**
     * 注销当前推送账户，当前推送账户存在时注销
     *
     * @param oldInfo    需要注销的信息
     * @param onFinished 注销成功后的回调
     */
    void unregisterToken(PushClientInfo oldInfo, PushUnregisterListener onFinished);

    /**
     * 保存当前推送信息
     *
     * @param info 推送信息
     * @return 是否成功
     */
    boolean saveToken(PushClientInfo info);

    /**
     * 获取当前用户
     *
     * @return User id
     */
    String getCurrentUserId();

    void onMessage(String msg);

    void onNotify(String txt);
}
