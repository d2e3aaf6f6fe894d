// Stand-in for Huawei HMS push (com.huawei.hms), not served by any registry here; written from its callers.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    /** The message's data payload. */
    public String getData() {
        return data;
    }
}
