package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for io.realm.RealmObject of realm-android-library (see Realm): the base of the cached
 * models. An object is managed while it sits in the in-memory store.
 */
public abstract class RealmObject implements RealmModel {

    transient boolean deleted;
    private transient List<Runnable> listeners;
    /** The Realm whose query last handed this row out: real Realm gives each query its own accessor, with its own listeners. */
    transient Realm finder;

    protected RealmObject() {
        Realm.register(getClass());
    }

    public final boolean isManaged() {
        return Realm.contains(this);
    }

    public final boolean isValid() {
        return !deleted;
    }

    public final boolean isLoaded() {
        return true;
    }

    public final boolean load() {
        return true;
    }

    /** The Realm that holds this object; an unmanaged object belongs to none. */
    public final Realm getRealm() {
        // This gives the default instance, whereas the library gives the object's own Realm.
        if (!isManaged()) {
            throw new IllegalStateException("This object is unmanaged, so it belongs to no Realm");
        }
        return Realm.getDefaultInstance();
    }

    /**
     * There is no write-transaction check here, unlike the library.
     */
    public final void deleteFromRealm() {
        if (!isManaged()) {
            throw new IllegalStateException("Object not managed by Realm, so it cannot be removed");
        }
        Realm.remove(this);
    }

    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> E freeze() {
        return (E) Realm.copy(this, new java.util.IdentityHashMap<>());
    }

    /**
     * This accepts null listeners and unmanaged objects, where the library throws.
     */
    @SuppressWarnings("unchecked")
    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        Runnable run = new ObjectListener(this, (RealmChangeListener<RealmModel>) (RealmChangeListener<?>) listener, finder);
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(run);
        Realm.addListener(run);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        if (listeners == null) {
            return;
        }
        for (Runnable run : new ArrayList<>(listeners)) {
            if (((ObjectListener) run).listener == (Object) listener) {
                listeners.remove(run);
                Realm.removeListener(run);
            }
        }
    }

    /**
     * Only listeners added under the current finder are removed, while the library removes them
     * all.
     */
    public final void removeAllChangeListeners() {
        if (listeners != null) {
            for (Runnable run : new ArrayList<>(listeners)) {
                if (((ObjectListener) run).finder == finder) {
                    Realm.removeListener(run);
                    listeners.remove(run);
                }
            }
        }
    }

    public static boolean isValid(RealmModel object) {
        return !(object instanceof RealmObject) || ((RealmObject) object).isValid();
    }

    public static boolean isManaged(RealmModel object) {
        return Realm.contains(object);
    }

    public static <E extends RealmModel> void addChangeListener(E object, RealmChangeListener<E> listener) {
        ((RealmObject) object).addChangeListener(listener);
    }

    public static <E extends RealmModel> void removeChangeListener(E object, RealmChangeListener<E> listener) {
        ((RealmObject) object).removeChangeListener(listener);
    }

    /**
     * There is no managed check here, unlike the library, which throws for unmanaged objects.
     */
    public static void deleteFromRealm(RealmModel object) {
        Realm.remove(object);
    }

    private static final class ObjectListener implements Runnable {
        final RealmModel object;
        final RealmChangeListener<RealmModel> listener;
        final Realm finder;

        ObjectListener(RealmModel object, RealmChangeListener<RealmModel> listener, Realm finder) {
            this.object = object;
            this.listener = listener;
            this.finder = finder;
        }

        @Override
        public void run() {
            listener.onChange(object);
        }
    }
}
