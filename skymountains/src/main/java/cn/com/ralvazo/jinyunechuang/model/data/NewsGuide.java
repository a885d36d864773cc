/*
 * Describes one guide block in a news list: a style code, a line id, a nested name record and the
 * news it holds. The GUIDE_STYLE_ constants are int codes of the same kind as guideStyle. Their
 * declaration order is not numeric (435 follows 440), so check new codes against existing ones by
 * value. getGuideName reaches into the nested GuideClob and returns null when that record is
 * absent.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

import java.util.List;

/**
 * 新闻模板
 * 
 */
public class NewsGuide {

	public final static int GUIDE_STYLE_PAGER = 410;// 轮播图
	public final static int GUIDE_STYLE_QUICK = 420;// 快捷入口
	public final static int GUIDE_STYLE_TEXT = 430;// 纯文
	public final static int GUIDE_STYLE_BIG_IMAGE = 460;// 大图
	public final static int GUIDE_STYLE_IMAGES = 440;// 竖向三图
	public final static int GUIDE_STYLE_RIMAGE = 435;// 右边一图

	public final static int GUIDE_STYLE_AUDIO = 445;// 音频
	public final static int GUIDE_STYLE_VIDEO = 450;// 视频
	public final static int GUIDE_STYLE_VR = 470;// VR
	public final static int GUIDE_STYLE_BANNER = 480;// 版头广告
	public final static int GUIDE_STYLE_LIMAGE = 490;// 左边一图
	public final static int GUIDE_STYLE_BIG_IMAGE2 = 500;// 大图
	public final static int GUIDE_STYLE_ADVERTISEMENT = 510;

	int lineId;
	int guideStyle;
	GuideClob guideClob;
	List<News> newsList;

	static class GuideClob {
		String guideId;
		String guideName;
	}

	public int getGuideStyle() {
		return guideStyle;
	}

	public int getLineId() {
		return lineId;
	}

	public GuideClob getGuideClob() {
		return guideClob;
	}

	public List<News> getNewsList() {
		return newsList;
	}

	public String getGuideName() {
		return guideClob == null ? null : guideClob.guideName;
	}
}
