/*
 * One task with its progress as currentValue toward targetValue, completion counts, reward amounts
 * and a finished flag.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class TaskInfoDetail implements Serializable {
    public String name;
    public String pic;
    public String action;
    public String period;
    public int currentValue;
    public int targetValue;
    public int completeTimes;
    public int rewardTimes;
    public int rewardGrowth;
    public int rewardIntegral;
    public int rewardMpIntegral;
    public boolean finished;
}
