/*
 * Models one news item together with its nested picture, image-set, audio and video records, its
 * tags, its guide blocks and its related news. Most fields are strings that are only read through
 * getters. A few getters convert the value on the way out: getPubDate parses the timestamp string
 * into a long, and isJinyunAcount reads a text flag as a boolean. The two static factories build
 * partial objects that carry only the fields a caller needs. offsetFabulousCount and setGuanzhu
 * change fabulousCount and userFollow in place.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

import android.text.TextUtils;

import java.util.List;

/**
 * 新闻
 * 
 * 
 */
public class News {
	// 10000文章/20000轮播图/50000:链接/60000:组图/120000:图文直播 170000视频
	// 180000音频/190000 VR新闻
	public static final String TYPE_NORMAL = "10000";
	/**
	 * String codes of the same kind as newsType, which is the field createSimapleNews fills.
	 * Because they are strings, unlike the long codes in SearchItem, compare them with equals.
	 */
	public static final String TYPE_TICTOP = "20000";
	public static final String TYPE_IMAGES = "60000";
	public static final String TYPE_URL = "50000";
	public static final String TYPE_VEDIO = "170000";
	public static final String TYPE_AUDIO = "180000";
	public static final String TYPE_VR = "190000";

	/**
	 * Int codes of the same kind as Pic.picType.
	 */
	public static final int PIC_TYPE_BIG = 1;// 大图
	public static final int PIC_TYPE_SMALL = 2;// 小图
	public static final int PIC_TYPE_THREE = 3;// 三图
	public static final int PIC_TYPE_IMAGES = 4;// 组图

	/**
	 * Strings of the same kind as newsListStyle.
	 */
	public static final String LIST_STYPE_IMAGE = "image";
	public static final String LIST_STYPE_TEXT_IMAGE = "text_image";
	public static final String LIST_STYPE_TEXT = "text";

	String newsId;
	String categoryId;
	String categoryName;
	String categoryIcon;
	String jcAccountId;
	String jcAccountName;
	String jcAccountIcon;
	String title;
	String subTitle;
	String abs;
	String newsType;
	String newsProperty;
	String newsListStyle;
	String author;
	/**
	 * Starts as the empty string, so getSource returns "" on an object built by either
	 * constructor, because neither constructor sets this field.
	 */
	String source = "";
	String pubDate;
	String url;
	String content;
	String listOrder;
	String jAcount;
	String newsBadge;
	/**
	 * Changed in place by offsetFabulousCount.
	 */
	int fabulousCount;
	/**
	 * Only 1 counts as followed in isGuanzhu; setGuanzhu writes either 1 or 0.
	 */
	int userFollow;

	List<Pic> pics;
	List<Image> images;
	List<Audio> audios;
	List<Video> videos;
	List<NewsTag> tags;
	List<NewsGuide> guideList;// 模板数据
	List<News> relatedNews;// 相关新闻

	/**
	 * 图片
	 */
	public static class Pic {
		public String picurl;
		public int picType;

		public String getPicUrl() {
			return picurl;
		}

		public int getPicType() {
			return picType;
		}
	}

	/**
	 * 组图对象
	 */
	public static class Image {
		String imageUrl;
		String imageTitle;
		String description;

		public String getImageUrl() {
			return imageUrl;
		}

		public String getImageTitle() {
			return imageTitle;
		}

		public String getDescription() {
			return description;
		}
	}

	public static class Audio {
		int audioSize;
		int audioDuration;
		String audioUrl;

		public String getAudioUrl() {
			return audioUrl;
		}

		public int getAudioSize() {
			return audioSize;
		}

		public int getAudioDuration() {
			return audioDuration;
		}
	}

	public static class Video {
		int videooSize;
		int videooDuration;
		String videooUrl;

		public String getVideooUrl() {
			return videooUrl;
		}

		public int getVideooSize() {
			return videooSize;
		}

		public int getVideooDuration() {
			return videooDuration;
		}
	}

	public News() {

	}

	/**
	 * Sets only title, newsId and categoryId. Every other field keeps its default, and source
	 * stays "".
	 */
	public News(String title, String newsId, String categoryId) {
		this.title = title;
		this.newsId = newsId;
		this.categoryId = categoryId;
	}

	/**
	 * Copies only newsId, title, abs and url into a new object, and the argument must be non-null.
	 * Lists, counts, type and category are left unset, so the result is not a full copy.
	 */
	public static News createNewsForComment(News news) {
		News res = new News();
		res.newsId = news.getNewsId();
		res.title = news.getTitle();
		res.abs = news.getAbs();
		res.url = news.getUrl();
		return res;
	}

	/**
	 * Builds a News that carries only an id and a type code. For example, createSimapleNews(id,
	 * TYPE_VEDIO) returns a news whose getNewsType() is "170000".
	 */
	public static News createSimapleNews(String newsId, String type) {
		News news = new News();
		news.newsId = newsId;
		news.newsType = type;
		return news;
	}

	public String getNewsId() {
		return newsId;
	}

	public String getListOrder() {
		return listOrder;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCategoryIcon() {
		return categoryIcon;
	}

	public String getJcAccountIcon() {
		return jcAccountIcon;
	}

	public String getJcAccountId() {
		return jcAccountId;
	}

	public String getJcAccountName() {
		return jcAccountName;
	}

	public String getTitle() {
		return title;
	}

	public String getSubTitle() {
		return subTitle;
	}

	public String getAbs() {
		return abs;
	}

	public String getNewsType() {
		return newsType;
	}

	public String getNewsProperty() {
		return newsProperty;
	}

	public String getNewsListStyle() {
		return newsListStyle;
	}

	public String getAuthor() {
		return author;
	}

	public String getSource() {
		return source;
	}

	/**
	 * Parses the stored string into a long and falls back to 0. For example, "12345" gives 12345,
	 * while "abc" or a null field both reach the catch, because Long.valueOf(null) throws
	 * NumberFormatException.
	 */
	public long getPubDate() {
		long pubDate = 0;
		try {
			pubDate = Long.valueOf(this.pubDate);
		} catch (NumberFormatException e) {
		}
		return pubDate;
	}

	public String getUrl() {
		return url;
	}

	public String getContent() {
		return content;
	}

	public List<Pic> getPics() {
		return pics;
	}

	public List<Image> getImages() {
		return images;
	}

	public List<Audio> getAudios() {
		return audios;
	}

	public List<Video> getVideos() {
		return videos;
	}

	public List<NewsTag> getTags() {
		return tags;
	}

	public List<News> getRelatedNews() {
		return relatedNews;
	}

	/**
	 * Returns true only when jAcount equals "true" ignoring case, so "TRUE" and "True" both count.
	 * Null or any other text gives false. The null check keeps toLowerCase from throwing, and
	 * TextUtils.equals accepts the null it may receive.
	 */
	public boolean isJinyunAcount() {
		return TextUtils.equals("true", jAcount == null ? null : jAcount.toLowerCase());
	}

	public int getFabulousCount() {
		return fabulousCount;
	}

	/**
	 * Adds the offset without bounds, for example 1 to add a like and -1 to remove one. Nothing
	 * clamps the result, so repeated negative offsets can take it below zero.
	 */
	public void offsetFabulousCount(int offset) {
		fabulousCount += offset;
	}

	public List<NewsGuide> getGuideList() {
		return guideList;
	}

	public String getNewsBadge() {
		return newsBadge;
	}

	public boolean isGuanzhu() {
		return 1 == userFollow;
	}

	public void setGuanzhu(boolean guanzhu) {
		this.userFollow = guanzhu ? 1 : 0;
	}

}
