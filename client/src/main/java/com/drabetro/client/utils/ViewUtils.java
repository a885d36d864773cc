package com.drabetro.client.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;

import java.util.List;

/**
 * Drawable and view helpers. Colour arguments may be colour resource ids (R.color.x) or colour
 * values (Color.parseColor); a value that names no resource is used as a colour. Sizes are px.
 */
public class ViewUtils {

    private static int color(Context context, int color) {
        try {
            return ContextCompat.getColor(context, color);
        } catch (Resources.NotFoundException e) {
            return color;
        }
    }

    /**
     * type 0 fills the view with solidColor; type 1 also draws a border in strokeColor.
     */
    public static void setBackground(Context context, View view, int type, int strokeColor, int solidColor, int radius) {
        setBackground(context, view, type, strokeColor, solidColor, radius, radius, radius, radius, 0);
    }

    public static void setBackground(Context context, View view, int type, String strokeColor, String solidColor, int radius) {
        setBackground(context, view, type, Color.parseColor(strokeColor), Color.parseColor(solidColor), radius);
    }

    public static void setBackground(Context context, View view, int type, int strokeColor, int solidColor, int radius, int strokeWidth) {
        setBackground(context, view, type, strokeColor, solidColor, radius, radius, radius, radius, strokeWidth);
    }

    /**
     * Corner radii in the order top left, top right, bottom right, bottom left; a border is 1 px
     * unless strokeWidth is given.
     */
    public static void setBackground(Context context, View view, int type, int strokeColor, int solidColor,
                                     int topLeft, int topRight, int bottomRight, int bottomLeft, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(color(context, solidColor));
        if (type == 1) {
            drawable.setStroke(Math.max(strokeWidth, 1), color(context, strokeColor));
        }
        view.setBackground(drawable);
    }

    public static GradientDrawable createCircleGradientDrawable(int width, int height, int[] colors, GradientDrawable.Orientation orientation) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(width, height);
        return drawable;
    }

    public static GradientDrawable createRectangleGradientDrawable(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    public static void setLinearGradientCornerBackground(Context context, View view, int[] colors,
                                                         int topLeft, int topRight, int bottomRight, int bottomLeft) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        view.setBackground(drawable);
    }

    /**
     * The rounded card behind a list item.
     */
    public static void setNewsItemCardStyleBackground(Context context, View view) {
        int radius = context.getResources().getDimensionPixelSize(R.dimen.qb_px_6);
        setBackground(context, view, 0, R.color.primaryBackground, R.color.primaryBackground, radius);
    }

    /**
     * The rounded card behind an item inside a component.
     */
    public static void setNewsWidgetCardStyleBackground(Context context, View view) {
        int radius = context.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        setBackground(context, view, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, radius);
    }

    /**
     * Shows a search title whose matches the server wraps in &lt;em&gt;, the matches in the theme
     * colour; isRed (already read) greys the rest.
     */
    public static void setTitleHighLight(TextView textView, String title, boolean isRed) {
        if (title == null) {
            return;
        }
        Context context = textView.getContext();
        String color = AppData.getThemeColor(context);
        textView.setText(Html.fromHtml(title.replace("<em>", "<font color='" + color + "'>").replace("</em>", "</font>")));
        IsReadUtil.setTitleIsRead(context, isRed, textView);
    }

    /**
     * Colours every occurrence of each keyword in the text already shown.
     */
    public static void setContentHighLight(TextView textView, List<String> keywords) {
        if (keywords == null) {
            return;
        }
        String text = textView.getText().toString();
        SpannableString spannable = new SpannableString(text);
        int color = Color.parseColor(AppData.getThemeColor(textView.getContext()));
        for (String keyword : keywords) {
            for (int i = keyword.isEmpty() ? -1 : text.indexOf(keyword); i >= 0; i = text.indexOf(keyword, i + keyword.length())) {
                spannable.setSpan(new ForegroundColorSpan(color), i, i + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannable);
    }

    /**
     * The width in px of the text at the given text size in px.
     */
    public static int getCharacterWidth(String text, float size) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(size);
        return (int) paint.measureText(text);
    }

    public static void removeSelfFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Draws the view in grey (mourning theme).
     */
    public static void setBlackMode(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    public static void setBlackModeCancel(View view) {
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
