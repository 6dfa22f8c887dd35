package io.realm;

import java.util.ArrayList;
import java.util.Arrays;

/** Stands in for io.realm.RealmList of realm-android-library (see Realm): a plain list. */
public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        super(Arrays.asList(objects));
    }

    public boolean isManaged() {
        return false;
    }

    public boolean isValid() {
        return true;
    }

    /**
     * The library throws for an unmanaged list, but this stub still deletes each model.
     */
    public boolean deleteAllFromRealm() {
        for (E item : this) {
            if (item instanceof RealmModel) {
                Realm.remove((RealmModel) item);
            }
        }
        boolean had = !isEmpty();
        clear();
        return had;
    }

    /** The library's minified deleteAllFromRealm(). */
    public boolean s() {
        return deleteAllFromRealm();
    }
}
