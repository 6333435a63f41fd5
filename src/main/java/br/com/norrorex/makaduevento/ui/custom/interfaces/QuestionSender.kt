/*
 * Callbacks that tell a view whether sending a question succeeded or failed.
 */
package br.com.norrorex.makaduevento.ui.custom.interfaces

interface QuestionSender {

    fun onQuestionSent()

    fun onQuestionNotSent()

}
