/*
 * Fetches content lists for an event or institution and adds or removes items in a user's library
 * through a Retrofit service. Each request runs on the io scheduler and delivers on the Android
 * main thread. List results go to GetEventContentConsumer and failures to DefaultConsumerOnError,
 * while library changes only log their outcome.
 */
package br.com.norrorex.makaduevento.data.repository.content.remote

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.content.remote.getEventContent.GetEventContentConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.content.ContentViewContract
import br.com.norrorex.makaduevento.utils.logD

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ContentRepositoryNetwork(val viewGroup: ViewGroup, val context: Context) {

    val api = buildRetrofitServiceInstance(context, ContentRetrofitRepository::class.java)
    /**
     * One dialog per repository, handed to the success and error consumers of every list fetch, so
     * overlapping fetches share it.
     */
    val progressDialog = ProgressDialog(context)

    fun getEventContent(viewContract: ContentViewContract, eventId: String, lockScreen: Boolean) {
        api.getContentEvent(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetEventContentConsumer(viewContract, progressDialog, eventId, lockScreen), DefaultConsumerOnError(viewGroup, progressDialog, lockScreen))
    }

    /**
     * Reuses the event consumer, so institution content is stored with the institution id as its
     * eventId.
     */
    fun getInstitutionContent(viewContract: ContentViewContract, institutionId: String, lockScreen: Boolean) {
        api.getContentInstitution(institutionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetEventContentConsumer(viewContract, progressDialog, institutionId, lockScreen), DefaultConsumerOnError(viewGroup, progressDialog, lockScreen))
    }

    fun addContentToLibrary(userId: String, contentId: String) {
        // Sent as the request body with a single mediaId entry; the caller gets no result back,
        // only a debug log.
        val params = HashMap<String, String>()
        params["mediaId"] = contentId

        api.addToLibrary(userId, params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logD("addContentToLibrary OK") }, { error -> logD("addContentToLibrary error") })
    }

    fun removeContentFromLibrary(userId: String, contentId: String) {
        api.removeFromLibrary(userId, contentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logD("removeContentFromLibrary OK") }, { error -> logD("removeContentFromLibrary error") })
    }
}
