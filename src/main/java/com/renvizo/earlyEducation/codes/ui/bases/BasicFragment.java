/*
 * Fragment base that records its host activity on attach, builds its notification list once the
 * activity exists, and keeps a list of the pool tasks tied to the fragment. onDestroy removes the
 * notifications and cancels every recorded task before the parent destroy runs. Subclasses supply
 * the views, the title and the notification list.
 */
package com.renvizo.earlyEducation.codes.ui.bases;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.ctmView.viewHelper.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.notification.NotificationManager;
import kt.api.tools.notification.NotificationObj;

public abstract class BasicFragment extends Fragment implements TaskPoolManager.FreeManagerInterface{
    protected ToolbarHelper toolbarHelper;

    protected List<NotificationObj> notificationList = null;
    /**
     * Set in onAttach and not cleared anywhere in this class, so after detach it still points at
     * the last host.
     */
    public FragmentActivity activity = null;

    /**
     * Fragment 的已有任务记录
     */
    public List<TaskPoolManager.TaskRunable> taskRunables = new ArrayList<>();

    protected abstract void initViews();

    /**
     * 获取当前页面的标题，子类实现
     */
    public abstract String getTitle();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is kept once it is non-null; a null result from createNotificationList leads to
        // another request on the next onActivityCreated.
        if (notificationList == null) {
            notificationList = createNotificationList();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        NotificationManager.getInstance().removeNotifications(notificationList);
        onCleanRecordList();
        super.onDestroy();
    }

    @Override
    public void onFreeManagerAdd(TaskPoolManager.TaskRunable runable) {
        // Unlike the activity base, adding or removing a task here shows no loading view; null
        // tasks are ignored.
        if (runable != null)
            taskRunables.add(runable);
    }

    @Override
    public void onFreeManagerRemove(TaskPoolManager.TaskRunable runable) {
        if (runable != null)
            taskRunables.remove(runable);
    }

    /**
     * Every recorded task is cancelled before the list is cleared, and the loop iterates the list
     * directly, so a cancel that changes taskRunables makes it throw
     * ConcurrentModificationException.
     */
    @Override
    public void onCleanRecordList() {
        for (TaskPoolManager.TaskRunable task : taskRunables) {
            task.cancel();
        }
        taskRunables.clear();
    }

    protected abstract List<NotificationObj> createNotificationList();
}
