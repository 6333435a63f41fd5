/*
 * Declares a realmGet$ and realmSet$ pair for each stored field of an event record in the Realm
 * local database, so that Realm's proxy for the record can read and write its columns.
 */
package io.realm;

import java.util.Date;

public interface br_com_norrorex_makaduevento_data_model_localStorage_EventDTOLocalRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$accreditationContent();
    public void realmSet$accreditationContent(String value);
    public String realmGet$subscribeUrl();
    public void realmSet$subscribeUrl(String value);
    public String realmGet$bannerUrl();
    public void realmSet$bannerUrl(String value);
    public String realmGet$institutionId();
    public void realmSet$institutionId(String value);
    /**
     * The boolean and int accessors use primitives, so these fields can never hold null, unlike
     * the String and Date fields.
     */
    public boolean realmGet$followedEvent();
    public void realmSet$followedEvent(boolean value);
    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
    public String realmGet$password();
    public void realmSet$password(String value);
    public int realmGet$timelineInteractionType();
    public void realmSet$timelineInteractionType(int value);
}
