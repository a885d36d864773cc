/*
 * Shows a titled text-input dialog that passes the entered text to the optional callback and then
 * hides itself, whether the user taps the OK button or fires the keyboard's editor action. onBind
 * wires the views and registers a global layout listener that calls resize on every layout pass.
 * resize lifts the dialog above an open keyboard with a bottom margin and removes the margin once
 * the keyboard closes. onHide also tries to dismiss the keyboard.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import com.quick.qt.analytics.monitor.R
import com.quick.qt.analytics.monitor.util.tryHideKeyboard

class EditTextDialog(
    private val titleStr: String,
    private val maxLines: Int = 3,
    private val callback: ValueGetCallback?
) : DialogBindView(R.layout.applog_devtools_dialog_edit_text) {

    /**
     * Records whether the keyboard margin is currently applied, so resize changes the layout
     * params and requests layout only when the keyboard opens or closes, not on every later layout
     * pass.
     */
    private var addBottomHeight = false

    override fun onBind(dialog: DialogView, view: View) {
        val title = view.findViewById<TextView>(R.id.title)
        title.text = titleStr
        val input = view.findViewById<EditText>(R.id.input)
        val okBtn = view.findViewById<CommonButton>(R.id.ok_btn)
        input.maxLines = maxLines
        if (maxLines == 1) {
            input.setSingleLine()
        }
        input.setOnEditorActionListener { _, _, _ ->
            callback?.onValueGet(input.editableText.toString())
            dialog.hide()
            true
        }
        okBtn.setListener(object : CommonButtonListener {
            override fun onClick() {
                callback?.onValueGet(input.editableText.toString())
                dialog.hide()
            }
        })
        view.findViewById<RelativeLayout>(R.id.close_btn).setOnClickListener { dialog.hide() }
        // 键盘监听
        view.viewTreeObserver.addOnGlobalLayoutListener {
            resize()
        }
    }

    override fun onHide() {
        super.onHide()
        tryHideKeyboard()
    }

    private fun resize() {
        val view = this.view
        if (view != null) {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            val screenHeight = view.rootView.height
            // The part of the root view below the visible window frame is treated as the keyboard;
            // e.g. root 2000, visible bottom 1200 gives 800, which exceeds 2000 / 4 = 500, so the
            // bottom margin becomes 800.
            val keyboardHeight = screenHeight - r.bottom
            val params = view.layoutParams as RelativeLayout.LayoutParams
            if (keyboardHeight > screenHeight / 4) {
                if (!addBottomHeight) {
                    addBottomHeight = true
                    params.bottomMargin = keyboardHeight
                    view.requestLayout()
                }
            } else {
                if (addBottomHeight) {
                    addBottomHeight = false
                    params.bottomMargin = 0
                    view.requestLayout()
                }
            }
        }
    }
}
