/*
 * Holds a user profile as received from the backend; every property defaults to an empty string,
 * false, zero or an empty list, and UserLocal copies it field by field.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.user

data class UserResponseDTO(
    var id: String = "",
    var name: String = "",
    var surname: String = "",
    var phoneNumber: String = "",
    var email: String = "",
    var enterpriseInstitution: String= "",
    var jobTitle: String= "",
    var description: String= "",
    var profilePictureUrl: String= "",
    var verified: Boolean = false,
    var qntyUnreadMessages: Int =0,
    var socialNetwork: List<SocialNetworkDTOLocal> = ArrayList(),
    var roles: List<RoleDTOLocal> = ArrayList(),
)
