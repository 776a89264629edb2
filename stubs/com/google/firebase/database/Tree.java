// Stand-in for Firebase Realtime Database (not served here): the in-memory JSON tree shared by
// the whole process, plus path splitting, value conversions and Firebase's child ordering.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tree {
    private static Map<String, Object> root = new LinkedHashMap<>();

    private Tree() {
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** "/games/12/" -> [games, 12]; "", "/" -> []. */
    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) {
            if (!s.isEmpty()) {
                out.add(s);
            }
        }
        return out;
    }

    /** A deep copy of the value at path (maps in key order), or null. */
    static synchronized Object get(List<String> path) {
        return copy(find(root, path));
    }

    private static Object find(Object node, List<String> path) {
        for (String seg : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(seg);
        }
        return node;
    }

    /** Stores a value already converted by toStore(); null deletes. Empty parents are removed. */
    @SuppressWarnings("unchecked")
    static synchronized void set(List<String> path, Object stored) {
        if (path.isEmpty()) {
            root = stored instanceof Map ? (Map<String, Object>) stored : new LinkedHashMap<>();
            return;
        }
        setIn(root, path, 0, stored);
    }

    @SuppressWarnings("unchecked")
    private static void setIn(Map<String, Object> node, List<String> path, int i, Object stored) {
        String seg = path.get(i);
        if (i == path.size() - 1) {
            if (stored == null) {
                node.remove(seg);
            } else {
                node.put(seg, stored);
            }
            return;
        }
        Object child = node.get(seg);
        if (!(child instanceof Map)) {
            if (stored == null) {
                return;
            }
            child = new LinkedHashMap<String, Object>();
            node.put(seg, child);
        }
        Map<String, Object> map = (Map<String, Object>) child;
        setIn(map, path, i + 1, stored);
        if (map.isEmpty()) {
            node.remove(seg);
        }
    }

    /** Deep copy; every map comes back as a LinkedHashMap in Firebase key order. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        Map<?, ?> map = (Map<?, ?>) value;
        List<String> keys = new ArrayList<>();
        for (Object k : map.keySet()) {
            keys.add((String) k);
        }
        Collections.sort(keys, Tree::compareKeys);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            out.put(k, copy(map.get(k)));
        }
        return out;
    }

    // ---- writing: Java values -> Map / Long / Double / String / Boolean ----

    static Object toStore(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean) {
            return v;
        }
        if (v instanceof Integer || v instanceof Long || v instanceof Short || v instanceof Byte) {
            return ((Number) v).longValue();
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            boolean whole = d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0e18;
            return whole ? (Object) (long) d : (Object) d;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (v instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                putStored(out, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (v instanceof List) {
            List<?> list = (List<?>) v;
            for (int i = 0; i < list.size(); i++) {
                // Lists are stored as maps keyed "0", "1" and so on, and are read back as a Map;
                // Firebase returns array-like data with mostly integer keys as a List instead.
                putStored(out, String.valueOf(i), list.get(i));
            }
        } else {
            pojoToMap(v, out);
        }
        return out.isEmpty() ? null : out;
    }

    private static void putStored(Map<String, Object> out, String key, Object value) {
        Object stored = toStore(value);
        if (stored != null) {
            out.put(key, stored);
        }
    }

    /** Public getters getX()/isX() become property "x"; getClass and @Exclude are skipped. */
    private static void pojoToMap(Object pojo, Map<String, Object> out) {
        // Only public getters become properties here; Firebase's mapper also writes public fields,
        // which this stub leaves out of the stored map.
        for (Method m : pojo.getClass().getMethods()) {
            String name = m.getName();
            String prop;
            if (name.startsWith("get") && name.length() > 3) {
                prop = name.substring(3);
            } else if (name.startsWith("is") && name.length() > 2
                    && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                prop = name.substring(2);
            } else {
                continue;
            }
            if (m.getParameterTypes().length != 0 || Modifier.isStatic(m.getModifiers())
                    || name.equals("getClass") || m.isAnnotationPresent(Exclude.class)) {
                continue;
            }
            try {
                putStored(out, Character.toLowerCase(prop.charAt(0)) + prop.substring(1), m.invoke(pojo));
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Could not read " + name, e);
            }
        }
    }

    // ---- reading: stored values -> requested class ----

    @SuppressWarnings("unchecked")
    static <T> T convert(Object v, Class<T> cls) {
        return (T) convertTo(v, cls);
    }

    private static Object convertTo(Object v, Class<?> cls) {
        if (v == null) {
            return null;
        }
        if (cls == Object.class || cls == Map.class) {
            return copy(v);
        }
        if (cls == String.class) {
            if (v instanceof Map) {
                throw mismatch(v, cls);
            }
            // Any scalar is turned into its text here, so the stored number 5 reads as "5";
            // Firebase throws when a stored number or boolean is read as a String.
            return String.valueOf(v);
        }
        if (cls == boolean.class || cls == Boolean.class) {
            if (!(v instanceof Boolean)) {
                throw mismatch(v, cls);
            }
            return v;
        }
        if (cls.isPrimitive() || Number.class.isAssignableFrom(cls)) {
            if (!(v instanceof Number)) {
                throw mismatch(v, cls);
            }
            Number n = (Number) v;
            if (cls == int.class || cls == Integer.class) {
                // Out-of-range values wrap silently here, so the stored long 3000000000 reads back
                // as the int -1294967296; Firebase throws when a number lies outside the 32-bit
                // range.
                return n.intValue();
            } else if (cls == long.class || cls == Long.class) {
                return n.longValue();
            } else if (cls == double.class || cls == Double.class) {
                return n.doubleValue();
            } else if (cls == float.class || cls == Float.class) {
                return n.floatValue();
            }
            throw mismatch(v, cls);
        }
        if (!(v instanceof Map)) {
            throw mismatch(v, cls);
        }
        return mapToPojo((Map<?, ?>) v, cls);
    }

    private static IllegalArgumentException mismatch(Object v, Class<?> cls) {
        // Firebase reports conversion failures as DatabaseException; this stub throws
        // IllegalArgumentException, so a catch of DatabaseException will not see them.
        return new IllegalArgumentException("Failed to convert value of type "
                + v.getClass().getName() + " to " + cls.getName());
    }

    /** No-arg constructor, then setX(..) per key (or the field x when there is no setter). */
    private static Object mapToPojo(Map<?, ?> map, Class<?> cls) {
        try {
            Constructor<?> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object pojo = ctor.newInstance();
            for (Map.Entry<?, ?> e : map.entrySet()) {
                String key = (String) e.getKey();
                if (key.isEmpty()) {
                    continue;
                }
                Method setter = findSetter(cls, "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1));
                if (setter != null) {
                    setter.invoke(pojo, convertTo(e.getValue(), setter.getParameterTypes()[0]));
                    continue;
                }
                Field field = findField(cls, key);
                if (field != null) {
                    field.setAccessible(true);
                    field.set(pojo, convertTo(e.getValue(), field.getType()));
                }
            }
            return pojo;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not build " + cls.getName(), e);
        }
    }

    private static Method findSetter(Class<?> cls, String name) {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers()) && !m.isAnnotationPresent(Exclude.class)) {
                return m;
            }
        }
        return null;
    }

    private static Field findField(Class<?> cls, String name) {
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())
                        && !f.isAnnotationPresent(Exclude.class)) {
                    return f;
                }
            }
        }
        return null;
    }

    // ---- ordering ----

    /** Keys that parse as 32-bit integers first (numerically), then the rest lexicographically. */
    static int compareKeys(String a, String b) {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) {
            return ia.compareTo(ib);
        }
        if (ia != null || ib != null) {
            return ia != null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    private static Integer intKey(String k) {
        if (!k.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long n = Long.parseLong(k);
        return n == (int) n ? (Integer) (int) n : null;
    }

    /** null, false, true, numbers, strings, objects; equal values are then ordered by key. */
    static int compare(Object va, String ka, Object vb, String kb) {
        int c = compareValues(va, vb);
        return c != 0 ? c : compareKeys(ka, kb);
    }

    private static int compareValues(Object va, Object vb) {
        int c = Integer.compare(rank(va), rank(vb));
        if (c == 0 && va instanceof Number) {
            c = Double.compare(((Number) va).doubleValue(), ((Number) vb).doubleValue());
        } else if (c == 0 && va instanceof String) {
            c = ((String) va).compareTo((String) vb);
        }
        return c;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        } else if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        } else if (v instanceof Number) {
            return 3;
        } else if (v instanceof String) {
            return 4;
        }
        return 5;
    }

    /**
     * The children of a stored node, ordered by orderBy (a child path, or null for key order),
     * from (startValue, startKey) when hasStart (a null startKey: any key), at most limit (-1: all).
     * Returns null when no child is kept, or the value itself when it is not an object.
     */
    static synchronized Object query(List<String> path, String orderBy, boolean hasStart,
                                     Object startValue, String startKey, int limit) {
        Object node = find(root, path);
        if (!(node instanceof Map)) {
            return copy(node);
        }
        final Map<?, ?> map = (Map<?, ?>) node;
        final List<String> by = orderBy == null ? null : split(orderBy);
        List<String> keys = new ArrayList<>();
        for (Object k : map.keySet()) {
            keys.add((String) k);
        }
        Comparator<String> order = (a, b) -> compare(sortValue(map.get(a), by), a, sortValue(map.get(b), by), b);
        Collections.sort(keys, order);
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : keys) {
            if (limit >= 0 && out.size() >= limit) {
                break;
            }
            if (hasStart && isBeforeStart(sortValue(map.get(k), by), k, by == null ? null : startValue, startKey)) {
                continue;
            }
            out.put(k, copy(map.get(k)));
        }
        return out.isEmpty() ? null : out;
    }

    private static boolean isBeforeStart(Object v, String k, Object startValue, String startKey) {
        int c = compareValues(v, startValue);
        return c < 0 || (c == 0 && startKey != null && compareKeys(k, startKey) < 0);
    }

    private static Object sortValue(Object child, List<String> by) {
        return by == null ? null : find(child, by);
    }

    static List<String> concat(List<String> a, List<String> b) {
        List<String> out = new ArrayList<>(a);
        out.addAll(b);
        return out;
    }
}
