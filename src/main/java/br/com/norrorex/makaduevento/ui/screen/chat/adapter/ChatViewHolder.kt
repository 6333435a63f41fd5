/*
 * One chat message: the user's own messages sit on the right, the partner's on the left, each in
 * its own colour.
 */
package br.com.norrorex.makaduevento.ui.screen.chat.adapter

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.data.model.backendDTO.response.chat.ChatMessageDTOLocal

class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(message: ChatMessageDTOLocal) {
        val body = itemView.findViewById<TextView>(R.id.tv_chat_message_body)
        body.text = message.messageBody
        (itemView as LinearLayout).gravity = if (message.sentByMe) Gravity.END else Gravity.START
        body.setBackgroundColor(itemView.resources.getColor(
                if (message.sentByMe) R.color.social_chat_sent else R.color.social_chat_received))
    }
}
