/*
 * Reward record holding a name, picture, remark and an integer degree.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class Rewards implements Serializable {
    public String name;
    public String pic;
    public String remark;
    public int degree;
}
