/*
 * Declares realmGet$ and realmSet$ accessor pairs for each stored field of a talk record in Realm,
 * which carries its own string id so that the timeline's talk lists can hold it.
 */
package io.realm;

import java.util.Date;

public interface br_com_norrorex_makaduevento_data_model_localStorage_NextTalkLocalRealmProxyInterface {
    /**
     * The start and end Date values are objects and can be null.
     */
    public Date realmGet$startDate();
    public void realmSet$startDate(Date value);
    public Date realmGet$endDate();
    public void realmSet$endDate(Date value);
    public String realmGet$room();
    public void realmSet$room(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$favorited();
    public void realmSet$favorited(boolean value);
}
