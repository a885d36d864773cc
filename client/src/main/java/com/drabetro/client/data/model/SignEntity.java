/*
 * Sign-in state made of a day count, integral, a checked flag and a list of settings.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class SignEntity implements Serializable {
    public int lastDays;
    public int integral;
    public boolean checked;
    public List<SignSettingEntity> settings;
}
