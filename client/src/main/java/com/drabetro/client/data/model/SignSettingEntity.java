/*
 * One sign-in setting holding integral and growth amounts.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class SignSettingEntity implements Serializable {
    public int integral;
    public int growth;
}
