/*
 * A confirmation dialog body that fills in a title, a message and up to three buttons when the
 * dialog binds it.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.quick.qt.analytics.monitor.R

class ConfirmDialog(private val title: String,
                    private val content: String,
                    private val okText: String? = "",
                    private val cancelText: String? = "",
                    private val onOk: View.OnClickListener? = null,
                    private val onCancel: View.OnClickListener? = null,
                    private val otherText: String? = null,
                    private val onOther: View.OnClickListener? = null) : DialogBindView(R.layout.applog_devtools_dialog_confirm) {
    override fun onBind(dialog: DialogView, view: View) {
        val titleView: TextView = view.findViewById(R.id.title)
        val contentView: TextView = view.findViewById(R.id.content)
        val okInfo: Button = view.findViewById(R.id.btn_ok)
        val okCancel: Button = view.findViewById(R.id.btn_cancel)
        val okOther: Button = view.findViewById(R.id.btn_other)

        titleView.text = title
        contentView.text = content

        okText?.apply {
            okInfo.text = this
        }

        // cancelText defaults to an empty string, not null, so the cancel button is made visible
        // unless null is passed explicitly.
        cancelText?.apply {
            okCancel.text = this
            okCancel.visibility = View.VISIBLE;
        }

        // Ok and cancel run the caller's listener first and then hide the dialog, so the listener
        // runs while the dialog is still showing.
        okInfo.setOnClickListener {
            onOk?.onClick(it)
            dialog.hide()
        }

        okCancel.setOnClickListener {
            onCancel?.onClick(it)
            dialog.hide()
        }

        // The third button is shown only when otherText is given, and unlike ok and cancel its
        // click does not hide the dialog; without onOther it gets no listener.
        otherText?.apply {
            // 设置
            okOther.text = this;
            okOther.visibility = View.VISIBLE;
            onOther?.let {
                okOther.setOnClickListener(it);
            }
        }
    }

}
