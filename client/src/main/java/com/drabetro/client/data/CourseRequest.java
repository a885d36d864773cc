package com.drabetro.client.data;

import android.content.Context;

import com.drabetro.client.config.APIConfig;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Course requests. Callbacks get the raw answer, or the failure message.
 */
public class CourseRequest {

    public interface CourseCallback extends CmsSubscriber.ResultCallback {
    }

    private Context context;
    private static CourseRequest INSTANCE;

    private CourseRequest(Context context) {
        this.context = context;
    }

    /**
     * Lazily created singleton; the context from the first call is the one kept.
     */
    public static CourseRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new CourseRequest(context.getApplicationContext());
        }
        return INSTANCE;
    }

    /**
     * 学习中心: the user's courses
     *
     * @param isHome true for the few shown on the mine page
     */
    public void getCourseLearningCenter(boolean isHome, CourseCallback callback) {
        Params params = new Params();
        params.put("is_home", isHome);
        CloudBlobRequest.getInstance().getData(APIConfig.API_COURSE_LEARNING_CENTER, params, String.class, CmsSubscriber.forward(context, callback));
    }
}
