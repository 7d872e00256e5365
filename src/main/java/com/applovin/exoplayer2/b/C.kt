/*
 * Runs one of two actions chosen by c: for 0 it casts e and hands it with d to g.a_2.h; otherwise
 * it treats e as a View and reveals it over d milliseconds.
 */
package com.applovin.exoplayer2.b

import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.max

class C(
    @JvmField val e: Any,
    @JvmField val d: Long,
    @JvmField val c: Int
) : Runnable {
    override fun run() {
        // mode 0 forwards to g.a_2.h, any other mode runs a circular reveal on the view
        when (this.c) {
            0 -> g.a_2.h(e as g.a_2, d)
            else -> {
                val view = e as View
                // A detached view is left untouched, including its visibility.
                if (view.isAttachedToWindow) {
                    view.visibility = View.VISIBLE

                    val cx = view.width / 2
                    val cy = view.height / 2
                    // Radius is the larger side, e.g. a 200x100 view centred at (100,50) gets 200,
                    // which reaches every corner.
                    val finalRadius: Float = max(view.width, view.height).toFloat()
                    val va = ViewAnimationUtils.createCircularReveal(view, cx, cy, 0f, finalRadius)
                    va.duration = d
                    va.start()
                }
            }
        }
    }
}
