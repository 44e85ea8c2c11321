/*
 * A screen that toggles between a shimmer placeholder and a dummy layout each time a button is
 * clicked. The shimmer is made visible on create, and the shared isOpen flag decides which view
 * the next click shows.
 */
package sellerinfo.coutloot

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.facebook.shimmer.ShimmerFrameLayout
import sellerinfo.coutloot.common.xtensions.setLayAnimation

class TestAnimationActivity : AppCompatActivity() {

    /**
     * True while the shimmer is meant to be showing; each click flips it.
     */
    var isOpen = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_animation)
        findViewById<RelativeLayout>(R.id.test_activity).setLayAnimation()

        val shim = findViewById<ShimmerFrameLayout>(R.id.shimmer)
        shim.setVisibility(FrameLayout.VISIBLE)

        findViewById<Button>(R.id.clickMe).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // Open state: hide the shimmer and show the dummy layout.
                if (isOpen) {
                    findViewById<ShimmerFrameLayout>(R.id.shimmer).setVisibility(FrameLayout.GONE)
                    findViewById<LinearLayout>(R.id.dummy).setVisibility(LinearLayout.VISIBLE)
                    isOpen = false
                } else {
                    // Closed state: show the shimmer again, restart its animation and hide the
                    // dummy layout.
                    findViewById<ShimmerFrameLayout>(R.id.shimmer).setVisibility(FrameLayout.VISIBLE)
                    findViewById<ShimmerFrameLayout>(R.id.shimmer).startShimmerAnimation()
                    findViewById<LinearLayout>(R.id.dummy).setVisibility(LinearLayout.GONE)
                    isOpen = true
                }
            }

        })
    }
}
