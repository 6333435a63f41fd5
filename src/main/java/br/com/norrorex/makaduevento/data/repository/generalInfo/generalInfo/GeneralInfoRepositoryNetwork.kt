/*
 * Issues the general-info GET through a Retrofit service, running on the IO scheduler and
 * delivering on the main thread. A success consumer shows and caches the results, and an error
 * consumer handles failures. Each instance builds its own API service and ProgressDialog and hands
 * that same dialog to both consumers of every call. The two load methods differ only in endpoint
 * and in which id is sent.
 */
package br.com.norrorex.makaduevento.data.repository.generalInfo.generalInfo

import android.app.ProgressDialog
import android.content.Context
import android.view.ViewGroup

import br.com.norrorex.makaduevento.data.model.localStorage.GeneralInfoDTOLocal
import br.com.norrorex.makaduevento.data.remote.consumer.DefaultWrapperGET
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.generalInfo.generalInfo.loadFromNetwork.GeneralInfoConsumerOnError
import br.com.norrorex.makaduevento.data.repository.generalInfo.generalInfo.loadFromNetwork.GeneralInfoConsumerOnSuccess
import br.com.norrorex.makaduevento.ui.screen.mainActivity.generalInfo.GeneralInfoViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GeneralInfoRepositoryNetwork(
    val viewGroup: ViewGroup,
    val context: Context
) {

    private val generalInfoAPI = context.buildRetrofitServiceInstance(GeneralInfoRetrofitInterface::class.java)
    /**
     * One dialog per repository instance, shared by both consumers of each request made through
     * it.
     */
    private val progressDialog = ProgressDialog(context)

    fun loadEventGeneralInfo(
        eventId: String,
        generalInfoType: String,
        lockScreen: Boolean,
        viewContract: GeneralInfoViewContract
    ) {
        // Path order is owner id, then general-info type id.
        generalInfoAPI.generalInfoEvent(eventId, generalInfoType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                GeneralInfoConsumerOnSuccess<DefaultWrapperGET<ArrayList<GeneralInfoDTOLocal>>>(eventId, generalInfoType,
                    viewContract, progressDialog, lockScreen)
                ,
                GeneralInfoConsumerOnError(viewGroup, progressDialog)

            )
    }

    fun loadInstitutionGeneralInfo(
        institutionId: String,
        generalInfoType: String,
        lockScreen: Boolean,
        viewContract: GeneralInfoViewContract
    ) {
        generalInfoAPI.generalInfoInstitution(institutionId, generalInfoType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                GeneralInfoConsumerOnSuccess<DefaultWrapperGET<ArrayList<GeneralInfoDTOLocal>>>(
                    institutionId,
                    generalInfoType,
                    viewContract,
                    progressDialog,
                    lockScreen
                )
                ,
                GeneralInfoConsumerOnError(viewGroup, progressDialog)

            )
    }

}
