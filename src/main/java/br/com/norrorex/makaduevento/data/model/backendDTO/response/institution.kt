/*
 * Serializable record of an id, title and integer timeline type, nested in WhiteLabel.
 */
package br.com.norrorex.makaduevento.data.model.backendDTO.response

import java.io.Serializable

class institution(
    val id: String,
    val title: String,
    val timelineType: Int
):Serializable
