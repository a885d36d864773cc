/*
 * A news tag made of display text and an id; the two-argument constructor takes the text first and
 * the id second.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

/**
 * 
 * 新闻标签
 */
public class NewsTag {

	String tagId;
	String text;

	public NewsTag() {

	}

	public NewsTag(String tag, String tagId) {
		this.text = tag;
		this.tagId = tagId;
	}

	public String getText() {
		return text;
	}

	public String getTagId() {
		return tagId;
	}

}
