/*
 * Builds the router launch for the music picker, carrying the record id and the current music id
 * as string parameters.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList;

import kt.router.api.RouterActivityHelper;

public class ActGAMusicListHelper extends RouterActivityHelper {
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.growthArchive.musicList.ActGAMusicList";
    }

    /**
     * Stored under the key "recordId", which the picker reads into its recordId field.
     */
    public ActGAMusicListHelper setTimeDiaryId(String recordId) {
        putString("recordId", recordId);
        return this;
    }

    public ActGAMusicListHelper setMusicId(String musicId) {
        putString("musicId", musicId);
        return this;
    }

}
