package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for io.realm.RealmResults of realm-android-library (see Realm): the rows a query found,
 * run again after each committed write while a change listener is registered, and, taken on a
 * looper's thread, when a change is delivered there. d() is the
 * library's minified deleteAllFromRealm().
 */
public class RealmResults<E> extends ArrayList<E> {

    private final RealmQuery<E> query;
    private final List<Runnable> listeners = new ArrayList<>();
    private long version = Realm.version;

    RealmResults(RealmQuery<E> query, List<E> rows) {
        super(rows);
        this.query = query;
        Realm.track(this);
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    public boolean isValid() {
        // isValid is always true in this stub, unlike Realm, where it turns false once the Realm
        // is closed.
        return true;
    }

    public boolean o() {
        return isValid();
    }

    public boolean isManaged() {
        return true;
    }

    public RealmQuery<E> where() {
        return query.copy();
    }

    public RealmResults<E> sort(String field) {
        return query.copy().sort(field).findAll();
    }

    public RealmResults<E> sort(String field, Sort order) {
        return query.copy().sort(field, order).findAll();
    }

    public boolean deleteAllFromRealm() {
        // This stub has no write-transaction check, unlike Realm, which throws
        // IllegalStateException outside a transaction.
        boolean had = !isEmpty();
        for (E row : new ArrayList<>(this)) {
            Realm.remove((RealmModel) row);
        }
        clear();
        return had;
    }

    public boolean d() {
        return deleteAllFromRealm();
    }

    public boolean deleteFirstFromRealm() {
        if (isEmpty()) {
            return false;
        }
        Realm.remove((RealmModel) remove(0));
        return true;
    }

    public boolean deleteLastFromRealm() {
        if (isEmpty()) {
            return false;
        }
        Realm.remove((RealmModel) remove(size() - 1));
        return true;
    }

    public Number max(String field) {
        return query.copy().max(field);
    }

    public Number min(String field) {
        return query.copy().min(field);
    }

    public Number sum(String field) {
        return query.copy().sum(field);
    }

    /**
     * This stub has no null-listener or looper-thread check, unlike Realm, which throws in both
     * cases.
     */
    public void addChangeListener(final RealmChangeListener<RealmResults<E>> listener) {
        Runnable run = new Runnable() {
            @Override
            public void run() {
                refresh();
                listener.onChange(RealmResults.this);
            }

            @Override
            public boolean equals(Object o) {
                return o == this || o == listener;
            }

            @Override
            public int hashCode() {
                return listener.hashCode();
            }
        };
        listeners.add(run);
        Realm.addListener(run);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        for (Runnable run : new ArrayList<>(listeners)) {
            if (run.equals(listener)) {
                listeners.remove(run);
                Realm.removeListener(run);
            }
        }
    }

    public void removeAllChangeListeners() {
        for (Runnable run : listeners) {
            Realm.removeListener(run);
        }
        listeners.clear();
    }

    void refreshIfBehind() {
        if (version != Realm.version) {
            refresh();
        }
    }

    private void refresh() {
        version = Realm.version;
        List<E> rows = query.rows();
        clear();
        addAll(rows);
    }
}
