package com.drabetro.client.widget.indexlib.suspension;

/**
 * A list row that belongs to an index group: rows with the same tag share one header.
 */
public interface ISuspensionInterface {
    String getSuspensionTag();
}
