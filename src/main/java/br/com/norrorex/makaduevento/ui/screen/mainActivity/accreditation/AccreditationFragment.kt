/*
 * Shows either an accreditation QR code or a form for requesting accreditation under another
 * email, and lets the presenter pick which. The presenter is set in onCreate and started in
 * onViewCreated, where it calls back into buildQRCode or buildRequestScreen. The layout comes from
 * setView and is reached through rootView and getRoot. A click on the alternative email button
 * passes the typed email to the presenter once the form's fields are filled.
 */
package br.com.norrorex.makaduevento.ui.screen.mainActivity.accreditation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.base.BaseFragment
import br.com.norrorex.makaduevento.ui.custom.interfaces.ClickTracked
import br.com.norrorex.makaduevento.utils.defaultContext
import br.com.norrorex.makaduevento.utils.fieldsAreFilled
import br.com.norrorex.makaduevento.utils.hide
import br.com.norrorex.makaduevento.utils.show
import br.com.norrorex.makaduevento.utils.snack

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

import kotlinx.android.synthetic.main.fragment_accreditation.*

/**
 * A simple [Fragment] subclass.
 */
class AccreditationFragment : BaseFragment(), AccreditationViewContract, ClickTracked {
    // Assigned in onViewCreated, after the presenter has started.
    override lateinit var firebaseAnalytics: FirebaseAnalytics
    // Set in onCreate through setPresenter, so it is ready before onViewCreated uses it.
    lateinit var accreditationPresenter: AccreditationPresenterContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPresenter(AccreditationPresenter(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Returns the view that setView handed to setRootView rather than inflating one here.
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after the view exists, because the presenter immediately calls buildQRCode or
        // buildRequestScreen, and both touch the layout's views.
        accreditationPresenter.onStart()
        inc_btn_alternative_email.setOnClickListener(this)

        firebaseAnalytics = FirebaseAnalytics.getInstance(returnContext())
    }

    override fun showErrorMessage() {
        snack(rootView, getString(R.string.str_message_error_email_accreditation_not_found))
    }

    override fun buildRequestScreen() {
        // The included button's icon is hidden and its label is replaced below, so the same
        // include reads as a request button.
        hide(inc_btn_alternative_email.findViewById<ImageView>(R.id.iv_default))
        hide(tv_message_ok)
        hide(iv_qr_code)

        show(tv_message_nok)
        show(tiet_email_accreditation)
        show(til_email_accreditation)
        show(inc_btn_alternative_email)

        inc_btn_alternative_email.findViewById<TextView>(R.id.tv_default).setText(R.string.str_request_accreditation)
    }


    override fun buildQRCode(data: String) {
        hide(inc_btn_alternative_email)
        hide(tv_message_nok)
        hide(tiet_email_accreditation)
        hide(til_email_accreditation)

        show(tv_message_ok)
        show(iv_qr_code)

        val writer = QRCodeWriter()
        // The encoder is asked for a 300 by 300 matrix, the same size as the bitmap below, so each
        // pixel maps to one cell: a set cell becomes black and an unset one white.
        val bitMatrix = writer.encode(data, BarcodeFormat.QR_CODE, 300, 300)

        // RGB_565 has no alpha channel, which is enough for a plain black and white image.
        val bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.RGB_565)
        for (x in 0 until 300) {
            for (y in 0 until 300) {
                bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.WHITE)
            }
        }
        iv_qr_code.setImageBitmap(bmp)
    }

    override fun getRoot(): ViewGroup {
        return fl_accreditation_root
    }

    override fun setView(inflater: LayoutInflater, container: ViewGroup?) {
        val view = inflater.inflate(R.layout.fragment_accreditation, container, false)
        setRootView(view)
    }

    override fun callOnclick(v: View?) {
        when (v?.id) {
            br.com.norrorex.makaduevento.sbc.R.id.inc_btn_alternative_email -> {
                // The email is sent only when fieldsAreFilled accepts the root's fields.
                if (fieldsAreFilled(getRoot(), returnContext()))
                    accreditationPresenter.checkSecondaryEmail(tiet_email_accreditation.text.toString())
            }
        }
    }

    override fun returnContext(): Context {
        return defaultContext(this)
    }

    override fun setPresenter(presenter: AccreditationPresenterContract) {
        this.accreditationPresenter = presenter
    }

    override fun returnTag(): String {
        return "frag_accreditation_view"
    }

    companion object {
        fun getInstance(bundle: Bundle? = null): AccreditationFragment {
            val fragment = AccreditationFragment()

            // Arguments stay unset when no bundle is given.
            if (bundle != null)
                fragment.arguments = bundle

            return fragment
        }
    }
}
