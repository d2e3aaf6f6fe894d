/*
 * Keeps one shared, size-bounded cache of objects split by class: each class gets its own map of
 * values plus a recency list of at most 100 keys. The outer get, put and remove are synchronized
 * on the single instance, find the class's sub-cache and delegate to it, and put creates that
 * sub-cache on first use. Reading a present key, or putting it again, moves it to the front;
 * adding a new key to a full sub-cache first evicts the key at the back.
 */
package com.renvizo.earlyEducation.database.entity.cache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ObjectCache {
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static ObjectCache instance = new ObjectCache();
    private HashMap<Class<?>, SubObjectCache> cacheByClass = new HashMap<>();//按实体类分组的缓存

    private ObjectCache() {
    }

    public static ObjectCache getInstance() {
        return instance;
    }

    /**
     * Returns null when the class was never put, or the key is absent or was evicted; a hit also
     * makes the key the most recent.
     */
    public final synchronized Object get(Class<?> clz, Object key) {
        SubObjectCache subCache = cacheByClass.get(clz);
        if (subCache == null)
            return null;
        return subCache.get(key);
    }

    public final synchronized void put(Class<?> clz, Object key, Object value) {
        SubObjectCache subCache = cacheByClass.get(clz);
        if (subCache == null)
            cacheByClass.put(clz, subCache = new SubObjectCache());
        subCache.put(key, value);
    }

    public final synchronized void remove(Class<?> clz, Object key) {
        SubObjectCache subCache = cacheByClass.get(clz);
        // Removing under an unknown class does nothing and creates no sub-cache.
        if (subCache == null)
            return;
        subCache.remove(key);
    }

    /**
     * Has no locking of its own and relies on the outer synchronized methods for every access.
     */
    private class SubObjectCache {
        private HashMap<Object, Object> valuesByKey = new HashMap<>();
        /**
         * Index 0 holds the most recently used key and the last index the least recent; 100 is
         * only the initial capacity, and put enforces the limit.
         */
        private List<Object> recentKeys = new ArrayList<>(100);

        /**
         * 把键对应的对象移动到最前面
         */
        private void moveToFront(Object key) {
            // Since key is typed Object, this calls remove(Object) and drops the key by equals,
            // even for Integer keys, before reinserting it at index 0.
            recentKeys.remove(key);
            recentKeys.add(0, key);
        }

        public Object get(Object key) {
            Object value = valuesByKey.get(key);//读取键对应的对象
            if (value != null)
                moveToFront(key);//把键排在第一位
            return value;
        }

        public void put(Object key, Object value) {
            // Null values are never stored, so null from get always means the key is absent.
            if (value == null)
                return;
            // get is both the presence test and, for an existing key, the move to the front.
            // Example: with 100 keys held, a new key drops the one at index 99 and goes in at
            // index 0, so the size stays 100.
            if (get(key) == null) {//新键：如果集合已满，则移除最后一个（最久未使用的）元素；已有的键直接覆盖值
                if (recentKeys.size() == 100) {
                    int last = recentKeys.size() - 1;
                    Object lastK = recentKeys.get(last);
                    valuesByKey.remove(lastK);
                    // last is an int, so this removes by index rather than by value.
                    recentKeys.remove(last);
                }
                valuesByKey.put(key, value);
                recentKeys.add(0, key);
            } else {
                valuesByKey.put(key, value);
            }
        }

        public void remove(Object key) {
            if (key == null)
                return;
            valuesByKey.remove(key);
            recentKeys.remove(key);
        }
    }
}
