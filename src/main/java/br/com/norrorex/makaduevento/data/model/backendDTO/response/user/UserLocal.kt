/*
 * Stores a user's profile locally through Realm, linked to the event it was loaded for. The
 * secondary constructor copies each field from the backend response and adds the event id, which
 * that response does not carry.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.user

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class UserLocal(
    @PrimaryKey  var id: String = "",
    var eventId: String = "",
    var name: String = "",
    var surname: String = "",
    var phoneNumber: String = "",
    var email: String = "",
    var enterpriseInstitution: String= "",
    var jobTitle: String= "",
    var description: String= "",
    var profilePicture: String= "",
    var verified: Boolean = false,
    var qntyUnreadMessages: Int =0,
    var socialNetwork: RealmList<SocialNetworkDTOLocal> = RealmList(),
    var roles: RealmList<RoleDTOLocal> = RealmList(),
):RealmObject(){

    /**
     * Delegates to the no-argument constructor first, so every field holds its default and both
     * lists start empty before the copy.
     */
    constructor(user: UserResponseDTO, eventId:String): this(){
        this.id= user.id
        this.eventId = eventId
        this.name = user.name
        this.surname = user.surname
        this.phoneNumber = user.phoneNumber
        this.email = user.email
        this.enterpriseInstitution = user.enterpriseInstitution
        this.jobTitle = user.jobTitle
        this.description = user.description
        this.profilePicture = user.profilePictureUrl
        this.verified = user.verified
        this.qntyUnreadMessages = user.qntyUnreadMessages

        // Appends to those empty lists, so each ends up with exactly the response's entries.
        socialNetwork.addAll(user.socialNetwork)
        roles.addAll(user.roles)
    }
}
