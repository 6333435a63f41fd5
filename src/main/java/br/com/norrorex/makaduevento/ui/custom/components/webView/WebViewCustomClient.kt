/*
 * Declares a WebViewClient subclass with no overrides, so default page handling applies.
 */
package br.com.norrorex.makaduevento.ui.custom.components.webView

import android.webkit.WebViewClient

class WebViewCustomClient : WebViewClient()
