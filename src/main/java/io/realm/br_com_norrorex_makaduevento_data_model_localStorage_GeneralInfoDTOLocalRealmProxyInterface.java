/*
 * Declares realmGet$ and realmSet$ accessor pairs for each stored field of a general-information
 * entry in Realm, which points back to its event through an event id string.
 */
package io.realm;

public interface br_com_norrorex_makaduevento_data_model_localStorage_GeneralInfoDTOLocalRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$eventId();
    public void realmSet$eventId(String value);
    public String realmGet$generalInfoTypeId();
    public void realmSet$generalInfoTypeId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$description();
    public void realmSet$description(String value);
    public boolean realmGet$expanded();
    public void realmSet$expanded(boolean value);
    /**
     * The order field and the two flags are primitives, so none of them can be null.
     */
    public int realmGet$order();
    public void realmSet$order(int value);
    public String realmGet$imageUrl();
    public void realmSet$imageUrl(String value);
    public boolean realmGet$formatDescriptionAsHtml();
    public void realmSet$formatDescriptionAsHtml(boolean value);
}
