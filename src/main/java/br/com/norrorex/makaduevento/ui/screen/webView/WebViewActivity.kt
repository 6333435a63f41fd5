/*
 * Shows a web page in a full-screen WebView. onCreate reads the address from the "webViewUrl"
 * intent extra, turns on JavaScript and zoom controls, and registers the activity as the download
 * listener. The back key walks back through the page history before closing the screen, and each
 * download is handed to another app as a view intent for its URL.
 */
package br.com.norrorex.makaduevento.ui.screen.webView

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.webkit.DownloadListener

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.custom.components.webView.WebViewCustomClient

import kotlinx.android.synthetic.main.activity_web_view.*

class WebViewActivity : AppCompatActivity(), DownloadListener {


    // The lint warning for enabling JavaScript is silenced here; the custom client is set before
    // loadUrl, so it sees the first navigation.
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val webViewUrl = intent.getStringExtra("webViewUrl")

        wv_generic.webViewClient = WebViewCustomClient()
        wv_generic.settings.javaScriptEnabled = true
        wv_generic.settings.builtInZoomControls = true
        wv_generic.settings.displayZoomControls = true
        wv_generic.isVerticalScrollBarEnabled = true
        wv_generic.loadUrl(webViewUrl)
        wv_generic.setDownloadListener(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Back steps through the WebView history first and finishes the activity only
                    // when there is no earlier page.
                    if (wv_generic.canGoBack()) {
                        wv_generic.goBack()
                    } else {
                        finish()
                    }
                    // Returning true consumes the key, so the superclass does not also handle back
                    // and close the activity.
                    return true
                }
            }

        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // Nothing is downloaded here; only the URL is passed on, to whichever app handles
        // ACTION_VIEW for it.
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

}
