// Stand-in for Realm Java's RealmModel: marker interface of the objects the in-memory Realm stand-in stores.
package io.realm;

public interface RealmModel {
}
