/*
 * Serializable lesson record holding its schedule strings, study progress and a PayLoad that
 * carries its media.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * 课时：status 0 未开启、1 进行中；duration 以秒计，studyPercent 为 0..100
 */
public class ClassDetail implements Serializable {
    public String postId;
    public String alias;
    /**
     * Boxed fields stay null when never set, so a reader must null-check them before unboxing to
     * int or boolean.
     */
    public Integer status;
    public Integer courseTimeType;
    public String startTimeStr;
    public String endTimeStr;
    public Integer studyPercent;
    public Boolean recentStudy;
    public Integer duration;
    public String defenseMethod;
    public PayLoad payload;
}
