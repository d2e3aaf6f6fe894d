/*
 * Builds request objects for the note endpoints: a paged GET list parsed against NoteBean, and a
 * DELETE by note id. Each factory returns an anonymous protocol subclass whose fillParams copies
 * the captured arguments into the request parameter map.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.protocol;

import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;
import com.renvizo.earlyEducation.codes.protocol.Method;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONArrayProtocol;
import com.renvizo.earlyEducation.codes.protocol.SimpleJSONProtocol;
import com.renvizo.earlyEducation.codes.ui.activity.timeline.bean.NoteBean;

import java.util.Map;

/**
 * 亲历记协议
 */

public class NoteProtocol {
	/**
	 * @param count 分页查询条数
	 * @param skip  跳过的条数
	 */
	public  static JSONProtocol createNoteListProtocol(final Integer count, final Integer skip) {
		// count and skip are captured when the anonymous class is created, so each later page
		// needs a new protocol built with new values.
		return new SimpleJSONArrayProtocol(Method.GET, "s/kid/note/list", NoteBean.class) {
			@Override protected void fillParams(Map<String, Object> params) {
				putObjectString(params, "count", count);
				putObjectString(params, "skip", skip);
			}
		};
	}

	public static JSONProtocol createDeleteNoteProtocol(final String id){
		return new SimpleJSONProtocol(Method.DELETE,"s/kid/note/delete") {
			@Override protected void fillParams(Map<String, Object> params) {
				putParam(params,"noteId",id);
			}
		};
	}
}
