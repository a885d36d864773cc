/*
 * Checks under Robolectric that ActivityUtils opens the right screen for each kind of content and
 * passes it the extras that screen reads. Each test calls a static ActivityUtils entry point from
 * a bare activity. It then takes the intent that the activity's shadow recorded as started and
 * asserts on its target class and extras. The open helper fixes the post id at "42" and the title
 * at "T", so a route can be checked by content type and url alone.
 */
package com.drabetro.client.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.drabetro.client.base.CommonActivity;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PageTypeEntity;
import com.drabetro.client.data.model.PayLoad;
import com.drabetro.client.data.model.VideoParams;
import com.drabetro.client.ui.article.ManuscriptDetailActivity;
import com.drabetro.client.ui.atlas.AtlasActivity;
import com.drabetro.client.ui.audio.AudioDetailActivity;
import com.drabetro.client.ui.audioalbum.AudioAlbumDetailActivity;
import com.drabetro.client.ui.blog.main.PersonalHomePageActivity;
import com.drabetro.client.ui.course.learn.CourseLearnActivity;
import com.drabetro.client.ui.lbs.LbsActivity;
import com.drabetro.client.ui.link.LinkActivity;
import com.drabetro.client.ui.live.detail.LiveDetailActivity;
import com.drabetro.client.ui.locallive.detail.landscape.LiveLandscapeDetailActivity;
import com.drabetro.client.ui.locallive.detail.portrait.LivePortraitDetailActivity;
import com.drabetro.client.ui.miniprogram.MiniProgramActivity;
import com.drabetro.client.ui.shotvideo.ShortVideoActivity;
import com.drabetro.client.ui.start.SplashActivity;
import com.drabetro.client.ui.videoalbum.VideoAlbumActivity;
import com.drabetro.client.ui.videodetail.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Robolectric replaces the app's own Application class with a plain Application, so none of the
 * app's startup code runs before these tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityUtilsTest {
    /**
     * This activity is only the starting point; its Robolectric shadow keeps the queue of intents
     * it was asked to start.
     */
    private Activity activity;

    @Before
    public void setUp() {
        // create() runs the activity through onCreate, so it is in a state where it can start
        // other activities.
        activity = Robolectric.buildActivity(Activity.class).create().get();
    }

    /**
     * Returns the intent that was started, or null when ActivityUtils started nothing; the last
     * test relies on that null for content without a type.
     */
    private Intent open(String contentType, String url) {
        // The first argument reaches the video screen as the isMp extra set to true, as
        // screensGetTheContentInTheirExtras checks.
        DetailParams params = new DetailParams(true, "42", contentType);
        params.url = url;
        params.title = "T";
        ActivityUtils.startDetailActivity(activity, new Intent(), params);
        // getNextStartedActivity removes the intent from the shadow's queue, so each call to open
        // reads only the start it just caused.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void eachContentTypeOpensItsScreen() {
        // Maps each content type to the screen it must open, and several types share LinkActivity
        // or PersonalHomePageActivity. Here local_live opens the landscape screen because
        // DetailParams carries no payload type. The NewsItemEntity test shows a payload type of 1
        // choosing the portrait screen instead.
        Object[][] routes = {
                {"article", ManuscriptDetailActivity.class}, {"atlas", AtlasActivity.class},
                {"video", VideoDetailActivity.class}, {"new_video", VideoDetailActivity.class},
                {"svideo", ShortVideoActivity.class}, {"audio", AudioDetailActivity.class},
                {"audio_album", AudioAlbumDetailActivity.class}, {"video_album", VideoAlbumActivity.class},
                {"topic", LinkActivity.class}, {"ilive", LiveDetailActivity.class},
                {"local_live", LiveLandscapeDetailActivity.class}, {"mini_program", MiniProgramActivity.class},
                {"course", CourseLearnActivity.class}, {"lbs", LbsActivity.class},
                {"mp", PersonalHomePageActivity.class}, {"mp_account", PersonalHomePageActivity.class},
                {"link", LinkActivity.class}, {"sp_topic", LinkActivity.class}, {"eqxiu", LinkActivity.class},
                {"cloud_form", LinkActivity.class}, {"wz", LinkActivity.class}, {"fazak", LinkActivity.class},
                {"dejin", LinkActivity.class}, {"circle", LinkActivity.class},
        };
        for (Object[] route : routes) {
            // Every route gets a url, so the types that open a web link have one to load; topic
            // needs it to reach LinkActivity.
            Intent intent = open((String) route[0], "https://h5.example/42");
            // The content type is the assertion message, so a failure names the route that went
            // wrong.
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), intent.getComponent().getClassName());
        }
    }

    /**
     * Each screen reads the content from the extras it expects.
     */
    @Test
    public void screensGetTheContentInTheirExtras() {
        // The article screen gets the whole DetailParams under the key "DetailParams", while
        // video, link, mp and course get single string or boolean extras.
        DetailParams article = (DetailParams) open("article", null).getSerializableExtra("DetailParams");
        assertEquals("42", article.postId);
        Intent video = open("video", null);
        assertEquals("42", video.getStringExtra("postId"));
        assertTrue(video.getBooleanExtra("isMp", false));
        assertEquals("https://h5.example/42", open("link", "https://h5.example/42").getStringExtra("linkUrl"));
        assertEquals("42", ((VideoParams) open("svideo", null).getSerializableExtra("videoParams")).blogId);
        assertEquals("42", open("mp", null).getStringExtra("blogId"));
        assertEquals("42", open("course", null).getStringExtra("courseID"));
        Intent topic = open("topic", null);
        // With a null url, topic opens CommonActivity with page type 7 instead of the LinkActivity
        // it opens when a url is given in eachContentTypeOpensItsScreen.
        assertEquals(CommonActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals(7, ((PageTypeEntity) topic.getSerializableExtra("pageType")).pageType);
        assertEquals("42", topic.getStringExtra("postId"));
    }

    /**
     * A list item of a local live of type 1 opens the portrait screen, carrying the item; an item
     * without a type opens nothing.
     */
    @Test
    public void listItemsAndItemsWithoutType() {
        NewsItemEntity item = new NewsItemEntity();
        item.postId = "7";
        item.contentType = "local_live";
        item.payload = new PayLoad();
        // A payload type of 1 is what makes a local_live item open the portrait screen.
        item.payload.type = 1;
        ActivityUtils.startDetailActivity(activity, new Intent(), item);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePortraitDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The list item travels whole as the serializable extra "newsItemEntity".
        assertEquals("7", ((NewsItemEntity) intent.getSerializableExtra("newsItemEntity")).postId);
        // With a null content type nothing is started, so open returns null.
        assertNull(open(null, "https://h5.example/42"));
    }

    /**
     * A push opened while the app is not running starts it, and the splash screen opens the
     * content.
     */
    @Test
    public void pushWithoutMainScreenStartsTheApp() {
        // isMainActivityRunning is a static field, so setting it to false here keeps that value
        // for the rest of the test run.
        ActivityUtils.isMainActivityRunning = false;
        // The push body is JSON whose data object carries post_id and content_type; that post id
        // becomes the postId of the DetailParams handed to the splash screen.
        ActivityUtils.openMessagePage(activity, "{\"data\":{\"post_id\":\"9\",\"content_type\":\"article\"}}");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        // The splash screen's key is "detailParams" with a lower-case d, which differs from the
        // "DetailParams" key the article screen reads.
        assertEquals("9", ((DetailParams) intent.getSerializableExtra("detailParams")).postId);
    }
}
