/*
 * Declares realmGet$ and realmSet$ pairs for each stored field of a Realm record tied to an event
 * id, which holds a text label and int values for order and notification count.
 */
package io.realm;

public interface br_com_norrorex_makaduevento_data_model_localStorage_HamburguerLocalRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$eventId();
    public void realmSet$eventId(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
    public int realmGet$order();
    public void realmSet$order(int value);
    public int realmGet$notificationCount();
    public void realmSet$notificationCount(int value);
}
