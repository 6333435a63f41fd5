/*
 * Realm query helpers. A reified builder turns a field-to-value map into chained equalTo filters.
 * getUser and getEvent each open the default Realm, fetch one row by id and return a detached
 * copy.
 */
package br.com.norrorex.makaduevento.utils

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal
import br.com.norrorex.makaduevento.data.model.localStorage.EventDTOLocal
import br.com.norrorex.makaduevento.data.model.localStorage.HamburguerLocal
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmQuery

/**
 * Each equalTo is chained onto the last, so every pair must match; an empty map matches all
 * objects of T.
 */
private inline fun <reified T : RealmObject> Realm.query(params: HashMap<String, String>): RealmQuery<T> {
    var realmQuery = this.where(T::class.java)
    params.entries.forEach {
        realmQuery = realmQuery.equalTo(it.key, it.value)
    }
    return realmQuery
}

private inline fun <reified T : RealmObject> Realm.query(): RealmQuery<T> {
    return where(T::class.java)
}

/** The objects whose [fieldName] is none of [values]: all of them when there are no values (Realm refuses an empty `in`). */
fun <E> RealmQuery<E>.notIn(fieldName: String, values: Array<String>): RealmQuery<E> =
    if (values.isEmpty()) this else not().`in`(fieldName, values)

fun Realm.getHamburguer(
    eventId: String
): RealmQuery<HamburguerLocal> {
    return query(hashMapOf("eventId" to eventId))
}

fun getUser(
    userId: String
): UserLocal? {
    val realm = Realm.getDefaultInstance()
    // copyFromRealm detaches the row, so it stays usable after close. apply is called with a plain
    // dot, so close runs whether or not a row was found, and the result is the copy or null.
    return realm.where(UserLocal::class.java).equalTo("id", userId).findFirst()?.let { realm.copyFromRealm(it) }.apply {
        realm.close() }
}

fun getEvent(eventId: String): EventDTOLocal? {
    val realm = Realm.getDefaultInstance()
    return realm.where(EventDTOLocal::class.java).equalTo("id", eventId).findFirst()?.let { realm.copyFromRealm(it) }.apply {
        realm.close() }
}
