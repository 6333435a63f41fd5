/*
 * Stateless top-level helpers for Android screens: showing, hiding and animating views, the soft
 * keyboard, list dividers and striping, dialogs and popups, Glide image loading, required-field
 * checks on forms, and text and time formatting. Most helpers change the view, drawable or layout
 * passed in and return nothing, so callers see the effect on that object. Many come in pairs, an
 * extension function and a plain function taking the receiver as the first parameter, with
 * @JvmName giving one of them a distinct JVM name. The dialog builders return a dialog without
 * showing it.
 */
package br.com.norrorex.makaduevento.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import br.com.norrorex.makaduevento.R
import br.com.norrorex.makaduevento.ui.custom.components.toolbarCounter.CountDrawable

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions

import java.text.Normalizer
import java.util.regex.Pattern

import org.joda.time.DateTime

/**
 * The dialog is only built here, so the caller must call show(). OK goes to the negative listener
 * and re-evaluate to the positive one.
 */
fun buildAlertFinishEvaluation(context: Context, negativeClickListener: DialogInterface.OnClickListener, positiveClickListener: DialogInterface.OnClickListener): AlertDialog {

    val builder : AlertDialog.Builder = AlertDialog.Builder(context)
    val dialog = builder
                    .setMessage(R.string.str_message_info_evaluation_ended)
                    .setNegativeButton(context.getString(R.string.str_option_ok), negativeClickListener)
                    .setPositiveButton(context.getString(R.string.str_option_reevaluate), positiveClickListener)
                    .create()

    return dialog
}

fun RecyclerView.ViewHolder.turnToStripped() {

    val viewItem = itemView

    // Even positions get gray_1 and odd ones white, so rows alternate as they bind. A holder with
    // no position reports -1, and -1 % 2 is -1 in Kotlin, so it gets white.
    if(adapterPosition % 2 == 0){
        viewItem.setBackgroundColor(viewItem.resources.getColor(R.color.gray_1))
    }else {
        viewItem.setBackgroundColor(viewItem.resources.getColor(R.color.white))
    }

}

fun getCharForNumber(number: Int): String {
    // Offsets from code 65, so 0 gives "A" and 25 gives "Z". Any number outside 0..26 gives an
    // empty string.
    return if (number !in 0..26) "" else (number + 65).toChar().toString()
}

fun removeSpecialCharacters(str : String) : String{
    var str = str
    // NFD splits an accented letter into its base letter plus a combining mark, so deleting every
    // non-ASCII character then leaves the base letter: "ação" becomes "acao". Characters with no
    // ASCII base are removed entirely.
    str = Normalizer.normalize(str, Normalizer.Form.NFD)
    val pattern = Pattern.compile("[^\\p{ASCII}]")
    str = pattern.matcher(str).replaceAll("")
    return str
}

/**
 * The extension and the plain function would both compile to removeSpecialCharacters(String) on
 * the JVM, so this one needs its own name.
 */
@JvmName("removeSpecialCharactersExt")
fun String.removeSpecialCharacters(): String = removeSpecialCharacters(this)

fun View.executeAnimation(context: Context, animationResource: Int, visibility : Int) {
    // Nothing is done when the view already has the target visibility, so repeated calls don't
    // replay the animation.
    if (this.visibility != visibility) {
        val animation = AnimationUtils.loadAnimation(context, animationResource)
        animation.setAnimationListener(object :  Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })
        startAnimation(animation)
        // Visibility is set right after the animation starts, not in onAnimationEnd. A view being
        // hidden therefore disappears at once rather than after the animation plays.
        this.visibility = visibility
    }
}

fun View.slideUp(context: Context) {
    if (visibility != View.VISIBLE) {
        val slide = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        // The view is made visible before the animation starts so the slide can be seen. Views
        // that are already visible are left alone.
        visibility = View.VISIBLE
        startAnimation(slide)
    }
}

@JvmName("slideUpOf")
fun slideUp(view: View, context: Context) = view.slideUp(context)

