/*
 * Album summary row in the imageinfo table. Tags are stored as one string column and expanded into
 * a list after parsing.
 */
package com.renvizo.earlyEducation.database.entity;

import com.ant.db.Column;
import com.ant.db.Table;
import com.renvizo.earlyEducation.codes.protocol.JSONProtocol;

import java.util.List;

import org.json.JSONException;

@Table(name = "imageinfo")
public class ImageInfo extends AbstractEntity {
    @Column(name = "albums_name")
    public String albumsName;

    @Column(name = "pic_count")
    public String picCount;
    @Column(name = "first_image_id")
    public String firstImageId;

    @Column(name = "path")
    public String path;

    @Column(name = "tag_string")
    public String tagString;

    public List<String> tags;


    /**
     * Fills tags from tagString through JSONProtocol.parseStringList. A null or empty tagString
     * leaves tags null, and parse errors propagate as JSONException.
     */
    @Override
    public void afterParse() throws JSONException {
        super.afterParse();
        if (tagString != null && tagString.length() > 0) {
            tags = JSONProtocol.parseStringList(tagString);
        }
    }
}
