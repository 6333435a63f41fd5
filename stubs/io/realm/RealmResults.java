// Stand-in for Realm Java's RealmResults: the stored objects a query found, as a java.util.List. Results
// with change listeners are re-run after each commit (see Realm) and their listeners called with them
// when the objects found or their field values changed.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();
    /** What the listeners last saw: each object with its field values. */
    private List<List<Object>> seen;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
        addAll(query.evaluate());
    }

    /** Deletes these objects from the store; the results become empty. */
    public void deleteAllFromRealm() {
        Realm.deleteObjects(new ArrayList<Object>(this));
        clear();
    }

    /** New results of the same query, sorted. */
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return query.copy().sort(fieldName, sortOrder).findAll();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        synchronized (Realm.LOCK) {
            if (seen == null) seen = state();
            listeners.add(listener);
        }
        realm.register(this);
    }

    /** Re-runs the query (under Realm.LOCK); true when something the listeners saw changed. */
    boolean refresh() {
        clear();
        addAll(query.evaluate());
        List<List<Object>> now = state();
        boolean changed = !now.equals(seen);
        seen = now;
        return changed;
    }

    void notifyListeners() {
        List<RealmChangeListener<RealmResults<E>>> current;
        synchronized (Realm.LOCK) {
            current = new ArrayList<>(listeners);
        }
        for (RealmChangeListener<RealmResults<E>> listener : current) listener.onChange(this);
    }

    private List<List<Object>> state() {
        List<List<Object>> state = new ArrayList<>();
        for (E object : this) {
            List<Object> row = new ArrayList<>();
            row.add(object);
            for (Field field : Realm.model(object.getClass()).fields) {
                Object value = Realm.get(field, object);
                row.add(value instanceof List ? new ArrayList<Object>((List<?>) value) : value);
            }
            state.add(row);
        }
        return state;
    }
}
