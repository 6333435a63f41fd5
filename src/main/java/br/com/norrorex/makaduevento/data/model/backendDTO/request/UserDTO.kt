/*
 * Open, mutable user payload that UpdateUserDTO extends; its secondary constructors fill unset
 * fields with empty strings.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

open class UserDTO(
    var email: String,
    var name: String,
    var password: String,
    var surname: String,
    var phoneNumber: String,
    var jobTitle: String,
    var profilePictureUrl: String,
    var enterpriseInstitution: String,
    var description: String
) {

    /**
     * Takes only email, name and password; the six remaining profile fields become empty strings.
     */
    constructor(email: String, name: String, password: String) : this(
        email,
        name,
        password,
        "",
        "",
        "",
        "",
        "",
        ""
    )

    /**
     * All nine fields empty; UpdateUserDTO builds on this constructor.
     */
    constructor() : this(
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        "",
        ""
    )
}
