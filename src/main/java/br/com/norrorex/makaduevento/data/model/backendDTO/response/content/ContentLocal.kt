/*
 * Stores one content item in Realm together with an event id that the received data does not
 * carry. The item can be built from field values, converted from a ContentDTO tree, or made as a
 * wrapper around a list of existing items. Conversion turns every child into a new ContentLocal
 * and follows the tree recursively. It replaces a missing creation date with the current time.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.content

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.SimpleSpeakerDTOLocal
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.Date

@RealmClass
public open class ContentLocal() : RealmObject() {
    public var description: String = ""

    /**
     * As the primary key, the id lets Realm keep only one stored object per id value.
     */
    @PrimaryKey
    public var id: String = ""
    public var eventId: String = ""
    public var mediaType: MediaTypeDTOLocal = MediaTypeDTOLocal()
    public var url: String = ""
    /**
     * This date cannot be null, unlike the DTO's, so each conversion supplies the current time
     * when the DTO has none.
     */
    public var dateCreated: Date = Date()
    public var videoLength: String = ""
    public var featured: Boolean = false
    public var order: Int = 0
    public var thumbnailUrl: String = ""
    public var favorited: Boolean = false
    public var speaker: SimpleSpeakerDTOLocal = SimpleSpeakerDTOLocal()
    public var children: RealmList<ContentLocal> = RealmList()

    /**
     * Keeps the passed children list itself instead of adding its items to the default empty list.
     */
    constructor(
        id: String,
        eventId: String,
        description: String,
        mediaType: MediaTypeDTOLocal,
        url: String,
        dateCreated: Date,
        videoLength: String,
        featured: Boolean,
        order: Int,
        thumbnailUrl: String,
        favorited: Boolean,
        speaker: SimpleSpeakerDTOLocal,
        children: RealmList<ContentLocal>
    ) : this() {
        this.id = id
        this.eventId = eventId
        this.description = description
        this.mediaType = mediaType
        this.url = url
        this.dateCreated = dateCreated
        this.videoLength = videoLength
        this.featured = featured
        this.order = order
        this.thumbnailUrl = thumbnailUrl
        this.favorited = favorited
        this.speaker = speaker
        this.children = children
    }

    constructor(content: ContentDTO, eventId: String) : this() {
        this.id = content.id
        this.eventId = eventId
        this.description = content.description
        this.mediaType = content.mediaType
        this.url = content.url
        this.dateCreated = content.dateCreated ?: Date()
        this.videoLength = content.videoLength
        this.featured = content.featured
        this.order = content.order
        this.thumbnailUrl = content.thumbnailUrl
        this.favorited = content.favorited
        this.speaker = content.speaker

        // Example: DTO A has child B, and B has child C. A gets [B'], B' gets the children of
        // ContentLocal(B), which is [C'], and C' gets none. The recursion stops at leaves because
        // their lists are empty.
        this.children.addAll(content.children.map {
            // Starts from the list constructor with an empty list, so fields not copied below keep
            // their defaults.
            ContentLocal(ArrayList()).also { contentLocal ->
                contentLocal.dateCreated = it.dateCreated ?: Date()
                contentLocal.description = it.description
                contentLocal.id = it.id
                contentLocal.mediaType = it.mediaType
                contentLocal.url = it.url
                contentLocal.videoLength = it.videoLength
                contentLocal.order = it.order
                contentLocal.featured = it.featured
                contentLocal.favorited = it.favorited
                contentLocal.speaker = it.speaker
                contentLocal.thumbnailUrl = it.thumbnailUrl
                // Builds a temporary full conversion of the child only to reuse its converted
                // children. The temporary object is then discarded.
                contentLocal.children.addAll(ContentLocal(it, eventId).children)
            }
        })
    }

    /**
     * Only the children are set. Every other field keeps its default.
     */
    constructor(list: List<ContentLocal>) : this() {
        children.addAll(list)
    }
}
