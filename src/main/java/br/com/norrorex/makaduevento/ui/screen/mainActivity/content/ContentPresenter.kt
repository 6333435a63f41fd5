/*
 * Serves the fragment's loads by creating a new ContentRepository per call and passing it the id
 * and the view contract; the list it returns goes straight back to the caller. onStart and
 * onFinish do nothing.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.content

import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.data.repository.content.ContentRepository

class ContentPresenter(
    val viewContract: ContentViewContract
) : ContentPresenterContract {

    override fun onStart() {}

    override fun onFinish() {}

    override fun loadInstitutionContent(institutionId: String): List<ContentLocal> {
        return ContentRepository().loadInstitutionContent(institutionId, viewContract)
    }

    override fun loadEventContent(eventId: String): List<ContentLocal> {
        return ContentRepository().loadEventContent(eventId, viewContract)
    }
}
