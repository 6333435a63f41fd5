/*
 * Declares Realm accessors for one rating answer. The question id and the question description are
 * Strings, and the rating is a primitive int.
 */
package io.realm;

public interface br_com_norrorex_makaduevento_data_model_backendDTO_response_talkDetail_RatingAnswersDTOLocalRealmProxyInterface {
    public String realmGet$questionId();
    public void realmSet$questionId(String value);
    /**
     * As a primitive int, rating cannot be null, unlike the String fields beside it.
     */
    public int realmGet$rating();
    public void realmSet$rating(int value);
    public String realmGet$questionDescription();
    public void realmSet$questionDescription(String value);
}
