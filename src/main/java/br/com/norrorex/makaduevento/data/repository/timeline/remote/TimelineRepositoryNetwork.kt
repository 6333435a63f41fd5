/*
 * Sends timeline and carousel requests for one Context. Each call runs on the IO scheduler and
 * delivers its result on the Android main thread to consumer objects that update the
 * TimelineViewContract. One Retrofit service and one ProgressDialog are built in init and shared
 * by every request, so consumers of overlapping calls work on the same dialog.
 */
package br.com.norrorex.makaduevento.data.repository.timeline.remote

import android.app.ProgressDialog
import android.content.Context

import br.com.norrorex.makaduevento.data.remote.consumer.DefaultConsumerOnError
import br.com.norrorex.makaduevento.data.remote.consumer.buildRetrofitServiceInstance
import br.com.norrorex.makaduevento.data.repository.timeline.remote.loadMore.LoadMoreConsumer
import br.com.norrorex.makaduevento.data.repository.timeline.remote.loadMore.LoadMoreConsumerOnError
import br.com.norrorex.makaduevento.ui.screen.mainActivity.timeline.TimelineViewContract

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TimelineRepositoryNetwork(val context: Context) {

    val api: TimelineRetrofitInterface
    /**
     * Created with the constructor's Context, so it belongs to that Context's lifetime.
     */
    val progressDialog: ProgressDialog

    init {
        this.api = context.buildRetrofitServiceInstance(TimelineRetrofitInterface::class.java)
        this.progressDialog = ProgressDialog(context)
    }

    /**
     * skip and take are sent as query parameters. The lock flag is true only for a first page with
     * no cache. For example, skip=0 and haveCache=false give true, while skip=20 or haveCache=true
     * give false.
     */
    fun loadMore(eventId: String, skip: Int, take: Int, timeline: TimelineViewContract, haveCache: Boolean) {
        val map = HashMap<String, Int>()
        map["skip"] = skip
        map["take"] = take

        this.api
                .loadMoreEvent(eventId, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadMoreConsumer(timeline, progressDialog, if (skip == 0 && !haveCache) true else false),
                        LoadMoreConsumerOnError(timeline.getRootView(), progressDialog, if (skip == 0 && !haveCache) true else false))
    }

    /**
     * Carousel loads always pass false as the lock flag, so they never lock the screen.
     */
    fun loadCarouselEvent(selectedEventId: String, timeline: TimelineViewContract) {
        this.api
                .loadCarouselEvent(selectedEventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadCarouselConsumer(progressDialog, timeline, false),
                        DefaultConsumerOnError(timeline.getRootView(), progressDialog, false))
    }

    /**
     * Same flow as loadCarouselEvent but uses the institutions endpoint. Results also go to
     * setCarouselItems.
     */
    fun loadCarouselEntity(entityId: String, timeline: TimelineViewContract) {
        this.api
                .loadCarouselEntitity(entityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoadCarouselConsumer(progressDialog, timeline, false),
                        DefaultConsumerOnError(timeline.getRootView(), progressDialog, false))
    }

}
