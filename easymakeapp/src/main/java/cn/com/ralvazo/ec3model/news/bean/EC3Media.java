/*
 * Turns one News item into the UINewsMedia view that the UI uses for pictures, audio and video.
 * The constructor reads the news once to build a fixed three-slot array of list-image URLs and a
 * wrapped copy of the image gallery. The guide-image, audio and video getters read the news again
 * on every call. The nested EC3Image, EC3Video and EC3Audio classes are thin adapters over the
 * matching News types.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UIAudio;
import cn.com.ralvazo.appmodel.news.bean.UINewsImage;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakelibrary.bean.news.News;

import java.util.ArrayList;
import java.util.List;

public class EC3Media implements UINewsMedia {




    News news;

    String[] imagesPics;

    List<EC3Image> images;

    public EC3Media(News news) {
        this.news = news;
        List<News.ListImage> listImages = news.getListImages();
        // There are always three slots, filled in list order and padded with empty strings, and
        // any list images past the third are dropped. For example, two list images give [url0,
        // url1, ""], and a null list gives three empty strings.
        imagesPics = new String[3];
        for (int i = 0; i < imagesPics.length; i++) {
            if (listImages != null && i < listImages.size()) {
                imagesPics[i] = listImages.get(i).url;
            } else {
                imagesPics[i] = "";
            }
        }
        // Built once here, so getImages returns this same list, while getImagesCount asks the news
        // again and gives 0 when its image list is null.
        images = new ArrayList<>();
        if (news.getImages() != null) {
            for (News.Image image : news.getImages()) {
                images.add(new EC3Image(image));
            }
        }
    }

    @Override
    public String getAudioPic() {
        return news.getGuideImage3();
    }

    @Override
    public String getBannerPic() {
        return news.getGuideImage1();
    }

    /**
     * Returns the same guide image 1 as getBannerPic.
     */
    @Override
    public String getBigPic() {
        return news.getGuideImage1();
    }

    @Override
    public UIAudio getFirstAudio() {
        News.Audio audio = news.getAudio();
        return audio == null ? null : new EC3Audio(audio);
    }

    @Override
    public UIVideo getFirstVideo() {
        News.Video video = news.getVideo();
        return video == null ? null : new EC3Video(video);
    }

    @Override
    public List<? extends UINewsImage> getImages() {
        return images;
    }

    @Override
    public int getImagesCount() {
        return news.getImages() == null ? 0: news.getImages().size();
    }

    @Override
    public String[] getImagesPics() {
        return imagesPics;
    }

    @Override
    public String getSmallPic() {
        return news.getGuideImage2();
    }

    @Override
    public String getVideoPic() {
        return news.getGuideImage4();
    }


    static class EC3Image implements UINewsImage {

        News.Image image;

        public EC3Image(News.Image image) {
            this.image = image;
        }

        @Override
        public String getText() {
            return image.getText();
        }

        @Override
        public String getUrl() {
            return image.getUrl();
        }
    }

    static class EC3Video implements UIVideo {

        News.Video video;

        public EC3Video(News.Video video) {
            this.video = video;
        }

        @Override
        public long getDuration() {
            return video.getDuration();
        }

        @Override
        public String getUrl() {
            return video.getUrl();
        }
    }

    static class EC3Audio implements UIAudio {

        News.Audio audio;

        public EC3Audio(News.Audio audio) {
            this.audio = audio;
        }

        @Override
        public long getDuration() {
            // Converts the duration with Long.valueOf, and any exception thrown during that
            // conversion yields 0 instead of reaching the caller.
            try {
                return Long.valueOf(audio.getDuration());
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public String getUrl() {
            return audio.getUrl();
        }
    }
}
