/*
 * Groups learning center items under a centerType string, with no logic.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class LearningCenterItemModel implements Serializable {
    public String centerType;
    public List<LearningCenterItemEntity> items;
}
