/*
 * Declares realmGet$ and realmSet$ accessor pairs for a Realm record tied to an event id, which
 * holds two RealmLists: one of talk records and one of forum post records.
 */
package io.realm;

import br.com.norrorex.makaduevento.data.model.backendDTO.response.discussionForum.PostLocal;
import br.com.norrorex.makaduevento.data.model.localStorage.NextTalkLocal;

public interface br_com_norrorex_makaduevento_data_model_localStorage_TimelineLocalRealmProxyInterface {
    public String realmGet$eventId();
    public void realmSet$eventId(String value);
    public RealmList<NextTalkLocal> realmGet$nextTalks();
    public void realmSet$nextTalks(RealmList<NextTalkLocal> value);
    public RealmList<PostLocal> realmGet$posts();
    public void realmSet$posts(RealmList<PostLocal> value);
}
