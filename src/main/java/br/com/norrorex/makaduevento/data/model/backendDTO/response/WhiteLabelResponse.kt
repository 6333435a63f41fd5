/*
 * Wraps a single WhiteLabel under a field named response.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

class WhiteLabelResponse(
    val response: WhiteLabel
)
