/*
 * Full-screen splash that asks its presenter to load the white label when started, then waits
 * before letting the presenter pick the next screen. The activity is both the view and the context
 * given to SplashScreenPresenter. The presenter must be set in onCreate before onStart uses it. A
 * second delayed task shows a progress bar if loading runs long.
 */
package br.com.norrorex.makaduevento.ui.screen.splashScreen

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.Toast

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseActivity
import br.com.norrorex.makaduevento.utils.show

class SplashScreenActivity : BaseActivity(), SplashScreenActivityViewContract {

    /**
     * Milliseconds; the progress bar appears after twice this, 4000 ms, and forwarding waits this
     * long after loading.
     */
    private val SPLASH_DELAY = 2000L

    lateinit var splashScreenPresenter: SplashScreenPresenterContract

    // Runs the delayed tasks; onStop drops them and onStart loads and posts them again.
    private val handler = Handler()

    override fun activityName(): String {
        return SplashScreenActivity::class.java.simpleName
    }

    override fun hasBackButton(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_splash_screen)

        setPresenter(SplashScreenPresenter(this, this))
    }

    override fun onStart() {
        super.onStart()

        // Shows the loading indicator if the white label takes too long to load
        handler.postDelayed(
                {
                    val pb = findViewById<ProgressBar>(R.id.pb_stuck_loading)
                    pb.show()
                }, SPLASH_DELAY * 2
        )

        splashScreenPresenter.getWhiteLabel(this)
    }

    override fun onStop() {
        super.onStop()
        handler.removeCallbacksAndMessages(null)
    }

    override fun setPresenter(presenter: SplashScreenPresenterContract) {
        this.splashScreenPresenter = presenter
    }

    /**
     * Runs foward 2000 ms after the load is reported, so the splash stays visible at least that
     * long.
     */
    override fun onWhiteLabelLoaded() {
        handler.postDelayed(
                { this.splashScreenPresenter.foward() },
                SPLASH_DELAY
        )
    }

    override fun returnContext(): Context {
        return this@SplashScreenActivity
    }

    override fun onError(text: String) {
        val msg = Toast.makeText(this, text, Toast.LENGTH_SHORT)
        msg.show()
    }

}
