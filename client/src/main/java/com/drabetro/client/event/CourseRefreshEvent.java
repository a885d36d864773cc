package com.drabetro.client.event;

/**
 * The course page closed; course lists reload.
 */
public class CourseRefreshEvent {
}
