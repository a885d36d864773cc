/*
 * Carries the class detail that became current to subscribers; the constructor stores the given
 * reference unchanged.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.ClassDetail;

/**
 * The class being played changed.
 */
public class CourseChangeCurrentEvent {
    public ClassDetail current;

    public CourseChangeCurrentEvent(ClassDetail current) {
        this.current = current;
    }
}
