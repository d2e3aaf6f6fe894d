/*
 * Builds request objects for the current user's profile. The GET parses the answer into a Profile,
 * fills a missing userId from the signed-in account, then updates that user's stored row or
 * inserts a new one, and leaves the profile as result so it becomes the task's payload. The POST
 * sends only the photo url.
 */
package com.renvizo.earlyEducation.codes.protocol;

import com.alibaba.fastjson.JSON;
import com.renvizo.earlyEducation.database.dao.AccountDao;
import com.renvizo.earlyEducation.database.dao.ProfileDao;
import com.renvizo.earlyEducation.database.entity.Profile;

import java.util.Map;

import org.json.JSONObject;

/**
 * Paths chosen (not in the code): GET s/me/profile answers the Profile object; POST s/me/photo/set
 * takes photo (the uploaded avatar url).
 */
public class ProfileProtocol {

    /** Fetches the current user's profile, stores it and returns it as the result. */
    public static JSONProtocol getProfileProtocol() {
        // Each call returns a new anonymous request, so one is never shared between two sends.
        return new BaseJSONGetProtocol() {
            @Override
            protected String getPath() {
                return "s/me/profile";
            }

            @Override
            protected void handleJson(JSONObject json) throws Exception {
                Profile profile = JSON.parseObject(json.toString(), Profile.class);
                // Without a userId from the server, the signed-in account's id keys the lookup and
                // the stored row.
                if (profile.userId == null) {
                    profile.userId = AccountDao.getUserId();
                }
                Profile old = ProfileDao.findByUserId(profile.userId);
                if (old != null) {
                    // The parsed profile takes the stored row's id, so the update is keyed to the
                    // existing row rather than a new one.
                    profile.id = old.id;
                    ProfileDao.updateProfile(profile);
                } else {
                    ProfileDao.saveProfile(profile);
                }
                result = profile;
            }
        };
    }

    public static JSONProtocol setPhotoProtocol(final String photo) {
        return new BaseJSONPostProtocol() {
            @Override
            protected String getPath() {
                return "s/me/photo/set";
            }

            @Override
            protected void fillParams(Map<String, Object> params) {
                // A null photo leaves the param out; any other value is sent as its String.valueOf
                // text.
                putObjectString(params, "photo", photo);
            }
        };
    }
}