fun RecyclerView.setDecoratorVertical(context: Context, resource: Int) {
    // Each call adds another decoration, so calling it twice on the same list draws two dividers
    // per item.
    setDecorator(context, resource, DividerItemDecoration.VERTICAL)
}

fun RecyclerView.setDecorator(context: Context, resource: Int, orientation: Int) {
    val decorator = DividerItemDecoration(context, orientation)
    decorator.setDrawable(context.getDrawable(resource))
    addItemDecoration(decorator)
}

@JvmName("setDecoratorOf")
fun setDecorator(recyclerView: RecyclerView, context: Context, resource: Int, orientation: Int) =
        recyclerView.setDecorator(context, resource, orientation)

fun hideViews(vararg view: View) {
    view.forEach { it.hide() }
}

fun View.hide() {
    visibility = View.GONE
}

@JvmName("hideOf")
fun hide(view: View) = view.hide()

fun View.notShow() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

@JvmName("showOf")
fun show(view: View) = view.show()

fun View.hideKeyboard(context: Context) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // The token comes from this view's window, so the view must be attached for the keyboard to
    // close.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun hideKeyboard(view: View, context: Context) = view.hideKeyboard(context)

fun ImageView.handleLike(liked: Boolean, context: Context, dislikedResource : Int = 0) {
    // A liked state always shows the red heart. When not liked, the caller's drawable is used if
    // dislikedResource passes hasValue(), otherwise the gray heart.
    when {
        liked -> setImageDrawable(context.getDrawable(R.drawable.ic_heart_red))
        dislikedResource.hasValue()       -> setImageDrawable(context.getDrawable(dislikedResource))
        else                  -> setImageDrawable(context.getDrawable(R.drawable.ic_heart_gray))
    }
}

@JvmName("handleLikeOf")
fun handleLike(view: ImageView, liked: Boolean, context: Context, dislikedResource: Int = 0) =
        view.handleLike(liked, context, dislikedResource)

// Form called with these names; favoriteDrawableId is the icon shown while not liked
@JvmName("handleLikeRealized")
fun ImageView.handleLike(isRealized: Boolean?, context: Context, favoriteDrawableId: Int) =
        handleLike(liked = isRealized ?: false, context = context, dislikedResource = favoriteDrawableId)

fun SwipeRefreshLayout.clear() {
    // Only stops the refresh indicator if it is running, so calling it while idle does nothing.
    if (isRefreshing)
        isRefreshing = false
}

fun ImageView.setLinkOrHide(link: String, context: Context) {
    // An empty link hides the image and sets no click listener. Any other string shows the image
    // and makes a click open the link.
    if (link.isEmpty()) hide()
    else {
        show()
        setLink(link, context)
    }
}

fun ImageView.setLink(link: String, context: Context) {
    setOnClickListener {
        // The link is parsed only at click time, so a malformed link does not fail until the user
        // taps.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        context.startActivity(intent)
    }
}

// Older than a day: full date; otherwise elapsed hours or minutes followed by the given suffix
fun DateTime.toPostView(ago: String): String {

    val now = DateTime()

    return when {
        // Anything posted more than 24 hours ago is shown as a formatted date and time instead of
        // an elapsed count.
        isBefore(now.minusDays(1)) -> toString("dd MMM '-' HH:mm")
        else                             -> {
            val secondsSincePosted: Long = (now.millis - millis) / (1000)
            val minutesPerHour = 60

            // 90 minutes ago gives 5400 seconds, and 5400 / 60 = 90 ≥ 60, so the result is 5400 /
            // 60 / 60 = "1h " + ago. 30 minutes gives 1800 / 60 = "30m " + ago. Under a minute
            // gives "0m". Integer division truncates, so 119 minutes still shows 1h.
            if (secondsSincePosted / minutesPerHour >= minutesPerHour) {
                "${secondsSincePosted / minutesPerHour / minutesPerHour}h $ago"

            } else {
                "${secondsSincePosted / minutesPerHour}m $ago"

            }
        }
    }
}

