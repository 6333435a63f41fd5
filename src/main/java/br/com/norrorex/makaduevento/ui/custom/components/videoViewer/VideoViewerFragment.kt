/*
 * Plays one video in an ExoPlayer view. The content id comes from the fragment's arguments, the
 * presenter looks up that content in Realm, and the content's url is played. The presenter is
 * created and started in onCreateView so Realm is open before onActivityCreated needs it. The
 * player is built in onActivityCreated, once the view exists. In onDestroyView the player is
 * released and the presenter is finished.
 */
package br.com.norrorex.makaduevento.ui.custom.components.videoViewer

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.data.model.backendDTO.response.MediaDTOLocal
import br.com.norrorex.makaduevento.data.model.backendDTO.response.content.ContentLocal
import br.com.norrorex.makaduevento.utils.FRAG_VIDEO_VIEWER_VIEW
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.snack

import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.SimpleExoPlayerView
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util

/**
 * A simple [Fragment] subclass.
 * Use the [VideoViewerFragment.getInstance] factory method to
 * create an instance of this fragment.
 *
 */
class VideoViewerFragment : BaseFragment(), VideoViewerViewContract {
    override fun returnTag(): String {
        return FRAG_VIDEO_VIEWER_VIEW
    }
    override fun returnContext(): Context {
        return defaultContext()
    }


    /**
     * Set in onCreateView. onDestroyView checks that it is initialized before calling onFinish on
     * it.
     */
    lateinit var videoViewerPresenter: VideoViewerPresenterContract

    override fun setPresenter(presenter: VideoViewerPresenterContract) {
        videoViewerPresenter = presenter
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        rootView = inflater.inflate(
                R.layout.fragment_video_viewer,
                container, false)
    }


    lateinit var media : MediaDTOLocal
    /**
     * Assigned by initVideo and released in onDestroyView. playMedia must not run before initVideo
     * has set it.
     */
    lateinit var simpleExoPlayer: SimpleExoPlayer

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The presenter must be started here: its onStart opens the Realm that loadContent queries
        // in onActivityCreated.
        setPresenter(VideoViewerPresenter())
        videoViewerPresenter.onStart()

        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs after onCreateView because initVideo reads view!!, and that is only non-null
        // once onCreateView has returned a view.
        val dataSourceFactory = initVideo()
        // If there is no "contentId" string argument, such as after getInstance() with no bundle,
        // only a snackbar is shown. The player is still created and gets released normally.
        arguments?.getString("contentId")?.let {
            playMedia(videoViewerPresenter.loadContent(it), dataSourceFactory)
        } ?: rootView.snack("content null")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // the player made for this view in onActivityCreated goes with it
        simpleExoPlayer.release()
        // Guards against the property still being unset when onDestroyView runs.
        if (this::videoViewerPresenter.isInitialized) {
            videoViewerPresenter.onFinish()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param bundle arguments.
         * @return A new instance of fragment VideoViewerFragment.
         */
        fun getInstance(bundle: Bundle? = null) =
                VideoViewerFragment().apply {
                    // A null bundle leaves arguments unset, which sends onActivityCreated down the
                    // snackbar path.
                    bundle?.let{this.arguments = it}
                }
    }

    /**
     * Builds the player and attaches it to the layout's player view, then returns a data source
     * factory for playMedia. The same bandwidth meter feeds adaptive track selection and the data
     * source, so download throughput informs the choice of track.
     */
    private fun initVideo(): DefaultDataSourceFactory {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(returnContext(), trackSelector)
        // view!! throws if this is called before the fragment has a view.
        val playerView = view!!.findViewById<SimpleExoPlayerView>(R.id.sepv_media_video_player)
        playerView.player = simpleExoPlayer
        return DefaultDataSourceFactory(returnContext(),
                Util.getUserAgent(returnContext(), "br.com.norrorex.makaduevento"), bandwidthMeter)
    }

    /**
     * ExtractorMediaSource plays a single progressive media file from the content's url. Setting
     * playWhenReady starts playback as soon as enough is buffered.
     */
    fun playMedia(media: ContentLocal, dataSourceFactory: DefaultDataSourceFactory) {
        val videoSource = ExtractorMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(media.url))
        simpleExoPlayer.prepare(videoSource)
        simpleExoPlayer.playWhenReady = true
    }



}
