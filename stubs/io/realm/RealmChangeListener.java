// Stand-in for Realm Java's RealmChangeListener: called with fresh results after a commit changed them.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
