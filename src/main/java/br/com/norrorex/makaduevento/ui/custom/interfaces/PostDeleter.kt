/*
 * View callbacks for the outcome of deleting a post or sending a message.
 */
package br.com.norrorex.makaduevento.ui.custom.interfaces

interface PostDeleter {

    fun showMessagePostDeleted(index: Int)
    fun showMessagePostNotDeleted()
    fun reportNotSentMessage()
    fun reportSentMessage()

}
