/*
 * An abstract base activity that subclasses extend to get one shared loading dialog, soft-keyboard
 * dismissal on taps outside a focused EditText, and start/stop reporting to
 * ApplicationStateMonitor. The single progressDialog field holds the shared state: both show
 * methods create a dialog only while it is null, and cancelProgressDialog cancels it and resets it
 * to null, so at most one dialog exists at a time. Every read and write of that field happens
 * inside runOnUiThread, so callers may invoke these methods from any thread.
 */
package com.belvevex.android.v3.shopper.activities

import android.app.ProgressDialog
import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.belvevex.android.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.background.ApplicationStateMonitor
import com.newrelic.agent.android.tracing.Trace

abstract class BaseActivityV2 : AppCompatActivity(), TraceFieldInterface {
    @JvmField
    var _nr_trace: Trace? = null

    /**
     * The dialog currently shown, or null; only cancelProgressDialog sets it back to null, so a
     * dialog dismissed any other way keeps later show calls from creating a new one.
     */
    private var progressDialog: ProgressDialog? = null


    fun showProgressDialog() {
        // The outer check avoids posting work when a dialog already exists. The inner check
        // repeats it on the UI thread because two calls can each queue a runnable before either
        // runs. Skipping finishing activities avoids showing a dialog on a window that is going
        // away, and any exception from show is only printed.
        if (progressDialog == null) {
            runOnUiThread {
                try {
                    if (progressDialog == null && !this@BaseActivityV2.isFinishing) {
                        // Indeterminate and not cancelable, so the back button cannot dismiss it
                        // and only cancelProgressDialog removes it.
                        progressDialog = ProgressDialog.show(
                            this@BaseActivityV2,
                            "", getString(R.string.loading),
                            true,
                            false
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same flow as the overload above, but the caller decides whether the user can cancel the
     * dialog.
     */
    fun showProgressDialog(cancelable: Boolean) {
        if (progressDialog == null) {
            runOnUiThread {
                try {
                    if (progressDialog == null && !this@BaseActivityV2.isFinishing) {
                        progressDialog = ProgressDialog.show(
                            this@BaseActivityV2,
                            "", getString(R.string.loading),
                            true,
                            cancelable
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Does nothing when no dialog is showing, so it can be called more than once.
     */
    fun cancelProgressDialog() {
        runOnUiThread {
            try {
                progressDialog?.let {
                    progressDialog?.cancel()
                    progressDialog = null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Hides the soft keyboard when a touch ends outside the focused EditText
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val v = this.currentFocus
        // Focus is read before dispatch so the check applies to the view that was focused when the
        // touch arrived. The event always reaches super, and its result is returned unchanged.
        val ret = super.dispatchTouchEvent(event)
        try {
            if (v is EditText) {
                val w = currentFocus
                val scrcoords = IntArray(2)
                w!!.getLocationOnScreen(scrcoords)
                // Turns the raw screen point into the focused view's parent coordinates. Example:
                // a view with left 20 drawn at screen x 50, touched at rawX 100, gives x = 100 +
                // 20 - 50 = 70, which is then compared with left and right.
                val x = event.rawX + w.left - scrcoords[0]
                val y = event.rawY + w.top - scrcoords[1]
                // Acts only when the finger lifts outside the view's bounds. Any exception here,
                // such as focus being null after dispatch, is silently swallowed.
                if (event.action == MotionEvent.ACTION_UP && (x < w.left || x >= w.right || y < w.top || y > w.bottom)) {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(
                        (window.currentFocus!!).windowToken,
                        0
                    )
                }
            }
        } catch (e: Exception) {
        }
        return ret
    }

    /**
     * Lets subclasses dispatch a touch without the keyboard-hiding step above.
     */
    protected fun dispatchTouchEventFromActivity(event: MotionEvent): Boolean {
        return super.dispatchTouchEvent(event)
    }

    override fun _nr_setTrace(trace: Trace?) {
        try {
            _nr_trace = trace
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with activityStopped in onStop, so every start reported after super.onStart has a
        // matching stop.
        ApplicationStateMonitor.getInstance().activityStarted()
    }

    override fun onStop() {
        super.onStop()
        ApplicationStateMonitor.getInstance().activityStopped()
    }

}
