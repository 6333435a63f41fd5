/*
 * Declares a Realm getter and setter for each of the thirteen String fields of a sponsor record.
 * The fields cover an id, an event id, a name, two banner picture URLs, a level, a presentation
 * text and six link fields.
 */
package io.realm;

public interface br_com_norrorex_makaduevento_data_model_backendDTO_response_sponsor_SponsorDTOLocalRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$eventId();
    public void realmSet$eventId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$bannerPictureUrl();
    public void realmSet$bannerPictureUrl(String value);
    public String realmGet$bannerDetailPictureUrl();
    public void realmSet$bannerDetailPictureUrl(String value);
    /**
     * sponsorLevel is kept as a plain String, so this interface enforces no fixed set of levels.
     */
    public String realmGet$sponsorLevel();
    public void realmSet$sponsorLevel(String value);
    public String realmGet$presentation();
    public void realmSet$presentation(String value);
    public String realmGet$facebookLink();
    public void realmSet$facebookLink(String value);
    public String realmGet$instagramLink();
    public void realmSet$instagramLink(String value);
    public String realmGet$googlePlusLink();
    public void realmSet$googlePlusLink(String value);
    public String realmGet$twitterLink();
    public void realmSet$twitterLink(String value);
    public String realmGet$linkedinLink();
    public void realmSet$linkedinLink(String value);
    /**
     * genericLink is a separate String field beside the five links named after networks.
     */
    public String realmGet$genericLink();
    public void realmSet$genericLink(String value);
}
