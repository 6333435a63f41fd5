// Stand-in for Realm Java's RealmList: a plain list field of a model; the in-memory Realm stand-in
// upserts its elements with their owner and keeps a stored object's list object up to date in place.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    /** Deletes the elements from the store (and from every list linking them) and empties this list. */
    public void deleteAllFromRealm() {
        Realm.deleteObjects(new ArrayList<Object>(this));
        clear();
    }
}
