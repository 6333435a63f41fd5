/*
 * Social network kinds, each carrying a fixed numeric id, NONE being 0.
 */
package br.com.norrorex.makaduevento.data.model.enum_

enum class SocialNetworkType(var id: Int) {
    NONE(0),
    FACEBOOK(1),
    GOOGLE(2);
}
