/*
 * A task's id and name, with a selection flag.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class TaskEntity implements Serializable {
    public String id;
    public String taskName;
    public boolean isSelect;
}
