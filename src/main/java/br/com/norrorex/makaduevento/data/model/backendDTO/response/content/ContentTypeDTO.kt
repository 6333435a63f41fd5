/*
 * Groups content items under one media type name and id.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.content

class ContentTypeDTO(
    var mediaType: String,
    var id: String,
    var medias: MutableList<ContentDTO>
) {
    constructor():this("","", mutableListOf())
}
