/*
 * Describes one entry of the main navigation: its index, a name, a type string of the kind in the
 * TYPE_ constants, and a value. It also carries optional left and right button strings and a
 * navCenterType code from the CNETER_TYPE_ constants. All fields are public and can be changed
 * after construction.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

/**
 * 主界面导航
 * 
 */
public class PageItem {

	public static final String TYPE_GUANZHU = "guanzhu";
	public static final String TYPE_HOME = "home";
	public static final String TYPE_URL = "urlpage";
	public static final String TYPE_WENZHENG = "wenzheng";
	public static final String TYPE_LIST = "list";
	public static final String TYPE_LIST_2 = "list2";
	public static final String TYPE_LIST_3 = "list3";// 不带子栏目的列表
	public static final String TYPE_WODE = "wode";
	public static final String TYPE_SERVICE = "service";

	public static final int CNETER_TYPE_TITLE = 0;// 标题
	public static final int CNETER_TYPE_SEARCH = 1;// 搜索
	public static final int CNETER_TYPE_LOGO = 2;// logo
	public int index;
	public String name;
	public String type;
	public String value;
	public String leftBtn;
	public String rightBtn;
	/**
	 * Defaults to CNETER_TYPE_TITLE. The four-argument constructor keeps that default and leaves
	 * leftBtn and rightBtn null.
	 */
	public int navCenterType = CNETER_TYPE_TITLE;

	public PageItem(int index, String name, String type, String value) {
		super();
		this.index = index;
		this.name = name;
		this.type = type;
		this.value = value;
	}

	/**
	 * Sets every field, and navCenterType replaces the title default.
	 */
	public PageItem(int index, String name, String type, String value, String leftBtn, String rightBtn, int navCenterType) {
		super();
		this.index = index;
		this.name = name;
		this.type = type;
		this.value = value;
		this.leftBtn = leftBtn;
		this.rightBtn = rightBtn;
		this.navCenterType = navCenterType;
	}

}
