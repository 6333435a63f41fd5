/*
 * Holds one author row and writes the author's name into that row's name TextView each time it is
 * bound.
 */
package br.com.norrorex.makaduevento.ui.screen.paperDetail.authorAdaper

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.AuthorDTOLocal

class PaperDetailAuthorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(author: AuthorDTOLocal) {
        // The TextView is looked up again on every bind because the holder keeps no reference to
        // it.
        itemView.findViewById<TextView>(R.id.tv_persona_name_row_persona_item).text = author.name
    }
}
