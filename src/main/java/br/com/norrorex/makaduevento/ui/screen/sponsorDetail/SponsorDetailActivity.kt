/*
 * Shows one sponsor of the selected event: banner, presentation, level, name and social link
 * icons. onCreate builds the toolbar, creates a SponsorDetailPresenter, and opens it with onStart.
 * It then asks the presenter to load the sponsor named by the sponsorId extra, so cached data may
 * appear at once. The presenter calls back into updateScreen, and onDestroy closes it.
 */
package br.com.norrorex.makaduevento.ui.screen.sponsorDetail

import android.content.Context
import android.os.Bundle
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.Toolbar
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.data.model.backendDTO.response.sponsor.SponsorDTOLocal
import br.com.norrorex.makaduevento.services.providers.getSelectedEventId
import br.com.norrorex.makaduevento.utils.loadImage
import br.com.norrorex.makaduevento.utils.setLinkOrHide

class SponsorDetailActivity : BaseActivity(), SponsorDetailViewContract {

    override fun getRoot(): ViewGroup {
        return findViewById<CoordinatorLayout>(R.id.cl_sponsor_detail_root)
    }

    override fun activityName(): String {
        return SponsorDetailActivity::class.java.simpleName
    }

    override fun hasBackButton(): Boolean {
        return true
    }

    lateinit var sponsorDetailPresenter: SponsorDetailPresenterContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_sponsor)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_sponsor))
        supportActionBar?.title = ""

        setActionBarBackArrow()

        setPresenter(SponsorDetailPresenter(this))

        val sponsorId = intent.getStringExtra("sponsorId")

        // Must precede loadSponsor, because the presenter's query uses the Realm that onStart
        // opens.
        sponsorDetailPresenter.onStart()

        // The event id comes from the stored selection, not the intent, and scopes the sponsor
        // lookup together with sponsorId.
        val eventId = returnContext().getSelectedEventId()

        sponsorDetailPresenter.loadSponsor(eventId, sponsorId)
    }

    override fun onDestroy() {
        // The presenter is lateinit, so this check keeps onFinish from running when onCreate
        // stopped before setPresenter.
        if (this::sponsorDetailPresenter.isInitialized) {
            sponsorDetailPresenter.onFinish()
        }
        super.onDestroy()
    }

    override fun returnContext(): Context {
        return this@SponsorDetailActivity
    }

    override fun setPresenter(presenter: SponsorDetailPresenterContract) {
        this.sponsorDetailPresenter = presenter
    }

    /**
     * Reports false once onDestroy has run, since isDestroyed turns true then.
     */
    override fun isActivityRunning(): Boolean {
        return !isDestroyed
    }

    /**
     * Every field is set, not appended, so a later call with the same sponsor simply replaces what
     * an earlier cached call showed.
     */
    override fun updateScreen(sponsor: SponsorDTOLocal) {

        sponsor.bannerDetailPictureUrl.loadImage(findViewById<ImageView>(R.id.iv_sponsor_banner_image), returnContext())

        findViewById<TextView>(R.id.tv_presentation_sponsor_detail).text = sponsor.presentation

        findViewById<TextView>(R.id.tv_sponsor_level_detail).text = sponsor.sponsorLevel

        findViewById<TextView>(R.id.tv_sponsor_name_detail).text = sponsor.name

        // Each social link icon is hidden when its link is empty
        findViewById<ImageView>(R.id.iv_sponsor_facebook_link).setLinkOrHide(sponsor.facebookLink, returnContext())
        findViewById<ImageView>(R.id.iv_sponsor_google_plus_link).setLinkOrHide(sponsor.googlePlusLink, returnContext())
        findViewById<ImageView>(R.id.iv_sponsor_instagram_link).setLinkOrHide(sponsor.instagramLink, returnContext())
        findViewById<ImageView>(R.id.iv_sponsor_twitter_link).setLinkOrHide(sponsor.twitterLink, returnContext())
        findViewById<ImageView>(R.id.iv_sponsor_linkedin_link).setLinkOrHide(sponsor.linkedinLink, returnContext())
        findViewById<ImageView>(R.id.iv_sponsor_generic_link).setLinkOrHide(sponsor.genericLink, returnContext())

    }

}
