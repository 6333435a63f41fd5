/*
 * Declares a Realm getter and setter pair for each of two fields, id and name, both held as
 * Strings.
 */
package io.realm;

public interface br_com_norrorex_makaduevento_data_model_backendDTO_response_papers_PresenterDTOLocalRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