fun RecyclerView.restoreScrollFirstPosition() {

    // The cast requires a LinearLayoutManager. Any other layout manager throws here.
    val layoutManager = layoutManager as LinearLayoutManager

    layoutManager.scrollToPosition(layoutManager.findFirstVisibleItemPosition())
}

@JvmName("restoreScrollFirstPositionOf")
fun restoreScrollFirstPosition(recyclerView: RecyclerView) = recyclerView.restoreScrollFirstPosition()

fun showPopup(context: Context, v: View, menu: Int, onMenuClick: PopupMenu.OnMenuItemClickListener) {

    val popup = PopupMenu(context, v)
    val inflater = popup.menuInflater

    // Fills the popup's own menu from the resource before the listener is attached and the popup
    // shown.
    inflater.inflate(menu, popup.menu)
    popup.setOnMenuItemClickListener(onMenuClick)
    popup.show()
}

@JvmName("showPopupExt")
fun Context.showPopup(v: View, menu: Int, onMenuClick: PopupMenu.OnMenuItemClickListener) =
        showPopup(this, v, menu, onMenuClick)

fun View.slideDown(context: Context) {
    // The view stays visible while sliding down and only becomes GONE in onAnimationEnd. Views
    // that are not visible are left alone.
    if (visibility == View.VISIBLE) {
        val slide = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                visibility = View.GONE
            }
        })
        startAnimation(slide)
    }
}

fun ViewGroup.inflate(layoutRes: Int): View {
    // Passing the parent with attachToRoot false applies the parent's layout params without adding
    // the view, as adapters require.
    return LayoutInflater.from(context).inflate(layoutRes, this, false)
}

@JvmName("inflateOf")
fun inflate(parent: ViewGroup, layoutRes: Int): View = parent.inflate(layoutRes)

fun toast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

@JvmName("toastExt")
fun Context.toast(text: String) = toast(this, text)

fun showSoftKeyboard(view: View, context: Context) {
    // The keyboard is requested only if the view actually took focus. Otherwise nothing is shown.
    if (view.requestFocus()) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)

    }
}

fun snack(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}

@JvmName("snackExt")
fun View.snack(message: String) = snack(this, message)

fun fieldsAreFilled(viewGroup: ViewGroup, context: Context): Boolean {
    // A result is collected for every field, not stopped at the first failure, so every empty
    // field gets its error shown in one pass.
    val values = ArrayList<Boolean>()

    for (i in viewGroup.childCount - 1 downTo 0) {
        when{
            // Nested groups, including the TextInputLayouts themselves, are searched recursively,
            // so EditTexts at any depth are checked.
            viewGroup.getChildAt(i) is ViewGroup -> values.add(fieldsAreFilled(viewGroup.getChildAt(i) as ViewGroup, context))

            viewGroup.getChildAt(i) is EditText -> {
                val editText: EditText = viewGroup.getChildAt(i) as EditText
                // Every EditText reached here must sit somewhere inside a TextInputLayout, because
                // the lookup climbs parents and casts each one to View.
                val layout = recursiveToTextInputLayout(editText)

                when{
                    // Only a field that is empty, visible and enabled fails. Hidden or disabled
                    // empty fields count as filled and get their error cleared.
                    editText.text.length == 0 && editText.visibility == View.VISIBLE && editText.isEnabled -> {
                        layout.isErrorEnabled = true
                        layout.error = context.getString(R.string.str_message_required_field)
                        values.add(false)
                    }

                    else -> {
                        layout.error = null
                        layout.isErrorEnabled = false
                        values.add(true)
                    }
                }
            }
        }
    }

    // true only if every collected result is true. A group with no EditTexts gives an empty list
    // and so returns true.
    return values.fold(true) { acc, b -> acc && b }
}

// Walks up the parents until the enclosing TextInputLayout is found
private fun recursiveToTextInputLayout(view: View): TextInputLayout {

    return when{
        view.parent !is TextInputLayout -> recursiveToTextInputLayout(view.parent as View)
        else                         -> view.parent as TextInputLayout
    }
}

