/*
 * Decodes, re-encodes and saves bitmaps. Two helpers create uniquely named empty .jpg files, one
 * under the external storage root and one in the app's external Pictures directory. persistImage
 * writes a quality-80 JPEG into a file of the first kind.
 */
package br.com.norrorex.makaduevento.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Decodes the stream, re-encodes the result as PNG into memory, then decodes those bytes again to
 * return a new Bitmap; if the stream can't be decoded, decodeStream gives null and the compress
 * call throws.
 */
fun decodeSampledBitmapFromInputStream(inputStream: InputStream, quality: Int): Bitmap {
    val bitmap = BitmapFactory.decodeStream(inputStream)
    val baos = ByteArrayOutputStream()
    bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos)
    return BitmapFactory.decodeStream(ByteArrayInputStream(baos.toByteArray()))
}

@Throws(IOException::class)
fun createImageFile(context: Context): File {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val imageFileName = "IMG_" + timeStamp
    // createTempFile adds generated digits between prefix and suffix, so two calls within the same
    // second still get distinct files.
    return File.createTempFile(
        imageFileName, /* prefix */
        ".jpg", /* suffix */
        Environment.getExternalStorageDirectory()/* directory */
    )
}

fun persistImage(bmp: Bitmap, context: Context): File {
    val file = createImageFile(context)
    val os: OutputStream = FileOutputStream(file)
    bmp.compress(Bitmap.CompressFormat.JPEG, 80, os)
    os.flush()
    os.close()
    return file
}

/**
 * Needed because this extension and the top-level persistImage both compile to a static
 * persistImage(Bitmap, Context).
 */
@JvmName("persistImageExt")
fun Bitmap.persistImage(context: Context): File = persistImage(this, context)

@Throws(IOException::class)
fun createImageFileForCamera(context: Context): File {
    // Create an image file name
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
    val imageFileName = "IMG_" + timeStamp + "_"
    // If getExternalFilesDir returns null, createTempFile falls back to the system's default temp
    // directory.
    return File.createTempFile(
        imageFileName, /* prefix */
        ".jpg", /* suffix */
        context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) /* directory */
    )
}

@JvmName("createImageFileForCameraExt")
fun Context.createImageFileForCamera(): File = createImageFileForCamera(this)
