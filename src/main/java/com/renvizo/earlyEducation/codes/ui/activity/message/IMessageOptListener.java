/*
 * Callbacks from a message row to its screen: start a reply, show an existing reply, or mark a
 * message read.
 */
package com.renvizo.earlyEducation.codes.ui.activity.message;

public interface IMessageOptListener {
    /**
     * 回复
     */
    void onReply();

    /**
     * 查看内容
     */
    void onShowContent(String content);

    /**
     * 添加已读记录
     */
    void onMarkRead(String messageId);
}
