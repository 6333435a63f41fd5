/*
 * View side of a chat list: the root view the chat repository shows its errors on.
 */
package br.com.norrorex.makaduevento.ui.screen.chatList

import android.view.ViewGroup

interface ChatListViewContract {
    val root: ViewGroup
}
