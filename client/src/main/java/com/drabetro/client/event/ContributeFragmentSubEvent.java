package com.drabetro.client.event;

import com.drabetro.client.data.model.MenuEntity;
import java.util.List;

/**
 * Updates a tab of the contribute page: the tab id gets name and the sub-menu at position.
 */
public class ContributeFragmentSubEvent {
    public String id;
    public String name;
    public List<MenuEntity> menuEntities;
    public int position;
    public boolean isScend;

    public ContributeFragmentSubEvent(String id) {
        this.id = id;
    }
}
