/*
 * Builds request descriptors for the video endpoints: each factory returns an anonymous
 * SimpleJSONProtocol whose fillParams adds the captured arguments as request parameters. Only
 * getVideoDetail passes a response class, VideoDetailBean; the others give just a method and a
 * path.
 */
package com.renvizo.earlyEducation.codes.ui.activity.video.protocol;

import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.video.mode.VideoDetailBean;

import java.util.Map;

public class VideoProtocol {
    
    /**
     * 视频详情
     */
    public static JSONProtocol getVideoDetail(String dataId) {
        return new SimpleJSONProtocol(Method.GET, "s/video/detail",
                VideoDetailBean.class) {
            @Override
            protected void fillParams(Map<String, Object> params) {
                // dataId is captured from the enclosing method, so it must be effectively final,
                // as in every factory here.
                putParam(params, "dataId", dataId);
            }
        };
    }
    
    /**
     * 签到接口
     */
    public static JSONProtocol checkIn(String dataId) {
        // A POST carrying only dataId, with no response class given to the constructor.
        return new SimpleJSONProtocol(Method.POST, "s/video/check/in") {
            @Override
            protected void fillParams(Map<String, Object> params) {
                putParam(params, "dataId", dataId);
            }
        };
    }
    
    /**
     * 获取视频起播位置信息
     */
    public static JSONProtocol startPlay(String dataId) {
        // Same request shape as checkIn; only the path differs.
        return new SimpleJSONProtocol(Method.POST, "s/video/play") {
            @Override
            protected void fillParams(Map<String, Object> params) {
                putParam(params, "dataId", dataId);
            }
        };
    }
    
    /**
     * 更新视频播放信息接口
     */
    public static JSONProtocol reportPlayDetail(String videoId,
                                          Integer currentSec,
                                          Integer accumulateSec) {
        // currentSec and accumulateSec use the same names as CourseBean's JSON fields, and the
        // Integer parameters let callers pass null.
        return new SimpleJSONProtocol(Method.POST, "s/video/play/detail") {
            @Override
            protected void fillParams(Map<String, Object> params) {
                putParam(params, "videoId", videoId);
                putParam(params, "currentSec", currentSec);
                putParam(params, "accumulateSec", accumulateSec);
            }
        };
    }
}
