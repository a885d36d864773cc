/*
 * One learning-center course with schedule strings and progress counts; the primitive ints default
 * to 0 when left unset.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class LearningCenterItemEntity implements Serializable {
    public String postId;
    public String alias;
    public String thumb;
    public String startTimeStr;
    public String endTimeStr;
    public int status;
    public int courseTimeType;
    public int classTotal;
    public int learnedClassCount;
    public int studyPercent;
}
