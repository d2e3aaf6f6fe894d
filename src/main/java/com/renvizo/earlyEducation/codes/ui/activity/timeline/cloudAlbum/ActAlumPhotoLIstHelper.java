/*
 * Builds the router request that opens ActAlumPhotoLIst. It stores title, type and firstId under
 * the same keys as that activity's @RouterField fields, and type is stored as a Serializable
 * because it is an Integer.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum;

import kt.router.api.RouterActivityHelper;

public class ActAlumPhotoLIstHelper extends RouterActivityHelper{
    
            
        
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActAlumPhotoLIst";
    }
    
    public ActAlumPhotoLIstHelper setTitle(String title) {
        putString("title", title);
        return this;
    }
    
     public ActAlumPhotoLIstHelper setType(Integer type) {
            putSerializable("type", type);
            return this;
    }
    
     public ActAlumPhotoLIstHelper withFirstId(String firstId) {
        putString("firstId", firstId);
        return this;
    }
    
}
