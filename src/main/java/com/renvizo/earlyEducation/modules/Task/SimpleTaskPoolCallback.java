package com.renvizo.earlyEducation.modules.Task;

import com.renvizo.earlyEducation.tool.exception.HztException;

/**
 * 如果onFailed 回调中handle == true了，则onComplete中就没有默认处理
 */

public abstract class SimpleTaskPoolCallback<T> extends TaskPoolCallback<T> {

    /**
     * 如果是错误的情况下，会走Failed回调
     *
     * @param errorStatus 不可能为 HHAConstant.REQUEST_SUCCESS 的状态
     * @return 是否消费掉该错误
     */
    @Override
    public boolean onFailed(int errorStatus, HztException exception) {
        // Returning false passes the error on to TaskPoolCallbackImpl.defaultHandler and then to
        // the default pop-up.
        return false;
    }
}
