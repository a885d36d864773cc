package com.quick.qt.analytics.monitor.ui.component;

/**
 * Supplies the text the card's copy button puts on the clipboard.
 */
public interface ConfigCardListener {
    String getCopyString();
}
