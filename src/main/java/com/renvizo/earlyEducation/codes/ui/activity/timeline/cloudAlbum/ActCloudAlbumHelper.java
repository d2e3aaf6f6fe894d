/*
 * Builds the router request that opens ActCloudAlbum; it carries no extras.
 */
package com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum;

import kt.router.api.RouterActivityHelper;

public class ActCloudAlbumHelper extends RouterActivityHelper{
    
            
        
    @Override
    protected String getBaseUrl() {
        return "rd.aty.ktapp://com.renvizo.earlyEducation.codes.ui.activity.timeline.cloudAlbum.ActCloudAlbum";
    }
    
}
