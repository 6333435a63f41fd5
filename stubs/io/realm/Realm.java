// Stand-in for Realm Java's Realm (its native core can't run here): an in-memory object store shared by
// every handle that getDefaultInstance() returns. Tables hold the stored model objects themselves, so a
// query returns them and writes to their fields persist. insertOrUpdate/copyToRealmOrUpdate copy a graph
// in, upserting each object by its @PrimaryKey field onto the stored one (objects without one become new
// rows); deletes unlink the deleted objects. After each commit the results with listeners are re-run on
// the main Looper and their listeners called when they changed. No write checks, no closed-handle checks.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Guards the store; every read and write of it takes this lock. */
    static final Object LOCK = new Object();
    private static final Map<Class<?>, Model> MODELS = new HashMap<>();
    private static final Map<Class<?>, Table> TABLES = new LinkedHashMap<>();
    /** The results with change listeners, per open handle. */
    private static final Map<Realm, List<RealmResults<?>>> LISTENED = new LinkedHashMap<>();

    private boolean closed;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        // Each store operation is atomic on its own; a transaction only marks when listeners are told.
    }

    public void commitTransaction() {
        postNotification();
    }

    /** Runs the transaction and commits it; writes already made can't be rolled back if it throws. */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } finally {
            commitTransaction();
        }
    }

    public void insertOrUpdate(RealmModel object) {
        synchronized (LOCK) {
            upsert(object, new IdentityHashMap<>());
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        synchronized (LOCK) {
            Map<Object, Object> seen = new IdentityHashMap<>();
            for (RealmModel object : objects) upsert(object, seen);
        }
    }

    /** Like insertOrUpdate, returning the stored object. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        synchronized (LOCK) {
            return (E) upsert(object, new IdentityHashMap<>());
        }
    }

    /** A detached deep copy (null for null). */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        synchronized (LOCK) {
            return (E) detach(object, new IdentityHashMap<>());
        }
    }

    /** Detached deep copies of the objects, in their order. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        synchronized (LOCK) {
            Map<Object, Object> seen = new IdentityHashMap<>();
            List<E> copies = new ArrayList<>();
            for (E object : objects) copies.add((E) detach(object, seen));
            return copies;
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (LOCK) {
            deleteObjects(new ArrayList<>(rows(clazz)));
        }
    }

    /** Drops this handle's results listeners; its objects stay readable. */
    public void close() {
        closed = true;
        synchronized (LOCK) {
            LISTENED.remove(this);
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /** Removes the listeners added on the Realm itself (the app adds none); results listeners stay, as in Realm. */
    public void removeAllChangeListeners() {
    }

    // ---- store --------------------------------------------------------------------------------

    /** The persisted fields of a model class and its primary key. */
    static final class Model {
        final List<Field> fields = new ArrayList<>();
        final Map<String, Field> byName = new HashMap<>();
        Field primaryKey;

        Model(Class<?> clazz) {
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                    field.setAccessible(true);
                    fields.add(field);
                    byName.putIfAbsent(field.getName(), field);
                    if (field.isAnnotationPresent(PrimaryKey.class) && primaryKey == null) primaryKey = field;
                }
            }
        }
    }

    static final class Table {
        final Model model;
        final List<Object> rows = new ArrayList<>();
        final Set<Object> members = Collections.newSetFromMap(new IdentityHashMap<>());
        final Map<Object, Object> byKey = new HashMap<>();

        Table(Class<?> clazz) {
            model = model(clazz);
        }
    }

    static Model model(Class<?> clazz) {
        synchronized (LOCK) {
            return MODELS.computeIfAbsent(clazz, Model::new);
        }
    }

    /** The stored rows of a class, in insertion order; call under LOCK. */
    static List<Object> rows(Class<?> clazz) {
        Table table = TABLES.get(clazz);
        return table == null ? Collections.emptyList() : table.rows;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stores the object (copied onto the stored one with its primary key, if any) and what it links. */
    private static Object upsert(Object object, Map<Object, Object> seen) {
        if (object == null) return null;
        Object done = seen.get(object);
        if (done != null) return done;
        Table table = TABLES.computeIfAbsent(object.getClass(), Table::new);
        Field primaryKey = table.model.primaryKey;
        Object target = object;
        if (!table.members.contains(object)) {
            Object key = primaryKey == null ? null : get(primaryKey, object);
            target = primaryKey == null ? null : table.byKey.get(key);
            if (target == null) {
                target = newInstance(object);
                table.rows.add(target);
                table.members.add(target);
                if (primaryKey != null) table.byKey.put(key, target);
            }
        }
        seen.put(object, target);
        copyFields(object, target, linked -> upsert(linked, seen));
        return target;
    }

    private static Object detach(Object object, Map<Object, Object> seen) {
        if (object == null) return null;
        Object done = seen.get(object);
        if (done != null) return done;
        Object copy = newInstance(object);
        seen.put(object, copy);
        if (copy != object) copyFields(object, copy, linked -> detach(linked, seen));
        return copy;
    }

    /** Copies every field; linked objects and list elements go through {@code link}; lists are refilled in place. */
    @SuppressWarnings("unchecked")
    private static void copyFields(Object from, Object to, Function<Object, Object> link) {
        for (Field field : model(from.getClass()).fields) {
            Object value = get(field, from);
            Object current = get(field, to);
            if (value instanceof RealmModel) {
                set(field, to, link.apply(value));
            } else if (value instanceof List) {
                List<Object> items = new ArrayList<>();
                for (Object item : new ArrayList<>((List<Object>) value)) {
                    items.add(item instanceof RealmModel ? link.apply(item) : item);
                }
                if (current instanceof RealmList) {
                    ((List<Object>) current).clear();
                    ((List<Object>) current).addAll(items);
                } else {
                    List<Object> list = value instanceof RealmList ? new RealmList<>() : new ArrayList<>();
                    list.addAll(items);
                    set(field, to, list);
                }
            } else if (value == null && current instanceof RealmList) {
                ((List<?>) current).clear();
            } else {
                set(field, to, value);
            }
        }
    }

    /** A new object of the same class; a class without a no-arg constructor keeps the given object. */
    private static Object newInstance(Object object) {
        try {
            Constructor<?> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            return object;
        }
    }

    /** Deletes the stored ones of these objects and unlinks them: links become null, lists drop them. */
    static void deleteObjects(Collection<?> objects) {
        synchronized (LOCK) {
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Object object : objects) {
                Table table = object == null ? null : TABLES.get(object.getClass());
                if (table == null || !table.members.remove(object)) continue;
                gone.add(object);
                Field primaryKey = table.model.primaryKey;
                if (primaryKey != null) table.byKey.remove(get(primaryKey, object), object);
            }
            if (gone.isEmpty()) return;
            for (Table table : TABLES.values()) {
                table.rows.removeIf(gone::contains);
                for (Object row : table.rows) {
                    for (Field field : table.model.fields) {
                        Object value = get(field, row);
                        if (value instanceof RealmList) ((List<?>) value).removeIf(gone::contains);
                        else if (value != null && gone.contains(value)) set(field, row, null);
                    }
                }
            }
        }
    }

    // ---- change listeners ---------------------------------------------------------------------

    void register(RealmResults<?> results) {
        synchronized (LOCK) {
            List<RealmResults<?>> list = LISTENED.computeIfAbsent(this, realm -> new ArrayList<>());
            for (RealmResults<?> r : list) if (r == results) return;
            list.add(results);
        }
    }

    /** Realm delivers change notifications through the Looper; with none (plain JVM) they run at once. */
    private static void postNotification() {
        Looper main = Looper.getMainLooper();
        if (main == null) deliver();
        else new Handler(main).post(Realm::deliver);
    }

    private static void deliver() {
        List<RealmResults<?>> changed = new ArrayList<>();
        synchronized (LOCK) {
            for (List<RealmResults<?>> list : LISTENED.values()) {
                for (RealmResults<?> results : list) if (results.refresh()) changed.add(results);
            }
        }
        for (RealmResults<?> results : changed) results.notifyListeners();
    }
}
