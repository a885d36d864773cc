/*
 * A FrameLayout showing the current choice and an arrow: a click opens a PopupMenu over the items
 * at the set position and turns the arrow 180 degrees until the menu closes. Picking an item
 * updates the text and then notifies the one listener. setItems supplies the choices, and a styled
 * attribute can set the first text.
 */
package com.quick.qt.analytics.monitor.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.quick.qt.analytics.monitor.R

class DropMenu(context: Context, attrs: AttributeSet?):FrameLayout(context, attrs) {

        /**
         * Because this is passed as root, inflate attaches the layout and returns this DropMenu,
         * so the click listener covers the whole control.
         */
        private val view = inflate(context,R.layout.applog_devtools_drop_menu,this)
        val textView:TextView = findViewById<TextView>(R.id.value)
        val arrow: ImageView = findViewById<ImageView>(R.id.arrow)
        private val items = mutableListOf<String>()
        private var onSelectListener:DropMenuListener?= null

        private var position : DropMenuPosition = DropMenuPosition.LEFT

        init {

            // The text attribute is applied only when present, and the TypedArray is recycled
            // after reading.
            context.obtainStyledAttributes(attrs,R.styleable.QTSdkMonitor).run {
                val value = getString(R.styleable.QTSdkMonitor_applog_devtools_text)
                if(value!=null){
                    textView.text = value
                }
                recycle()
            }

            view.setOnClickListener {
                arrow.animate().rotation(180f)
                PopupMenu(it,items, position, object : PopupMenuSelectListener {
                    override fun onSelected(item: String) {
                        // The text changes before the listener runs, so the listener sees the new
                        // text.
                        textView.text = item
                        onSelectListener?.onSelect(item)
                    }

                    override fun onDismiss() {
                        arrow.animate().rotation(0f)
                    }

                },false)
            }
        }

        fun setPosition(p: DropMenuPosition){
            position = p
        }

        fun reset(){
            // Needs a non-empty item list; items[0] throws on an empty one.
            this.textView.text = items[0]
        }

        fun setSelectedItem(item:String){
            // Strings not among the items are ignored.
            if(items.contains(item)){
                textView.text = item
            }
        }


        fun setOnSelectListener(l:DropMenuListener){
            this.onSelectListener = l
        }

        fun setOnSelectListener(l:(String)->Unit){
            // The lambda is wrapped, replacing any listener set before.
            this.onSelectListener = object : DropMenuListener {
                override fun onSelect(item: String) {
                    l.invoke(item)
                }
            }
        }

        fun setItems(data:List<String>){
            items.clear()
            items.addAll(data)
            if(data.isNotEmpty()){
                val currentText = textView.text
                // Example: text "B" with new items ["A","B"] stays "B"; with ["A","C"] it becomes
                // "A". An empty list leaves the text unchanged.
                if(currentText.isEmpty() || !data.contains(textView.text)){
                    textView.text = data[0]
                }
            }
        }

    }
