/*
 * Keeps one store in static maps for the whole process, unlike Realm, which keeps a
 * configuration's data in its own file. Here the configuration chosen changes nothing but what
 * getPath and getConfiguration give back. Every instance reads and writes the same tables, and all
 * data is gone when the process ends.
 */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

/**
 * Stands in for io.realm.Realm of realm-android-library, whose native core can't load here.
 * One in-memory store shared by every instance: a table of objects per class, filled and emptied
 * in write transactions and read through RealmQuery. The short names (w, a, e, p, l0, M, O, F)
 * are the library's minified names that the app's code calls. Change listeners run on the looper of
 * the thread that added them, after a commit that changed the store (a write, or a field set on a
 * stored object), as Realm delivers them; a looper thread's results are run again just before (results
 * stay live there, with or without a listener).
 */
public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    static final Object LOCK = new Object();
    // Held from a write transaction's begin to its commit or cancel: one writer at a time, as Realm's write lock.
    static final ReentrantLock WRITE = new ReentrantLock();
    static final Map<Class<?>, List<RealmModel>> TABLES = new LinkedHashMap<>();
    static final Map<String, Class<?>> CLASSES = new HashMap<>();
    static final List<Delivery> LISTENERS = new ArrayList<>();
    // The commits that changed the store, and the results taken on each looper's thread (held weakly).
    static volatile long version;
    static final Map<Looper, List<WeakReference<RealmResults<?>>>> LIVE = new WeakHashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private Map<Class<?>, List<RealmModel>> snapshot;
    private IdentityHashMap<RealmModel, List<Object>> snapshotValues;
    private boolean wrote;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Does nothing here, while Realm's init loads its native core and sets a default
     * configuration; so here getDefaultConfiguration stays null until setDefaultConfiguration is
     * called.
     */
    public static void init(Context context) {
    }

    public static Object getDefaultModule() {
        // Gives a new plain Object on each call, not the app's default Realm module.
        return new Object();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    /**
     * Gives a new instance on every call, even with no default configuration set, where Realm
     * throws IllegalStateException. Realm hands back the thread's cached, reference-counted
     * instance instead, so here each instance has its own transaction state and closing one leaves
     * the others open.
     */
    public static Realm getDefaultInstance() {
        return new Realm(getDefaultConfiguration());
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration == null ? "memory" : configuration.getPath();
    }

    // ---- lifecycle and transactions -------------------------------------------------------

    @Override
    public void close() {
        // A Realm closed in a write transaction drops it (and lets the other writers in).
        if (snapshot != null) {
            cancelTransaction();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public void beginTransaction() {
        checkOpen();
        if (snapshot != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        WRITE.lock();
        synchronized (LOCK) {
            snapshot = new LinkedHashMap<>();
            snapshotValues = new IdentityHashMap<>();
            wrote = false;
            for (Map.Entry<Class<?>, List<RealmModel>> e : TABLES.entrySet()) {
                snapshot.put(e.getKey(), new ArrayList<>(e.getValue()));
                for (RealmModel row : e.getValue()) {
                    snapshotValues.put(row, values(row));
                }
            }
        }
    }

    public void commitTransaction() {
        checkTransaction();
        boolean changed = wrote || changedSince(snapshot, snapshotValues);
        snapshot = null;
        snapshotValues = null;
        WRITE.unlock();
        if (changed) {
            version++;
            notifyListeners();
        }
    }

    /**
     * Only the tables' row lists are put back. Field values set on stored objects during the
     * transaction keep their new values, and objects deleted in it stay marked deleted, whereas
     * Realm's cancel undoes every change made in the transaction.
     */
    public void cancelTransaction() {
        checkTransaction();
        synchronized (LOCK) {
            TABLES.clear();
            TABLES.putAll(snapshot);
        }
        snapshot = null;
        snapshotValues = null;
        WRITE.unlock();
    }

    public boolean isInTransaction() {
        return snapshot != null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public boolean w() {
        return isInTransaction();
    }

    public void a() {
        cancelTransaction();
    }

    public void e() {
        commitTransaction();
    }

    // ---- reading -----------------------------------------------------------------------------

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz, null);
    }

    public <E extends RealmModel> RealmQuery<E> l0(Class<E> clazz) {
        return where(clazz);
    }

    public RealmSchema getSchema() {
        return new RealmSchema();
    }

    public RealmSchema p() {
        return getSchema();
    }

    /** An unmanaged deep copy, detached from the store. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Copies any object, even one never stored, and gives null for null; Realm throws
        // IllegalArgumentException for null, unmanaged or deleted objects.
        return copy(object, new IdentityHashMap<>());
    }

    /** Unmanaged deep copies; none for no list (as Realm answers a null list). */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        if (objects == null) return out;
        IdentityHashMap<Object, Object> seen = new IdentityHashMap<>();
        for (E o : objects) {
            out.add(copy(o, seen));
        }
        return out;
    }

    public <E extends RealmModel> E F(E object) {
        return copyFromRealm(object);
    }

    // ---- writing -----------------------------------------------------------------------------

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkTransaction();
        if (primaryKey(clazz) != null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has a primary key; pass its value");
        }
        E object = newInstance(clazz);
        wrote = true;
        synchronized (LOCK) {
            table(clazz).add(object);
        }
        return object;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkTransaction();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " has no primary key");
        }
        synchronized (LOCK) {
            if (findByKey(clazz, key, primaryKeyValue) != null) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue);
            }
            E object = newInstance(clazz);
            wrote = true;
            set(key, object, primaryKeyValue);
            table(clazz).add(object);
            return object;
        }
    }

    /**
     * A null object gives null here, since store returns it as is; Realm throws
     * IllegalArgumentException for a null object.
     */
    public <E extends RealmModel> E copyToRealm(E object) {
        checkTransaction();
        wrote = true;
        synchronized (LOCK) {
            return store(object, false, new IdentityHashMap<>());
        }
    }

    /**
     * For a class with no primary key this adds a new row on each call; Realm throws
     * IllegalArgumentException instead, as only objects with a primary key can be updated.
     */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkTransaction();
        wrote = true;
        synchronized (LOCK) {
            return store(object, true, new IdentityHashMap<>());
        }
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        for (E o : objects) {
            out.add(copyToRealmOrUpdate(o));
        }
        return out;
    }

    public <E extends RealmModel> void insertOrUpdate(E object) {
        copyToRealmOrUpdate(object);
    }

    public <E extends RealmModel> E M(E object) {
        return copyToRealm(object);
    }

    public <E extends RealmModel> E O(E object) {
        return copyToRealmOrUpdate(object);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkTransaction();
        wrote = true;
        synchronized (LOCK) {
            List<RealmModel> rows = TABLES.remove(clazz);
            if (rows != null) {
                for (RealmModel row : rows) {
                    markDeleted(row);
                }
            }
        }
    }

    public void deleteAll() {
        checkTransaction();
        wrote = true;
        synchronized (LOCK) {
            for (List<RealmModel> rows : TABLES.values()) {
                for (RealmModel row : rows) {
                    markDeleted(row);
                }
            }
            TABLES.clear();
        }
    }

    // ---- the store ---------------------------------------------------------------------------

    static void register(Class<?> clazz) {
        synchronized (LOCK) {
            CLASSES.put(clazz.getSimpleName(), clazz);
        }
    }

    static List<RealmModel> table(Class<?> clazz) {
        List<RealmModel> rows = TABLES.get(clazz);
        if (rows == null) {
            rows = new ArrayList<>();
            TABLES.put(clazz, rows);
        }
        return rows;
    }

    static boolean contains(RealmModel object) {
        synchronized (LOCK) {
            List<RealmModel> rows = TABLES.get(object.getClass());
            if (rows == null) {
                return false;
            }
            for (RealmModel row : rows) {
                if (row == object) {
                    return true;
                }
            }
            return false;
        }
    }

    static void remove(RealmModel object) {
        synchronized (LOCK) {
            List<RealmModel> rows = TABLES.get(object.getClass());
            if (rows != null) {
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i) == object) {
                        rows.remove(i);
                        break;
                    }
                }
            }
            markDeleted(object);
        }
    }

    private static void markDeleted(RealmModel object) {
        if (object instanceof RealmObject) {
            ((RealmObject) object).deleted = true;
        }
    }

    /**
     * The field marked @PrimaryKey, else "id" when the class's companion is a primary-key companion
     * (the models whose generated schema named id as primary key).
     */
    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        try {
            Field companion = clazz.getDeclaredField("Companion");
            if (isPrimaryKeyCompanion(companion.getType())) {
                return field(clazz, "id");
            }
        } catch (NoSuchFieldException | IllegalArgumentException ignored) {
        }
        return null;
    }

    private static boolean isPrimaryKeyCompanion(Class<?> type) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                if (i.getSimpleName().endsWith("PrimaryKeyRealmObjectCompanion") || isPrimaryKeyCompanion(i)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static RealmModel findByKey(Class<?> clazz, Field key, Object value) {
        for (RealmModel row : table(clazz)) {
            Object v = get(key, row);
            if (v == null ? value == null : RealmQuery.same(v, value)) {
                return row;
            }
        }
        return null;
    }

    /** Puts object and the objects it links to into their tables; returns the stored copy. */
    @SuppressWarnings("unchecked")
    private <E> E store(E object, boolean update, IdentityHashMap<Object, Object> done) {
        if (object == null) {
            return null;
        }
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        if (object instanceof RealmObject && contains((RealmModel) object)) {
            done.put(object, object);
            return object;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        RealmModel existing = key == null ? null : findByKey(clazz, key, get(key, object));
        if (existing != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + get(key, object));
        }
        E target = existing != null ? (E) existing : (E) newInstance(clazz);
        done.put(object, target);
        for (Field f : fields(clazz)) {
            set(f, target, storeValue(get(f, object), update, done));
        }
        if (existing == null) {
            table(clazz).add((RealmModel) target);
        }
        return target;
    }

    private Object storeValue(Object value, boolean update, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return store(value, update, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                list.add(item instanceof RealmModel ? store(item, update, done) : item);
            }
            return list;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E object, IdentityHashMap<Object, Object> done) {
        if (object == null) {
            return null;
        }
        Object already = done.get(object);
        if (already != null) {
            return (E) already;
        }
        E target = (E) newInstance(object.getClass());
        done.put(object, target);
        for (Field f : fields(object.getClass())) {
            Object v = get(f, object);
            if (v instanceof RealmModel) {
                v = copy(v, done);
            } else if (v instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (RealmList<?>) v) {
                    list.add(item instanceof RealmModel ? copy(item, done) : item);
                }
                v = list;
            }
            set(f, target, v);
        }
        return target;
    }

    /** The persisted fields: instance fields of the model classes, without @Ignore and transients. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class) || f.isSynthetic()) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) {
                return f;
            }
        }
        throw new IllegalArgumentException("No field '" + name + "' in " + clazz.getSimpleName());
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object o, Object v) {
        try {
            if (v == null && f.getType().isPrimitive()) {
                return;
            }
            if (v instanceof Number && f.getType() != v.getClass()) {
                v = RealmQuery.convert((Number) v, f.getType());
            }
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<?> clazz) {
        try {
            java.lang.reflect.Constructor<?> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return (E) c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Can't create " + clazz.getName(), e);
        }
    }

    /** Adds a listener, to be called on the looper of the adding thread (or, without one, on the committing thread). */
    static void addListener(Runnable listener) {
        // A listener added on a thread with no looper runs at once on the committing thread here;
        // Realm throws IllegalStateException instead, as its listeners can only be added on a
        // looper thread.
        Looper looper = Looper.myLooper();
        synchronized (LOCK) {
            LISTENERS.add(new Delivery(listener, looper == null ? null : new Handler(looper)));
        }
    }

    static void track(RealmResults<?> results) {
        Looper looper = Looper.myLooper();
        if (looper == null) {
            return;
        }
        synchronized (LOCK) {
            List<WeakReference<RealmResults<?>>> live = LIVE.get(looper);
            if (live == null) {
                live = new ArrayList<>();
                LIVE.put(looper, live);
            }
            live.add(new WeakReference<RealmResults<?>>(results));
        }
    }

    /** Runs again the results taken on this looper's thread that a later commit left behind. */
    static void refreshLive() {
        List<RealmResults<?>> behind = new ArrayList<>();
        synchronized (LOCK) {
            List<WeakReference<RealmResults<?>>> live = LIVE.get(Looper.myLooper());
            if (live == null) {
                return;
            }
            for (int i = live.size() - 1; i >= 0; i--) {
                RealmResults<?> results = live.get(i).get();
                if (results == null) {
                    live.remove(i);
                } else {
                    behind.add(results);
                }
            }
        }
        for (RealmResults<?> results : behind) {
            results.refreshIfBehind();
        }
    }

    static void removeListener(Runnable listener) {
        synchronized (LOCK) {
            for (int i = 0; i < LISTENERS.size(); i++) {
                if (LISTENERS.get(i).listener == listener) {
                    LISTENERS.remove(i);
                    break;
                }
            }
        }
    }

    private static void notifyListeners() {
        List<Delivery> deliveries;
        synchronized (LOCK) {
            deliveries = new ArrayList<>(LISTENERS);
        }
        for (Delivery delivery : deliveries) {
            delivery.post();
        }
    }

    /** The values of a stored row's fields (a list's items rather than the list). */
    private static List<Object> values(RealmModel row) {
        List<Object> out = new ArrayList<>();
        for (Field f : fields(row.getClass())) {
            Object v = get(f, row);
            out.add(v instanceof RealmList ? new ArrayList<>((RealmList<?>) v) : v);
        }
        return out;
    }

    /** Whether the store's rows, or a field of one of them, differ from those taken at the transaction's start. */
    private static boolean changedSince(Map<Class<?>, List<RealmModel>> tables, IdentityHashMap<RealmModel, List<Object>> rowValues) {
        synchronized (LOCK) {
            for (Map.Entry<Class<?>, List<RealmModel>> e : TABLES.entrySet()) {
                List<RealmModel> before = tables.get(e.getKey());
                if (!e.getValue().isEmpty() && (before == null || before.size() != e.getValue().size())) {
                    return true;
                }
            }
            for (Map.Entry<Class<?>, List<RealmModel>> e : tables.entrySet()) {
                List<RealmModel> now = TABLES.get(e.getKey());
                if (now == null ? !e.getValue().isEmpty() : now.size() != e.getValue().size()) {
                    return true;
                }
                for (int i = 0; i < e.getValue().size(); i++) {
                    RealmModel row = now.get(i);
                    if (row != e.getValue().get(i) || !sameValues(rowValues.get(row), values(row))) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    private static boolean sameValues(List<Object> a, List<Object> b) {
        for (int i = 0; i < a.size(); i++) {
            Object x = a.get(i);
            Object y = b.get(i);
            if (x instanceof RealmModel || y instanceof RealmModel ? x != y : !(x == null ? y == null : x.equals(y))) {
                return false;
            }
        }
        return true;
    }

    /** A listener and the looper it runs on; a change posted while one is pending is delivered once. */
    static final class Delivery implements Runnable {
        final Runnable listener;
        private final Handler handler;
        private boolean pending;

        Delivery(Runnable listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;
        }

        void post() {
            if (handler == null) {
                listener.run();
                return;
            }
            synchronized (this) {
                if (pending) {
                    return;
                }
                pending = true;
            }
            handler.post(this);
        }

        @Override
        public void run() {
            synchronized (this) {
                pending = false;
            }
            synchronized (LOCK) {
                if (!LISTENERS.contains(this)) {
                    return;
                }
            }
            refreshLive();
            listener.run();
        }
    }

    /**
     * Only closing is checked; Realm also throws when an instance is used on a thread other than
     * the one that opened it, which is allowed here.
     */
    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    private void checkTransaction() {
        checkOpen();
        if (snapshot == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
    }

    static Collection<Class<?>> knownClasses() {
        return CLASSES.values();
    }
}
