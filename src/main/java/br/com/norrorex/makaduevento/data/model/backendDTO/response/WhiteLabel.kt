/*
 * Serializable record of an id, title, integer type, a link per platform and an institution that
 * may be null.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import java.io.Serializable

class WhiteLabel(
    val id: String,
    val title: String,
    val typeId: Int,
    val linkIOs: String,
    val linkAndroid: String,
    val institution: institution?
): Serializable
