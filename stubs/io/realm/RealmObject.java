// Stand-in for Realm Java's RealmObject: base class of the models. It holds no instance fields,
// so Gson sees only the model's own fields; the in-memory store tracks objects by identity.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
