/*
 * Looks up a User by id in the shared ObjectCache first and in the user table second, caching any
 * row found in the database. On a miss, the fetchFromSvr flag decides whether the caller gets null
 * or an uncached placeholder User.
 */
package com.renvizo.earlyEducation.database.dao;

import com.renvizo.earlyEducation.database.entity.User;
import com.renvizo.earlyEducation.database.entity.cache.ObjectCache;

public class UserDao extends AbstractDao{

    /**
     * 如果缓存中没有，则从数据库中读取，并放入缓存池，如果没有读取或是没有相关记录，返回null
     */
    public static User getUser(String userId){
        return getUserOrFetch(userId,false);
    }

    /**
     * 先查缓存，再查数据库，数据库中找到的user会放入缓存
     * @return 如果从cache或者DB中得到，返回该user；否则fetchFromSvr为true时返回Placeholder，为false时返回null
     */
    public static User getUserOrFetch(String userId,boolean fetchFromSvr){
        ObjectCache cache = ObjectCache.getInstance();

        User user = (User)cache.get(User.class, userId);
        if (user != null) {
            return user;
        }

        // String concatenation turns a null userId into the text "null", so null is never passed
        // as the bind argument.
        user = queryOneWhere(User.class, "user_id=?", new String[]{""+userId});
        if (user == null) {
            if (fetchFromSvr == true) {
                // The placeholder is returned without being put in the cache, so the next lookup
                // queries the database again.
                return User.newPlaceholder(userId);
            } else {
                return null;
            }
        } else {
            cache.put(User.class, userId, user);
            return user;
        }
    }


}
