package br.com.norrorex.makaduevento.ui.custom.components.toolbarCounter

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat

import br.com.norrorex.makaduevento.R

/**
 * Badge drawn over a toolbar icon (a layer of a LayerDrawable): a filled circle in the upper right
 * corner holding the count. Nothing is drawn while the count is empty or "0".
 */
class CountDrawable(context: Context) : Drawable() {

    private val badgePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textRect = Rect()
    private var count = ""
    private var willDraw = false

    init {
        badgePaint.color = ContextCompat.getColor(context.applicationContext, R.color.colorAccent)
        badgePaint.style = Paint.Style.FILL

        textPaint.color = ContextCompat.getColor(context.applicationContext, R.color.white)
        textPaint.typeface = Typeface.DEFAULT_BOLD
        textPaint.textSize = 12f * context.resources.displayMetrics.scaledDensity
        textPaint.textAlign = Paint.Align.CENTER
    }

    override fun draw(canvas: Canvas) {
        if (!willDraw) return

        val bounds = bounds
        val width = (bounds.right - bounds.left).toFloat()
        val height = (bounds.bottom - bounds.top).toFloat()

        // Circle in the upper right quarter of the icon
        val radius = Math.max(width, height) / 2 / 2
        val centerX = width - radius - 1 + 5
        val centerY = radius - 5
        canvas.drawCircle(centerX, centerY, radius + 5.5f, badgePaint)

        textPaint.getTextBounds(count, 0, count.length, textRect)
        val textHeight = (textRect.bottom - textRect.top).toFloat()
        val textY = centerY + textHeight / 2f
        canvas.drawText(if (count.length > 2) "99+" else count, centerX, textY, textPaint)
    }

    fun setCount(count: String) {
        this.count = count

        // Only draws a badge when there is something to count
        willDraw = !count.equals("0", ignoreCase = true) && count.isNotBlank()
        invalidateSelf()
    }

    override fun setAlpha(alpha: Int) {
        // do nothing
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // do nothing
    }

    override fun getOpacity(): Int = PixelFormat.UNKNOWN
}
