package com.drabetro.client.event;

/**
 * The study progress (percent) of class postId changed.
 */
public class CourseChangeStudyPercentEvent {
    public String postId;
    public int percent;

    public CourseChangeStudyPercentEvent(String postId, int percent) {
        this.postId = postId;
        this.percent = percent;
    }
}
