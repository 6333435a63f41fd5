/*
 * Messages of one chat, oldest first; setItems replaces them all.
 */
package br.com.norrorex.makaduevento.ui.screen.chat.adapter

import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseAdapter
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal
import br.com.norrorex.makaduevento.utils.inflate

/**
 * items is the caller's list, changed in place by setItems.
 */
class ChatAdapter(val items: MutableList<ChatMessageDTOLocal>) : BaseAdapter<ChatViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        return ChatViewHolder(parent.inflate(R.layout.row_chat_message_item))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Replaces every message and redraws all rows; an empty data clears the chat.
     */
    fun setItems(data: List<ChatMessageDTOLocal>) {
        // Clearing first leaves no old message behind. If data is the same list object as items,
        // this also empties data, and the result is empty.
        items.clear()
        items.addAll(data)
        // A full refresh, because the new list can differ from the old one in size and in every
        // position.
        notifyDataSetChanged()
    }
}
