/*
 * Declares the two loads ContentFragment calls, by institution id or by event id, each returning
 * the content list directly rather than through a callback.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content

import br.com.norrorex.makaduevento.base.BasePresenterContract
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal

interface ContentPresenterContract : BasePresenterContract {
    fun loadInstitutionContent(institutionId: String): List<ContentLocal>
    fun loadEventContent(eventId: String): List<ContentLocal>
}
