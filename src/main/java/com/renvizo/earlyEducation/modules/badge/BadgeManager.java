package com.renvizo.earlyEducation.modules.badge;

import android.os.Handler;
import android.os.Looper;

import com.renvizo.earlyEducation.codes.constants.NKey;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.DictionaryDao;
import com.renvizo.earlyEducation.modules.Task.TaskPoolCallback;
import com.renvizo.earlyEducation.modules.Task.TaskPoolManager;
import com.renvizo.earlyEducation.tool.exception.HztException;

import java.util.ArrayList;
import java.util.List;

import kt.api.tools.notification.NotificationManager;

import org.json.JSONObject;

/**
 * Unread counts per BadgeType, kept per account in the dictionary table and shown by the
 * registered badges and the News tab's message tip (NK_NEWS_MESSAGE_TIP). While the main screen
 * runs, the counts are fetched again every minute.
 * Path chosen (not in the code): GET s/me/unread/count answering
 * {"activities","videoCourse","parentEvaluation","teacherEvaluation","message"} counts.
 */
public class BadgeManager {
    private static final long CHECK_INTERVAL = 60 * 1000L;
    private static final BadgeManager instance = new BadgeManager();

    private final List<MyBadge> badges = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            retrieveHomeUnread();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };
    private boolean checking;

    public static BadgeManager getInstance() {
        return instance;
    }

    public void registerBadge(MyBadge badge) {
        if (!badges.contains(badge)) {
            badges.add(badge);
        }
        badge.setCount(countOf(badge));
    }

    public void unregisterBadge(MyBadge badge) {
        badges.remove(badge);
    }

    public int getBadgeCntsByType(BadgeType type) {
        return DictionaryDao.getIntForAccount(type.dictionaryKey);
    }

    public void setBadgeCnts(BadgeType type, int count) {
        DictionaryDao.saveIntValue(type.dictionaryKey, Math.max(0, count));
        refreshBadges();
    }

    public void decreaseBadgeNumByType(BadgeType type, int count) {
        setBadgeCnts(type, getBadgeCntsByType(type) - count);
    }

    /** Fetches now, then repeats every minute. */
    public void startUnreadCheck() {
        checking = true;
        handler.removeCallbacks(check);
        check.run();
    }

    public void pauseUnreadCheck() {
        handler.removeCallbacks(check);
    }

    public void resumeUnreadCheck() {
        if (checking) {
            handler.removeCallbacks(check);
            handler.postDelayed(check, CHECK_INTERVAL);
        }
    }

    public void stopUnreadCheck() {
        checking = false;
        handler.removeCallbacks(check);
    }

    /** Fetches all counts; failures are silent and keep the counts already known. */
    public void retrieveHomeUnread() {
        if (AccountDao.getCurrentAccount() == null) {
            return;
        }
        TaskPoolManager.execute(new BaseJSONGetProtocol() {
            @Override
            protected String getPath() {
                return "s/me/unread/count";
            }

            @Override
            protected void handleJson(JSONObject json) throws Exception {
                for (BadgeType type : BadgeType.values()) {
                    if (json.has(type.responseKey)) {
                        DictionaryDao.saveIntValue(type.dictionaryKey, Math.max(0, json.optInt(type.responseKey)));
                    }
                }
            }
        }, null, new TaskPoolCallback<Object>() {
            @Override
            public void onSucceed(Object result) {
                refreshBadges();
            }

            @Override
            public boolean onFailed(int errorStatus, HztException exception) {
                return true;
            }
        });
    }

    private int countOf(MyBadge badge) {
        int count = 0;
        for (BadgeType type : badge.types) {
            count += getBadgeCntsByType(type);
        }
        return count;
    }

    private void refreshBadges() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post(this::refreshBadges);
            return;
        }
        for (MyBadge badge : new ArrayList<>(badges)) {
            badge.setCount(countOf(badge));
        }
        NotificationManager.getInstance().post(NKey.NK_NEWS_MESSAGE_TIP, null);
    }
}
