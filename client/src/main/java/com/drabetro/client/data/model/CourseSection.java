/*
 * Builds a course section from a fastjson object: the section's alias plus a lesson list that is
 * never null once the factory has run.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 课程章节：标题和其下的课时
 */
public class CourseSection implements Serializable {
    public String alias;
    public ArrayList<ClassDetail> classes;

    public static CourseSection createCourseSectionFromJson(JSONObject jsonObject) {
        CourseSection section = new CourseSection();
        section.alias = jsonObject.getString("alias");
        section.classes = new ArrayList<>();
        // A missing "classes" key gives null here, which leaves the list empty rather than null.
        JSONArray classes = jsonObject.getJSONArray("classes");
        if (classes != null) {
            section.classes.addAll(classes.toJavaList(ClassDetail.class));
        }
        return section;
    }

    public String toString4Log() {
        // Calls size() directly, so classes must be non-null, as the factory guarantees.
        return "CourseSection { alias: " + alias + ", classes: " + classes.size() + " }";
    }
}
