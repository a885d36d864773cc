/*
 * One search filter entry: a typeId code, a display name and a count. The TYPE_ constants are
 * longs so they can be compared with typeId. Several share numbers with the string codes in News,
 * for example TYPE_VIDEO 170000 and News.TYPE_VEDIO "170000", so comparing across the two needs a
 * conversion.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

/**
 * 搜索筛选
 * 
 */
public class SearchItem {

	public static final long TYPE_NORMAL = 10000;// 10000文章
	public static final long TYPE_HIGHT_IMAGE = 60000;// 60000:组图
	public static final long TYPE_TICTOP = 20000;// 20000轮播图
	public static final long TYPE_TW_ZHIBO = 120000;// 120000:图文直播
	public static final long TYPE_JC_ACCOUNT = 990000;// 金云号
	public static final long TYPE_JUMP = 50000;// 跳转页面
	public static final long TYPE_VIDEO = 170000;// 170000视频
	public static final long TYPE_AUDIO = 180000;// 180000音频
	public static final long TYPE_VR = 190000;// VR
	public static final long TYPE_ALL = 99999;// 全部

	long typeId;
	String typeName;
	int count;

	public long getTypeId() {
		return typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public int getCount() {
		return count;
	}

}
