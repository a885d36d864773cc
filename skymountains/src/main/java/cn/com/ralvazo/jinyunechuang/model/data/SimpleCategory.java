/*
 * Defines a category: its id, parent id, name, caption, a type code of the kind in the CTYPE_
 * constants, its level, order and several int flags. updateNews, userFollow and suggest each read
 * as true only when they equal 1. read() sets updateNews to 0, and setGuanzhu writes 1 or 0 to
 * userFollow. getClobUrl reads through the optional clob record and returns null when it is
 * absent, and getLastNews returns the embedded newsJson.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

/**
 * 栏目定义
 */
public class SimpleCategory {
	public static final int CTYPE_NEWS = 1;
	public static final int CTYPE_HUDONG = 2;
	public static final int CTYPE_URL = 3;
	public static final int CTYPE_PARENT = 4;

	String categoryId;
	String parentId;
	String categoryName;
	String caption;
	int categoryType;
	int categoryLevel;
	int listOrder;
	int isSticky;
	String icon;
	int updateNews;
	int userFollow;
	int followCount;
	int suggest;
	String description;
	Clob clob;
	News newsJson;

	/**
	 * Inner non-static class, so each Clob belongs to an enclosing SimpleCategory instance.
	 */
	class Clob {
		String url;
	}

	public SimpleCategory() {

	}

	public SimpleCategory(String title, String categoryId, int categoryType) {
		this.categoryName = title;
		this.categoryId = categoryId;
		this.categoryType = categoryType;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public String getParentId() {
		return parentId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public String getCaption() {
		return caption;
	}

	public int getCategoryType() {
		return categoryType;
	}

	public int getCategoryLevel() {
		return categoryLevel;
	}

	public int getListOrder() {
		return listOrder;
	}

	public int getIsSticky() {
		return isSticky;
	}

	public String getClobUrl() {
		return clob == null ? null : clob.url;
	}

	public boolean isSuggest() {
		return this.suggest == 1;
	}

	public String getDescription() {
		return description;
	}

	public int getFollowCount() {
		return followCount;
	}

	public boolean isHaveNew() {
		return 1 == updateNews;
	}

	/**
	 * Marks the category as seen. After this call isHaveNew returns false until updateNews is set
	 * back to 1.
	 */
	public void read() {
		this.updateNews = 0;
	}

	public boolean isGuanzhu() {
		return 1 == userFollow;
	}

	public void setGuanzhu(boolean value) {
		this.userFollow = value ? 1 : 0;
	}

	public News getLastNews() {
		return newsJson;
	}

	public String getIcon() {
		return icon;
	}

}
