/*
 * Declares a realmGet$/realmSet$ pair for each stored field of a speaker record, so Realm-backed
 * code reads and writes every value through these accessors rather than through plain fields.
 * Eight of the fields are Strings, and talks links to ScheduleTalkLocal objects.
 */
package io.realm;

import br.com.norrorex.makaduevento.data.model.backendDTO.response.ScheduleTalkLocal;

public interface br_com_norrorex_makaduevento_data_model_backendDTO_response_speakers_SpeakerDTOLocalRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$eventId();
    public void realmSet$eventId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$surname();
    public void realmSet$surname(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$profilePictureUrl();
    public void realmSet$profilePictureUrl(String value);
    public String realmGet$about();
    public void realmSet$about(String value);
    public String realmGet$cpf();
    public void realmSet$cpf(String value);
    /**
     * The to-many link is exposed as a Realm RealmList of ScheduleTalkLocal rather than as a plain
     * Java list.
     */
    public RealmList<ScheduleTalkLocal> realmGet$talks();
    public void realmSet$talks(RealmList<ScheduleTalkLocal> value);
}
