/*
 * Callback that receives the tapped talk itself rather than a row index.
 */
package br.com.norrorex.makaduevento.ui.custom.interfaces

import br.com.norrorex.makaduevento.data.model.backendDTO.response.speakers.ScheduleTalkLocalParcelable

interface OnExpandableRowClick {

    fun onPositionClicked(talk: ScheduleTalkLocalParcelable)

}
