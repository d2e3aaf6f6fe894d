/*
 * Task callback that signs in through LoginMainAct with needUpdatePassword false on success, as
 * submitRegister's callback does, and returns false from onFailed.
 */
package com.renvizo.earlyEducation.codes.ui.activity.login;

import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.tool.exception.HztException;

class LoginMainTaskCallback extends TaskPoolCallback {

    /**
     * Must be assigned before the task completes, since onSucceed calls through it.
     */
    LoginMainAct loginMainAct;

    @Override
    public void onSucceed(Object bean) {
        loginMainAct.signInAccount(false);
    }

    @Override
    public boolean onFailed(int errorCode, HztException e) {
        return false;
    }
}
