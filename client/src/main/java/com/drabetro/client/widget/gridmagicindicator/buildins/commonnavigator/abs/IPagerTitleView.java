package com.drabetro.client.widget.gridmagicindicator.buildins.commonnavigator.abs;

/**
 * A tab of the navigator; told when it becomes the current tab and when it stops being it.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
