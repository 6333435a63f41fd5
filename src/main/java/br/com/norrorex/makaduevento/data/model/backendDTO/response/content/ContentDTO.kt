/*
 * Holds one content item with a nullable creation date and a tree of child items of the same type.
 * Every field can be changed after creation.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.content

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SimpleSpeakerDTOLocal
import java.util.Date

class ContentDTO(
    var description: String,
    var id: String,
    var mediaType: MediaTypeDTOLocal,
    var url: String,
    var dateCreated: Date?,
    var videoLength: String,
    var featured: Boolean,
    var order: Int,
    var thumbnailUrl: String,
    var favorited: Boolean,
    var speaker: SimpleSpeakerDTOLocal,
    var children: MutableList<ContentDTO>
) {
    /**
     * Fills each field with an empty string, zero, false, the current time, new empty nested
     * objects or an empty list, so an instance can be built without arguments.
     */
    constructor() : this("", "", MediaTypeDTOLocal(), "", Date(), "", false, 0, "", false, SimpleSpeakerDTOLocal(), mutableListOf())
}
