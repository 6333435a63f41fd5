/*
 * Request body for social-network sign-in, storing the network as its integer id rather than the
 * enum.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

import br.com.norrorex.makaduevento.data.model.enum_.SocialNetworkType

data class SocialLoginDTO(
    val id: String,
    val name: String,
    val email: String,
    val socialNetworkType: Int,
    val profilePictureUrl: String
) {
    /**
     * All fields empty, with the network set to NONE's id.
     */
    constructor() : this(
        "",
        "",
        "",
        SocialNetworkType.NONE.id,
        ""
    )
}
