/*
 * Keeps a static table from path strings to target classes, and moves annotated field values
 * between objects and Bundles. registerRoutes fills the table, findRoute reads it, and
 * createDelegate wraps a url in a RouterDelegate that performs the navigation. pack copies each
 * @RouterField field into a Bundle under the annotation's key; inject reads the values back, using
 * each field's current value as the default. Both walk the class and its superclasses through
 * getAllFields, and branch on type after toWrapperClass so a primitive and its wrapper share one
 * branch.
 */
package kt.router.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ant.RouterField;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理页面的路由关系
 * <p>
 * 1.注册某个路由到特定的 ActivityNameOrFragmentName
 * - registerRoutes
 * <p>
 * 2.运行跳转逻辑
 * - createDelegate
 * <p>
 */
public class Router {

    private static Map<String, Class> routes = new HashMap<>();
    private static List<RouterRepairHost> repairHosts = new ArrayList<>();


    private static String scheme = "";

    /**
     * Static animation resources, shared across the process and set together through
     * setAnimations.
     */
    public static int enterAnim = 0;
    public static int exitAnim = 0;

    public static void setAnimations(int _enterAnim, int _exitAnim) {
        enterAnim = _enterAnim;
        exitAnim = _exitAnim;
    }

    /**
     * Classes at which the field walk in getAllFields stops; when this is null, FragmentActivity
     * is the only stop.
     */
    public static Class<? extends Activity>[] activities = null;

    public static void setActivities(Class<? extends Activity>... _activities) {
        activities = _activities;
    }

    /**
     * Tells getAllFields whether to collect the fields of cls. With activities null and MyActivity
     * extending FragmentActivity, MyActivity's fields are read and the walk stops at
     * FragmentActivity. Otherwise the walk ends at the first listed class, or at null after
     * Object.
     */
    public static boolean isRoutable(Class<?> cls) {

        if (cls == null)
            return false;

        if (activities == null)
            return cls != FragmentActivity.class;

        for (Class target : activities)
            if (cls == target)
                return false;

        return true;
    }

    /**
     * Returns null for a path that was never registered.
     */
    public static Class findRoute(String gotoPath) {
        return routes.get(gotoPath);
    }

    /**
     * Every key across all the maps must be new. A repeat throws, and keys put earlier in the same
     * call stay registered. Null or empty maps are skipped.
     */
    public static void registerRoutes(Map<String, Class>... _routes) throws Exception {
        if (_routes.length == 0)
            return;

        for (Map<String, Class> _route : _routes) {
            if (_route == null || _route.size() == 0) continue;
            for (String key : _route.keySet()) {
                Class cls = _route.get(key);
                if (routes.containsKey(key)) {
                    throw new Exception("you must register a different key" + ", key:" + key + ", package:" + cls.getPackage() + ", clsName:" + cls.getSimpleName());
                } else {
                    routes.put(key, cls);
                }

            }
        }
    }

    public static void clearRoutes() {
        routes.clear();
    }

    public static RouterDelegate createDelegate(Context context, String url) {
        return new RouterDelegate(context, url);
    }

    /**
     * Activity overload that carries a request code for a start that returns a result.
     */
    public static RouterDelegate createDelegate(Activity activity, String url, int requestCode) {
        return new RouterDelegate(activity, url).setRequestCode(requestCode);
    }

    /**
     * Boxing the primitive lets one comparison, such as fieldType == Integer.class, cover both int
     * and Integer fields.
     */
    private static Class<?> toWrapperClass(Class<?> cls) {
        if (int.class == cls) {
            cls = Integer.class;
        } else if (boolean.class == cls) {
            cls = Boolean.class;
        } else if (float.class == cls) {
            cls = Float.class;
        } else if (byte.class == cls) {
            cls = Byte.class;
        } else if (char.class == cls) {
            cls = Character.class;
        } else if (double.class == cls) {
            cls = Double.class;
        } else if (long.class == cls) {
            cls = Long.class;
        } else if (short.class == cls) {
            cls = Short.class;
        }
        return cls;
    }

