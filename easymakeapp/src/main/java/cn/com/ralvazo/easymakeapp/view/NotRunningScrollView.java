/*
 * A ScrollView that does not move when a child asks for a rectangle to be brought on screen; the
 * request is answered without scrolling.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

public class NotRunningScrollView extends ScrollView {
	public NotRunningScrollView(Context context) {
		super(context);
	}

	public NotRunningScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NotRunningScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
		// Neither branch calls the ScrollView version; an EditText child only gets true reported
		// back.
		if (child instanceof EditText) return true;
		return false;
	}
}