fun loadImage(image: String, target: ImageView, context: Context) {
    when{
        // An empty string starts no request, so the ImageView keeps whatever it showed before.
        image.isNotEmpty() -> {
            Glide
                    .with(context)
                    .load(image)
                    .apply(
                            RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    )
                    .into(target)
        }
    }
}

/**
 * Same as the plain overload, but the listener is told when the load succeeds or fails.
 */
fun loadImage(image: String, target: ImageView, context: Context, listener: RequestListener<Drawable>) {
    when{
        image.isNotEmpty() ->  Glide
                .with(context)
                .load(image)
                .listener(listener)
                .apply(
                        RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                )
                .into(target)
    }
}

@JvmName("loadImageExt")
fun String.loadImage(target: ImageView, context: Context) = loadImage(this, target, context)

fun changeBackground(background: Drawable, context: Context): Drawable {

    // The drawable passed in is recolored in place and also returned. Types other than these three
    // come back unchanged.
    when (background) {
        is ShapeDrawable -> {
            val paint = background.paint
            paint.color = ContextCompat.getColor(context, R.color.colorPrimary)
        }
        is GradientDrawable -> background.setColor(ContextCompat.getColor(context, R.color.colorPrimary))
        is ColorDrawable -> background.color = ContextCompat.getColor(context, R.color.colorPrimary)
    }

    return background
}

fun turnToBold(text: String, initPos : Int, endPos : Int): SpannableStringBuilder{
    val spannable  = SpannableStringBuilder(text)

    // endPos is exclusive: "Hello world" with 0 and 5 bolds "Hello". EXCLUSIVE_EXCLUSIVE keeps
    // text later inserted at either edge from turning bold.
    spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            initPos,
            endPos,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return spannable

}

@JvmName("turnToBoldExt")
fun String.turnToBold(initPos : Int, endPos : Int): SpannableStringBuilder = turnToBold(this, initPos, endPos)

fun LayerDrawable.setCount(count: String, layerListDrawableId : Int, context: Context) {
    var countDrawable: CountDrawable

    val reuse = findDrawableByLayerId(layerListDrawableId)

    // An existing CountDrawable in that layer is reused, so repeated updates don't create a new
    // drawable each time.
    when (reuse) {
      is CountDrawable -> countDrawable = reuse
      else -> countDrawable = CountDrawable(context)
    }

    countDrawable.setCount(count)

    // mutate() gives this LayerDrawable its own state, so swapping the layer doesn't change other
    // drawables loaded from the same resource.
    mutate()
    setDrawableByLayerId(layerListDrawableId, countDrawable)
}

@JvmName("setCountOf")
fun setCount(layerDrawable: LayerDrawable, count: String, layerListDrawableId : Int, context: Context) =
        layerDrawable.setCount(count, layerListDrawableId, context)

fun buildAlertOptions(context: Context, resourceMessage : Int, resourceOptions: Int, onClick: DialogInterface.OnClickListener) : android.support.v7.app.AlertDialog{

    val adbBuilder = android.support.v7.app.AlertDialog.Builder(context)
    adbBuilder
            .setTitle(resourceMessage)
            .setItems(resourceOptions, onClick)

    // Like the other builders, this returns an unshown dialog whose items come from the array
    // resource.
    return adbBuilder.create()

}

@JvmName("buildAlertOptionsExt")
fun Context.buildAlertOptions(resourceMessage : Int, resourceOptions: Int, onClick: DialogInterface.OnClickListener) : android.support.v7.app.AlertDialog =
        buildAlertOptions(this, resourceMessage, resourceOptions, onClick)

fun twoCharsHourMinute(hourMinute: String): String {

    // Pads a single character with a leading zero: "7" becomes "07". Empty or longer strings come
    // back unchanged.
    if(hourMinute.length == 1){
        return "0$hourMinute"
    }

    return hourMinute
}

@JvmName("twoCharsHourMinuteExt")
fun String.twoCharsHourMinute(): String = twoCharsHourMinute(this)
