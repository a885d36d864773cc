package cn.com.ralvazo.widget.listener;

import android.view.View;

/**
 * Click listener for the widget views; subclasses give onClick.
 */
public abstract class CommonOnClickListener implements View.OnClickListener {
}
