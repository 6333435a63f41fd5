/*
 * Holds a single text value, defaulting to an empty string.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response.institutions

data class PostResponseDTO(var text: String = "")
