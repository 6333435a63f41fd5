/*
 * Fetches sponsor lists for an event or an institution, and one sponsor's detail, from the
 * backend. Every request subscribes on the IO scheduler and observes on the main thread. Success
 * goes to a sponsor consumer and failure to DefaultConsumerOnError. Each consumer pair gets the
 * lockScreen flag and the same ProgressDialog.
 */
package br.com.norrorex.makaduevento.data.repository.sponsor.remote

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.sponsor.remote.getSponsorDetail.GetSponsorDetailConsumer
import br.com.norrorex.makaduevento.data.repository.sponsor.remote.getSponsors.GetSponsorConsumer
import br.com.norrorex.makaduevento.ui.screen.mainActivity.sponsors.SponsorViewContract
import br.com.norrorex.makaduevento.ui.screen.sponsorDetail.SponsorDetailViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SponsorRepositoryNetwork(val context: Context) {

    val api: SponsorRetrofitInterface = context.buildRetrofitServiceInstance(SponsorRetrofitInterface::class.java)
    /**
     * One dialog is shared by every call on this instance, so overlapping requests show and
     * dismiss the same dialog.
     */
    val progressDialog = ProgressDialog(context)



    fun getSponsorsEvent(eventId: String, lockScreen: Boolean, viewContract: SponsorViewContract) {

        api.getSponsorsEvent(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetSponsorConsumer(eventId, progressDialog, viewContract, lockScreen), DefaultConsumerOnError(viewContract.getRoot(), progressDialog, lockScreen))
    }

    /**
     * Same flow as getSponsorsEvent, with the institution id passed to GetSponsorConsumer in place
     * of the event id.
     */
    fun getSponsorsInstitution(institutionId: String, lockScreen: Boolean, viewContract: SponsorViewContract) {

        api.getSponsorsInstitution(institutionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GetSponsorConsumer(institutionId, progressDialog, viewContract, lockScreen), DefaultConsumerOnError(viewContract.getRoot(), progressDialog, lockScreen))
    }

    /**
     * Only sponsorId goes into the request. eventId is handed to GetSponsorDetailConsumer, which
     * stamps it on the response. lockScreen comes last here, unlike the list methods.
     */
    fun getSponsorDetail(eventId: String, sponsorId: String, viewContract: SponsorDetailViewContract, lockScreen: Boolean) {

        api.getSponsorDetail(sponsorId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                GetSponsorDetailConsumer(eventId, progressDialog, viewContract, lockScreen),
                DefaultConsumerOnError(viewContract.getRoot(), progressDialog, lockScreen)
            )
    }
}
