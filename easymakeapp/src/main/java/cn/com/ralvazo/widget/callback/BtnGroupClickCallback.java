/*
 * Callback run after a click, receiving an integer level.
 */
package cn.com.ralvazo.widget.callback;

public interface BtnGroupClickCallback {
    void afterClick(int level);
}
