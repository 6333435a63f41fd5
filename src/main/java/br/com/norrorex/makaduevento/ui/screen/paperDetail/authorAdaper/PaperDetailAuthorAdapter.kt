/*
 * RecyclerView adapter that shows one row for each author in the list it is given. It inflates the
 * speaker row layout for each row and lets the view holder write the author into it.
 */
package br.com.norrorex.makaduevento.ui.screen.paperDetail.authorAdaper

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.papers.AuthorDTOLocal
import br.com.norrorex.makaduevento.utils.inflate

/**
 * authors is a var; a replaced list appears on screen only after the adapter is notified of the
 * change.
 */
class PaperDetailAuthorAdapter(var authors: List<AuthorDTOLocal>) : RecyclerView.Adapter<PaperDetailAuthorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaperDetailAuthorViewHolder = PaperDetailAuthorViewHolder(parent.inflate(R.layout.row_talk_detail_speakers_item))

    override fun getItemCount(): Int = authors.size

    override fun onBindViewHolder(holder: PaperDetailAuthorViewHolder, position: Int) {
        holder.bind(authors[position])
    }

    /**
     * Reads the same list the rows are bound from, so an index outside 0 until authors.size throws
     * IndexOutOfBoundsException.
     */
    fun getItemAt(index: Int): AuthorDTOLocal {
        return authors[index]
    }

}
