/*
 * Looks up ImageInfo rows by album name and wipes the whole ImageInfo table.
 */
package com.renvizo.earlyEducation.database.dao;

import com.renvizo.earlyEducation.codes.HztApp;
import com.renvizo.earlyEducation.database.db.PersistenceHelper;
import com.renvizo.earlyEducation.database.entity.ImageInfo;

public class ImageInfoDao extends AbstractDao {

	public static ImageInfo findByAlbumName(String albumName) {
		// Returns the first matching row, or null.
		return queryOneWhere(ImageInfo.class, "albums_name=?",new String[]{albumName});
	}
	
	public static void deleteAll(){
		HztApp.database.execSQL("delete from "+ PersistenceHelper.getTableName(ImageInfo.class));
	}
}
