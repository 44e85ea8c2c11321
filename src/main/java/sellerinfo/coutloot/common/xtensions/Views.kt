package sellerinfo.coutloot.common.xtensions

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import sellerinfo.coutloot.common.AnimUtils
import sellerinfo.coutloot.utils.GlideApp

// Short forms for showing, hiding and animating views; the plain functions take the view as
// their argument for callers that write it that way (under other JVM names, as both forms would
// compile to the same static method).

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

@JvmName("showView")
fun show(view: View) = view.show()

@JvmName("goneView")
fun gone(view: View) = view.gone()

fun View.pan() = AnimUtils.pan(this)

@JvmName("panView")
fun pan(view: View) = AnimUtils.pan(view)

fun View.panWithCallback(listener: Animation.AnimationListener) = AnimUtils.panWithCallback(this, listener)

@JvmName("panViewWithCallback")
fun panWithCallback(view: View, listener: Animation.AnimationListener) = AnimUtils.panWithCallback(view, listener)

/** Plays pan as soon as the view is touched; the click goes to the listener as usual. */
@SuppressLint("ClickableViewAccessibility")
fun View.onclickPanOnTouch(listener: View.OnClickListener) {
    setOnTouchListener { v, event ->
        if (event.action == MotionEvent.ACTION_DOWN) v.pan()
        false
    }
    setOnClickListener(listener)
}

fun ImageView.loadImage(url: String?) {
    GlideApp.with(this).load(url).into(this)
}

/** The children fade and rise into place one after another the next time the layout is drawn. */
fun ViewGroup.setLayAnimation() {
    val set = AnimationSet(true)
    set.addAnimation(AlphaAnimation(0f, 1f))
    set.addAnimation(TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0.3f, Animation.RELATIVE_TO_SELF, 0f))
    set.duration = 300
    layoutAnimation = LayoutAnimationController(set, 0.15f)
    scheduleLayoutAnimation()
}
