/*
 * Extends SimpleCategory with a list of NewsGuide blocks, read through getGuideList.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

import java.util.List;

/**
 * 栏目导读
 * 
 */
public class Category extends SimpleCategory {

	List<NewsGuide> guideList;

	public List<NewsGuide> getGuideList() {
		return guideList;
	}

}
