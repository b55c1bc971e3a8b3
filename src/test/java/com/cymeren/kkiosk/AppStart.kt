package com.cymeren.kkiosk

import android.graphics.Bitmap
import android.graphics.Canvas
import com.cymeren.kkiosk.screens.main.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start: starts the local stand-in server and points the app at it (kkiosk.server),
 * launches the app from its launcher activity, prints the texts of the screen
 * shown (and of a dialog over it) and writes a screenshot of it (system property kkiosk.screenshot, default
 * target/screenshot.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    /**
     * One server per test instance; tearDown stops it and clears kkiosk.server, so each test gets
     * its own server.
     */
    private val server = AuthTestSupport.startServer()

    @After
    fun tearDown() = AuthTestSupport.stop(server)

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView.rootView
        val texts = AuthTestSupport.texts(root)
        texts.forEach { println("screen: $it") }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            AuthTestSupport.texts(dialog.window!!.decorView).forEach { println("dialog: $it") }
        }

        // setup() has laid out the decor view, so width and height are non-zero here; createBitmap
        // throws on a zero size.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(System.getProperty("kkiosk.screenshot", "target/screenshot.png"))
        file.parentFile?.mkdirs()
        // PNG is lossless, so the quality argument of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
        // Asserted last, so the texts and the screenshot are written even when the screen shows no
        // text.
        assertTrue(texts.isNotEmpty())
    }
}
