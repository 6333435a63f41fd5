/*
 * Decodes an image from a gallery stream off the main thread for the user profile screen. A
 * loading gif fills the ImageView while decoding runs. The view is held through a weak reference.
 */
package br.com.norrorex.makaduevento.services.background

import android.app.Activity
import android.graphics.Bitmap
import android.os.AsyncTask
import android.widget.ImageView

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.screen.userProfile.UserProfileViewContract
import br.com.norrorex.makaduevento.utils.decodeSampledBitmapFromInputStream

import com.bumptech.glide.Glide

import java.io.InputStream
import java.lang.ref.WeakReference

class LoadImageFromGallery(val contract: UserProfileViewContract,
                           val imageView: WeakReference<ImageView>,
                           val func: (bitmap: Bitmap) -> Unit): AsyncTask<InputStream, Void, Bitmap>(){

    override fun onPreExecute() {

        // Loading gif while the image is decoded
        Glide
                .with(contract.returnContext())
                .load(R.drawable.img_loading)
                .into(imageView.get()!!)
    }

    override fun doInBackground(vararg streams: InputStream): Bitmap {

        // Only the first stream passed to execute is read; any others are ignored.
        return decodeSampledBitmapFromInputStream(streams[0], 80)
    }

    override fun onPostExecute(result: Bitmap) {

        // Glide will not load into a destroyed Activity, so the bitmap is shown only while the
        // Activity is neither finishing nor destroyed.
        if(contract.returnContext() is Activity && (contract.returnContext() as Activity).isFinishing.not() && (contract.returnContext() as Activity).isDestroyed.not()){
            Glide.with(contract.returnContext())
                    .load(result)
                    .into(imageView.get()!!)
        }

        // The callback gets the bitmap even when the view was not updated.
        func(result)
    }
}
