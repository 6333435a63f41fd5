/*
 * Mutable carousel entry tying a thumbnail, external link and content list to simplified talk,
 * interactive-group and speaker records.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.websocket

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentDTO

@Suppress("unused")
class CarouselItem(
        var id: String,
        var thumbnail: String,
        var externalLink: String,
        var type: Int,
        var exclude: Boolean,
        var medias: List<ContentDTO>,
        var talk: SimpleTalkCarousel,
        var interactiveGroup: SimpleInteractiveGroupCarousel,
        var speaker: SimpleSpeakerCarousel) {

    /**
     * Builds an entry with empty strings, zero, false, an empty list and default nested objects,
     * so no property starts null.
     */
    constructor() : this("", "", "", 0, false, arrayListOf(),
            SimpleTalkCarousel(), SimpleInteractiveGroupCarousel(), SimpleSpeakerCarousel())
}
