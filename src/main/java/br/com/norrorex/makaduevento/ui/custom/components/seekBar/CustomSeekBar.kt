/*
 * A SeekBar that also draws its current value as bold, white, centred text over the thumb. The
 * paint is set up once in init, and onDraw draws the text after the normal SeekBar drawing. The
 * text's x position follows the track and is shifted by part of the thumb size so it stays over
 * the thumb from one end of the bar to the other.
 */
package br.com.norrorex.makaduevento.ui.custom.components.seekBar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.SeekBar

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.utils.logD

class CustomSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.seekBarStyle)
    : SeekBar(context, attrs, defStyleAttr) {

    private val mTextPaint = TextPaint()
    private val mThumbSize = resources.getDimensionPixelSize(R.dimen.thumb_size)

    init {
        mTextPaint.color = Color.WHITE
        mTextPaint.textSize = resources.getDimensionPixelSize(R.dimen.thumb_text_size).toFloat()
        mTextPaint.typeface = Typeface.DEFAULT_BOLD
        mTextPaint.textAlign = Paint.Align.CENTER
    }

    @Synchronized
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The value shown is progress divided by ten, as a Double string: progress 25 shows "2.5"
        // and 30 shows "3.0".
        val text = (progress.toDouble() / 10).toString()

        val textBounds = Rect()
        mTextPaint.getTextBounds(text, 0, text.length, textBounds)

        // These use the view's own thumbOffset property, because the local val thumbOffset
        // declared below only shadows it from that line on.
        val leftPadding = paddingLeft - thumbOffset
        val rightPadding = paddingRight - thumbOffset

        val trackWidth = width - leftPadding - rightPadding
        val percent = progress.toFloat() / max

        // The shift goes from half a thumb to the right at progress 0 to half a thumb to the left
        // at max. With a 40 px thumb and percent 0.25, it is (0.5 - 0.25) * 40 = 10 px to the
        // right.
        val relativeShift = 0.5f - percent
        val thumbOffset = mThumbSize * relativeShift

        // Adding half the measured text height to the view's vertical centre makes that the
        // baseline, which centres the text vertically.
        val textY = (height / 2f + textBounds.height() / 2f)

        logD("thumbOffset: $thumbOffset")
        logD("progressRatio: $percent")
        logD("leftPadding: $leftPadding")

        canvas.drawText(
            text,
            leftPadding + trackWidth * percent + thumbOffset,
            textY,
            mTextPaint
        )
    }
}
