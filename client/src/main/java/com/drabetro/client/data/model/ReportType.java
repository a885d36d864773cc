/*
 * Report reason with a numeric id, a name and a selection flag.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class ReportType implements Serializable {
    public int id;
    public String name;
    public boolean isSelected;
}
