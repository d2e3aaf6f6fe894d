/*
 * Callback handed to unregisterToken; when called, setCurrentUser applies the new user.
 */
package com.tools.push.pushlib;

public interface PushUnregisterListener {
    void onUnregistered();
}
