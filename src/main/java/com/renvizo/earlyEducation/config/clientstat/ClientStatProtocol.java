/*
 * Posts a serialized device report as the "data" parameter to the device-register path.
 */
package com.renvizo.earlyEducation.config.clientstat;

import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;

import java.util.Map;

import org.json.JSONObject;

public class ClientStatProtocol extends JSONProtocol {
	private String payload2;

	public ClientStatProtocol(String payload) {
		payload2 = payload;
	}

	@Override
	protected String getUrl() {
		return "s/device/register";
	}

	@Override
	protected void fillParams(Map<String, Object> params) {
		params.put("data", payload2);
	}

	/**
	 * The server's reply is ignored.
	 */
	@Override
	protected void handleJson(JSONObject res) throws Exception {
		
	}
}
