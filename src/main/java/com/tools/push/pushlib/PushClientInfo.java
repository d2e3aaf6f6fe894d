/*
 * Carries one push registration: the push type, the user id and an ordered array of argument
 * strings, which AbstractPushManager saves to and reads back from preferences.
 */
package com.tools.push.pushlib;

import com.tools.push.pushlib.util.ArrayUtil;

public class PushClientInfo {
    private static final String TAG = "PushClientInfo";
    /**
     * 类型
     */
    private String type;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 参数字符串
     */
    private String argsStr;
    /**
     * 参数
     */
    private String[] args;

    public PushClientInfo() {
    }

    /**
     * Leaves userId null; it is set later by setCurrentUser or read back from stored config.
     */
    public PushClientInfo(String type, String... args) {
        this.type = type;
        this.args = args;
    }

    /**
     * Returns null rather than throwing when args is null or too short; getSecondArg needs at
     * least two entries.
     */
    public String getFirstArg() {
        if (args != null && args.length >= 1)
            return args[0];
        return null;
    }

    public String getSecondArg() {
        if (args != null && args.length >= 2)
            return args[1];
        return null;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String[] getArgs() {
        return args;
    }

    public void setArgs(String[] args) {
        this.args = args;
    }

    @Override
    public String toString() {
        return "PushClientInfo{" +
                "type='" + type + '\'' +
                ", userId='" + userId + '\'' +
                ", argsStr='" + argsStr + '\'' +
                ", args=" + ArrayUtil.arrayToString(args) +
                '}';
    }
}
