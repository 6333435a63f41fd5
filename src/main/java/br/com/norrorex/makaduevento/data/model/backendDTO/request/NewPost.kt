/*
 * Request body carrying a post's text, with an empty-string no-arg constructor.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.request

data class NewPost(
    var text: String
) {
    constructor():this("")
}