    private static void packFields(Object obj, Bundle bundle) {
        if (obj == null) return;
        List<Field> fields = getAllFields(obj.getClass());

        for (Field field : fields) {
            RouterField viewParam = field.getAnnotation(RouterField.class);
            if (viewParam == null) continue;


            field.setAccessible(true);

            try {

                Class<?> fieldType = toWrapperClass(field.getType());
                Object fieldValue = field.get(obj);

                // A null boxed number or boolean has nothing to put, so its key is left out; a
                // null String is still put.
                if (fieldValue == null && (fieldType == Integer.class || fieldType == Long.class || fieldType == Boolean.class || fieldType == Float.class || fieldType == Double.class || fieldType == Byte.class))
                    continue;

                if (fieldType == String.class) {
                    bundle.putString(viewParam.value(), (String) fieldValue);
                } else if (fieldType == Integer.class) {
                    bundle.putInt(viewParam.value(), (Integer) fieldValue);
                } else if (fieldType == Long.class) {
                    bundle.putLong(viewParam.value(), (Long) fieldValue);
                } else if (fieldType == Boolean.class) {
                    bundle.putBoolean(viewParam.value(), (Boolean) fieldValue);
                } else if (fieldType == Float.class) {
                    bundle.putFloat(viewParam.value(), (Float) fieldValue);
                } else if (fieldType == Double.class) {
                    bundle.putDouble(viewParam.value(), (Double) fieldValue);
                } else if (fieldType == Byte.class) {
                    bundle.putByte(viewParam.value(), (Byte) fieldValue);
                } else {
                    // Matches by simple name and checks interfaces declared by the field's type and
                    // its superclasses, via collectInterfaces. The first of Serializable or Parcelable found wins.
                    for (Class x : collectInterfaces(field.getType())) {
                        if (x.getSimpleName().equals("Serializable")) {
                            bundle.putSerializable(viewParam.value(), (Serializable) fieldValue);
                            break;
                        } else if (x.getSimpleName().equals("Parcelable")) {
                            bundle.putParcelable(viewParam.value(), (Parcelable) fieldValue);
                            break;
                        }
                    }
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } finally {
                field.setAccessible(false);
            }
        }
    }

    public static void pack(Fragment fragment, Bundle bundle) {
        if (fragment == null) return;
        packFields(fragment, bundle);
    }

    public static void pack(Activity activity, Bundle bundle) {
        if (activity == null) return;
        packFields(activity, bundle);
    }

    public static void inject(Fragment fragment, Bundle bundle) {
        if (fragment == null) return;

        // An explicit bundle wins; otherwise the fragment's arguments are used, and if neither
        // exists nothing is injected.
        if (bundle == null)
            bundle = fragment.getArguments();

        if (bundle == null) return;


        injectFields(fragment, new RouterBundler(bundle, null));
    }

    public static void inject(Activity activity, Bundle bundle) {
        if (activity == null) return;

        // Falls back to the intent extras, and also passes the intent's data URI to RouterBundler
        // together with the bundle.
        if (bundle == null)
            bundle = activity.getIntent().getExtras();

        injectFields(activity, new RouterBundler(bundle, activity.getIntent().getData()));
    }


    /**
     * Expects a non-null obj; both inject overloads check this before calling.
     */
    private static void injectFields(Object obj, RouterBundler bundler) {
        List<Field> fields = getAllFields(obj.getClass());

        for (Field field : fields) {
            RouterField viewParam = field.getAnnotation(RouterField.class);
            if (viewParam == null) continue;
            String key = viewParam.value();

            // Keys the bundler lacks leave the field untouched, so initializer values survive.
            if (!bundler.hasKey(key))
                continue;

            field.setAccessible(true);

            try {

                Class<?> fieldType = toWrapperClass(field.getType());
                // The current value is passed as the default to each getter; a null wrapper passes
                // 0, 0f or false instead.
                Object fieldValue = field.get(obj);

                if (fieldType == String.class) {
                    field.set(obj, bundler.getString(key, (String) fieldValue));
                } else if (fieldType == Long.class) {
                    field.set(obj, bundler.getLong(key, fieldValue == null ? 0L : (Long) fieldValue));
                } else if (fieldType == Integer.class) {
                    field.set(obj, bundler.getInt(key, fieldValue == null ? 0 : (Integer) fieldValue));
                } else if (fieldType == Float.class) {
                    field.set(obj, bundler.getFloat(key, fieldValue == null ? 0f : (Float) fieldValue));
                } else if (fieldType == Boolean.class) {
                    field.set(obj, bundler.getBoolean(key, fieldValue == null ? false : (Boolean) fieldValue));
                } else if (fieldType == Byte.class) {
                    field.set(obj, bundler.getByte(key, fieldValue == null ? (byte) 0 : (Byte) fieldValue));
                } else if (fieldType == Double.class) {
                    field.set(obj, bundler.getDouble(key, fieldValue == null ? 0f : (Double) fieldValue));
                } else if (fieldType.isArray()) {
                    Serializable value = bundler.getSerializable(key, fieldValue == null ? null : (Serializable) fieldValue);
                    try {
                        field.set(obj, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Makes the same Serializable or Parcelable choice as packFields, so a value
                    // packed one way is read back the same way.
                    for (Class x : collectInterfaces(field.getType())) {
                        if (x.getSimpleName().equals("Serializable")) {
                            field.set(obj, bundler.getSerializable(key, fieldValue == null ? null : (Serializable) fieldValue));
                            break;
                        } else if (x.getSimpleName().equals("Parcelable")) {
                            field.set(obj, bundler.getParcelable(key, fieldValue == null ? null : (Parcelable) fieldValue));
                            break;
                        }
                    }
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } finally {
                field.setAccessible(false);
            }

        }
    }


    /**
     * A field declared as Serializable or Parcelable itself returns just that type, since
     * getInterfaces on it would not list itself. Otherwise this gathers the directly declared
     * interfaces of the type and of each superclass below Object; for ArrayList, Serializable
     * comes from ArrayList's own declaration. Interfaces inherited only through other interfaces
     * are not expanded.
     */
    public static List<Class<?>> collectInterfaces(Class<?> type) {
        List<Class<?>> classes = new ArrayList<>();
        if (type != null && (type.getSimpleName().equals("Serializable") || type.getSimpleName().equals("Parcelable"))) {
            classes.add(type);
            return classes;
        }
        for (Class<?> t = type; t != Object.class && t != null; t = t.getSuperclass()) {
            Class<?>[] interfaces = t.getInterfaces();
            for (Class<?> i : interfaces) {
                classes.add(i);
            }
        }
        return classes;
    }


    /**
     * Fields come subclass first, then each superclass in turn, private ones included, until
     * isRoutable rejects a class.
     */
    private static List<Field> getAllFields(Class clazz) {
        List<Field> fields = new ArrayList<>();
        Class tClass = clazz;
        while (isRoutable(tClass)) {
            Field[] arr = tClass.getDeclaredFields();
            for (Field f : arr) fields.add(f);
            tClass = tClass.getSuperclass();
        }
        return fields;
    }


}
