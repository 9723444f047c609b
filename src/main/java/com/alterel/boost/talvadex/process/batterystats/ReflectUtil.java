/*
 * Resolves and caches BatteryStats classes and methods by name, so uid and timer stats can be
 * called through reflection. init fills MapClass with Class objects first and then MapMethod with
 * Method objects looked up in those classes, so the class cache must be filled before methods are
 * resolved. invokeMethod runs a cached method by its key and turns a missing method or any failure
 * into null.
 */
package com.alterel.boost.talvadex.process.batterystats;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReflectUtil {

    public static final String CLASS_BATTERYSTATS = "android.os.BatteryStats";
    public static final String CLASS_BATTERYSTATS_UID = "android.os.BatteryStats$Uid";
    public static final String CLASS_BATTERYSTATS_UID_WAKELOCK = "android.os.BatteryStats$Uid$Wakelock";
    public static final String CLASS_BATTERYSTATS_UID_PKG = "android.os.BatteryStats$Uid$Pkg";
    public static final String CLASS_BATTERYSTATS_UID_PKG_SERV = "android.os.BatteryStats$Uid$Pkg$Serv";
    public static final String CLASS_BATTERYSTATS_UID_PROC = "android.os.BatteryStats$Uid$Proc";
    public static final String CLASS_BATTERYSTATS_TIMER = "android.os.BatteryStats$Timer";
    public static final String CLASS_BATTERYSTATS_UID_SENSOR = "android.os.BatteryStats$Uid$Sensor";

    public static final String METHOD_GETUIDSTATS = "getUidStats";
    public static final String METHOD_GETSENSORSTATS = "getSensorStats";
    public static final String METHOD_GETTOTALTIMELOCKED = "getTotalTimeLocked";
    public static final String METHOD_GETAUDIOTURNEDONTIME = "getAudioTurnedOnTime";

    /**
     * Keys are the METHOD_ constant strings, which invokeMethod uses to find the Method.
     */
    public static Map<String, Method> MapMethod = new NullSafeConcurrentMap<String, Method>();
    public static Map<String, Class<?>> MapClass = new NullSafeConcurrentMap<String, Class<?>>();

    /**
     * ConcurrentHashMap throws on null keys or values. This put drops them and returns null
     * instead, so a class or method that fails to resolve is simply absent from the cache.
     */
    private static class NullSafeConcurrentMap<K, V> extends ConcurrentHashMap<K, V> {

        @Override
        public V put(K key, V value) {
            return ((key == null) || (value == null)) ? null : super.put(key, value);
        }
    }

    /**
     * Class.forName failures, including linkage errors, are printed and give null.
     */
    public static Class<?> getClassByName( String _strClassName ) {

        if(TextUtils.isEmpty(_strClassName)){
            return null;
        }
        try {
            Class<?> cls = Class.forName(_strClassName);
            if(cls != null ){
                return cls;
            }
        }catch(Exception e){
            e.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
        }

        return null;
    }


    public static Method getMethodByName(String _strClassName,
                                            String _strMethodName,
                                            Class<?>... _strParameters) {
        do{
            if(TextUtils.isEmpty(_strClassName) || TextUtils.isEmpty(_strMethodName)){
                break;
            }
            try{
                Class cls = MapClass.get(_strClassName);
                if(cls != null){
                    // Text after the last underscore is dropped, so a key like getFoo_2 looks up
                    // getFoo. Names without underscores pass unchanged.
                    String methodName = _strMethodName.contains("_") ? _strMethodName.substring(0, _strMethodName.lastIndexOf("_")) : _strMethodName;
                    // getDeclaredMethod sees only methods declared in that exact class, and
                    // setAccessible lets non-public ones be called.
                    Method m = cls.getDeclaredMethod(methodName, _strParameters);
                    m.setAccessible(true);
                    return m;
                }
            }catch(Exception e){
                e.printStackTrace();
            } catch (Error err) {
                err.printStackTrace();
            }
        }while(false);

        return null;
    }
    public static void init() {

        // Each cache is filled only while it is empty. Once any entry is stored, later calls do
        // not retry the missing ones.
        if (MapClass.size() < 1) {
            MapClass.put(CLASS_BATTERYSTATS, getClassByName(CLASS_BATTERYSTATS));
            MapClass.put(CLASS_BATTERYSTATS_UID, getClassByName(CLASS_BATTERYSTATS_UID));
            MapClass.put(CLASS_BATTERYSTATS_UID_WAKELOCK, getClassByName(CLASS_BATTERYSTATS_UID_WAKELOCK));
            MapClass.put(CLASS_BATTERYSTATS_UID_PKG, getClassByName(CLASS_BATTERYSTATS_UID_PKG));
            MapClass.put(CLASS_BATTERYSTATS_UID_PKG_SERV, getClassByName(CLASS_BATTERYSTATS_UID_PKG_SERV));
            MapClass.put(CLASS_BATTERYSTATS_UID_PROC, getClassByName(CLASS_BATTERYSTATS_UID_PROC));
            MapClass.put(CLASS_BATTERYSTATS_TIMER, getClassByName(CLASS_BATTERYSTATS_TIMER));
            MapClass.put(CLASS_BATTERYSTATS_UID_SENSOR, getClassByName(CLASS_BATTERYSTATS_UID_SENSOR));
        }

        if(MapMethod.size() < 1) {
            MapMethod.put(METHOD_GETUIDSTATS, getMethodByName(CLASS_BATTERYSTATS, METHOD_GETUIDSTATS));
            MapMethod.put(METHOD_GETSENSORSTATS, getMethodByName(CLASS_BATTERYSTATS_UID, METHOD_GETSENSORSTATS));
            // getTotalTimeLocked and getAudioTurnedOnTime are resolved with a (long, int)
            // signature, which is why callers pass a long time and an int.
            MapMethod.put(METHOD_GETTOTALTIMELOCKED, getMethodByName(CLASS_BATTERYSTATS_TIMER, METHOD_GETTOTALTIMELOCKED, long.class, int.class));
            MapMethod.put(METHOD_GETAUDIOTURNEDONTIME, getMethodByName(CLASS_BATTERYSTATS_UID, METHOD_GETAUDIOTURNEDONTIME, long.class, int.class));
        }
    }


    /**
     * Returns null for an unknown key, a null target or any exception, including one thrown inside
     * the invoked method. Callers therefore cannot tell a failure from a null result.
     */
    public static Object invokeMethod(Object _obj, String _strKey, Object... _objParams) {
        do{
            if(TextUtils.isEmpty(_strKey) || _obj == null){
                break;
            }
            try{
                Method m = MapMethod.get(_strKey);
                if(m != null){
                    return m.invoke(_obj, _objParams);
                }
            }catch(Exception e){
                e.printStackTrace();
            } catch (Error err) {
                err.printStackTrace();
            }
        }while(false);

        return null;
    }
}
