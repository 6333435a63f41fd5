/*
 * Declares Realm accessor pairs for an event entry. The entry has a String id, a String title and
 * a RealmList of ScheduleTalkLocal, the same element type the speaker record uses for its talks.
 */
package io.realm;

import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal;

public interface br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerEventRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public RealmList<ScheduleTalkLocal> realmGet$talks();
    public void realmSet$talks(RealmList<ScheduleTalkLocal> value);
}
