/*
 * Shows a SwitchCompat from the loading_switch layout and swaps it for a progress bar once the
 * user toggles it, then reports the new checked value to one listener. The caller confirms the
 * result through setChecked, whose applyState shows the switch again with that value and clears
 * loading. The updating flag marks programmatic changes to the inner switch so that they never
 * reach the listener, and checked and loading survive recreation in a Bundle.
 */
package com.cymeren.kkiosk.ui.view

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import com.cymeren.kkiosk.R

class LoadingToggleSwitch(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var loading = false
    private var updating = false
    private var checked = false

    val progressBar: ProgressBar
    val switchView: SwitchCompat

    init {
        LayoutInflater.from(context).inflate(R.layout.loading_switch, this, true)
        progressBar = findViewById(R.id.progressBar)
        switchView = findViewById(R.id.switchView)

        applyState()
    }

    /**
     * Entering loading hides the switch while keeping its space and shows the spinner. Leaving
     * loading only clears the flag, since applyState restores visibility.
     */
    private fun setLoading(loading: Boolean) {
        if(this.loading != loading) {
            this.loading = loading
            if(loading) {
                progressBar.visibility = View.VISIBLE
                switchView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // setChecked runs first because its applyState clears loading; setLoading then restores a
        // saved loading state.
        if(state is Bundle) {
            setChecked(state.getBoolean("is-checked"))
            setLoading(state.getBoolean("is-loading"))
            super.onRestoreInstanceState(state.getParcelable("super-state"))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()

        bundle.putBoolean("is-checked", checked)
        bundle.putBoolean("is-loading", loading)
        bundle.putParcelable("super-state", super.onSaveInstanceState())

        return bundle
    }

    /**
     * Forwards the click to the inner switch, which toggles it, before this view's own click
     * handling runs.
     */
    override fun performClick(): Boolean {
        switchView.performClick()
        return super.performClick()
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        // Changes made while loading or during applyState are ignored; a user change enters
        // loading before the listener runs.
        switchView.setOnCheckedChangeListener { buttonView, isChecked ->
            if(!loading && !updating) {
                setLoading(true)
                listener(isChecked)
            }
        }
    }

    fun setChecked(checked: Boolean) {
        // Reapplies while loading even if the value is the same, which lets the caller end loading
        // without changing the value.
        if(this.checked != checked || loading) {
            this.checked = checked
            applyState()
        }
    }

    fun applyState() {
        // Set so that assigning isChecked below does not reach the change listener. Both branches
        // show the switch and hide the spinner; only the checked value differs.
        updating = true
        if(checked) {
            progressBar.visibility = View.INVISIBLE
            switchView.visibility = View.VISIBLE
            switchView.isChecked = true
        } else {
            progressBar.visibility = View.INVISIBLE
            switchView.visibility = View.VISIBLE
            switchView.isChecked = false
        }
        setLoading(false)
        updating = false
    }
}
