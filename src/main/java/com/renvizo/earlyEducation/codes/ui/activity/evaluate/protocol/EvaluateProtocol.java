/*
 * Builds the request objects for the evaluation and activity evaluation screens. Each static
 * factory returns an anonymous GET or POST protocol that overrides the same three hooks:
 * fillParams adds its parameters after the base ones, getUrl names the relative endpoint, and
 * handleJson turns the response into result. The read factories parse into the model beans of the
 * mode package; the two submit factories read nothing back.
 */
package com.renvizo.earlyEducation.codes.ui.activity.evaluate.protocol;

import com.renvizo.earlyEducation.codes.protocol.BaseJSONGetProtocol;
import com.renvizo.earlyEducation.codes.protocol.BaseJSONPostProtocol;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.ActivityAnswerBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.ActivityQuestionBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateActivityDetailBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateAnswerBean;
import com.renvizo.earlyEducation.codes.ui.activity.evaluate.mode.EvaluateDetailBean;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class EvaluateProtocol {

    /**
     * Fetches one evaluation by id; the response is parsed into an EvaluateDetailBean with its
     * sections and questions and stored in result.
     */
    public static JSONProtocol getEvaluateDetailProtocol(String eid) {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject response) throws Exception {
                result = parseObject(response, EvaluateDetailBean.class);
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                super.fillParams(params);
                // eid is captured from the enclosing method, so each protocol built here is bound
                // to that one evaluation.
                putObjectString(params, "evaluateId", eid);
            }

            @Override
            protected String getUrl() {
                return "s/evaluate/detail";
            }
        };
    }

    /**
     * Posts the chosen answers for one evaluation; list goes under the answers key as questionId
     * and value pairs.
     */
    public static JSONProtocol submitEvaluateAnswerProtocol(String evaluateId, ArrayList<EvaluateAnswerBean> list) {
        return new BaseJSONPostProtocol() {
            // Reads nothing from the response, so no model is produced; the caller learns only
            // success or failure.
            @Override
            protected void handleJson(JSONObject response) throws Exception {

            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                super.fillParams(params);
                putString2(params, "evaluateId", evaluateId);
                putCollection(params, "answers", list);
            }

            @Override
            protected String getUrl() {
                return "s/evaluate/answer/create";
            }
        };
    }

    /**
     * Lists the evaluation questions of an activity, each with its own answers list, parsed into
     * ActivityQuestionBean items.
     */
    public static JSONProtocol getActivityQuestionsProtocol(String aid) {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject response) throws Exception {
                result = parseList(response, ActivityQuestionBean.class);
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                super.fillParams(params);
                putObjectString(params, "activityId", aid);
            }

            @Override
            protected String getUrl() {
                return "s/evaluate/activity/questions";
            }
        };
    }

    /**
     * Loads an activity's details with its selfAnswers and teacherAnswers, which getSelfAnswer and
     * getTeacherAnswer later look up by questionId.
     */
    public static JSONProtocol getActivityDetailProtocol(String aid) {
        return new BaseJSONGetProtocol() {
            @Override
            protected void handleJson(JSONObject response) throws Exception {
                result = parseObject(response, EvaluateActivityDetailBean.class);
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                super.fillParams(params);
                putObjectString(params, "activityId", aid);
            }

            @Override
            protected String getUrl() {
                return "s/evaluate/activity/detail";
            }
        };
    }

    /**
     * Submits an activity's answers, each carrying questionId, star and text; as with the
     * evaluation submit, the response body is ignored.
     */
    public static JSONProtocol submitActivityAnswerProtocol(String aid, ArrayList<ActivityAnswerBean> answers) {
        return new BaseJSONPostProtocol() {
            @Override
            protected void handleJson(JSONObject response) throws Exception {

            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                super.fillParams(params);
                putObjectString(params, "activityId", aid);
                putCollection(params, "answers", answers);
            }

            @Override
            protected String getUrl() {
                return "s/evaluate/activity/answer";
            }
        };
    }


}
