package br.com.norrorex.makaduevento

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import br.com.norrorex.makaduevento.ui.screen.splashScreen.SplashScreenActivity
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README), not a test of the suite: opens the launcher activity against the
 * backend stand-in with the data file given by -Dstart.data (default stubs/backend/sample-data.json),
 * follows the screens the app opens by itself, prints each and saves a screenshot of it under
 * target/screens/.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {

    @Test
    fun start() {
        startBackend(File(System.getProperty("start.data", "stubs/backend/sample-data.json")).readText())
        val screens = File("target/screens").apply { mkdirs() }
        var activity: Activity = launch(SplashScreenActivity::class.java)
        var n = 1
        while (true) {
            idleFor(1000)
            val file = File(screens, "%02d-%s.png".format(n++, activity.javaClass.simpleName))
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screen: ${activity.javaClass.simpleName} (screenshot $file)")
            activity = try { follow(timeoutMs = 8000) } catch (e: IllegalStateException) { break }
        }
        println("The app rests on ${activity.javaClass.simpleName}.")
    }
}
