/*
 * Adds an id to the user payload so an existing user can be updated from a locally stored one.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

import br.com.norrorex.makaduevento.data.model.backendDTO.response.user.UserLocal

open class UpdateUserDTO(
    val id: String
) : UserDTO() {
    constructor() : this("")

    /**
     * Copies every profile field except the password, which keeps UserDTO's empty default;
     * profilePicture maps to profilePictureUrl.
     */
    constructor(user: UserLocal) : this(user.id) {
        description = user.description
        email = user.email
        jobTitle = user.jobTitle
        name = user.name
        enterpriseInstitution = user.enterpriseInstitution
        phoneNumber = user.phoneNumber
        surname = user.surname
        this.profilePictureUrl = user.profilePicture
    }
}
