/*
 * Loads a hamburger menu for either an event or an institution through a Retrofit service, running
 * each request on the RxJava IO scheduler and handling the result on the Android main thread. Both
 * loaders pass the requested id and the view contract to the success consumer, and the view
 * contract's root to the error consumer. The view contract must already supply a context when this
 * object is constructed, because the service and the dialog are built in property initializers.
 */
package br.com.norrorex.makaduevento.data.remote.repository.hamburguer.loadMenuConsumer

import android.app.ProgressDialog

import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer.HamburguerLoadConsumer
import br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer.HamburguerLoadConsumerOnError
import br.com.norrorex.makaduevento.data.repository.hamburguer.remote.loadMenuConsumer.HamburguerRetrofitInterface
import br.com.norrorex.makaduevento.ui.screen.mainActivity.hamburguer.HamburguerViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HamburguerRepositoryNetwork(val viewContract: HamburguerViewContract) {
    private val hamburguerAPI: HamburguerRetrofitInterface = buildRetrofitServiceInstance(viewContract.returnContext(), HamburguerRetrofitInterface::class.java)
    /**
     * One dialog is created per repository and handed to both consumers, so every menu request
     * made through this instance drives the same dialog.
     */
    private val progressDialog = ProgressDialog(viewContract.returnContext())

    fun loadEventMenu(eventId: String) {
        hamburguerAPI.loadMenuEvent(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        HamburguerLoadConsumer(eventId, viewContract, progressDialog),
                        HamburguerLoadConsumerOnError(viewContract.root, progressDialog)
                )
    }

    /**
     * Same pipeline as loadEventMenu, but calls the institution endpoint and passes the
     * institution id where the event id would go.
     */
    fun loadInstitutionMenu(institutionId: String) {
        hamburguerAPI.loadMenuInstitution(institutionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        HamburguerLoadConsumer(institutionId, viewContract, progressDialog),
                        HamburguerLoadConsumerOnError(viewContract.root, progressDialog)
                )
    }
}
