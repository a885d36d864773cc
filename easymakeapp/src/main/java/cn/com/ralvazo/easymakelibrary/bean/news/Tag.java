package cn.com.ralvazo.easymakelibrary.bean.news;

/**
 * 新闻标签; sent back to the server as {"tagId","tagName"}.
 */
public class Tag {
    String tagId;
    String tagName;

    public Tag(String tagId, String tagName) {
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public String getId() {
        return tagId;
    }

    public String getName() {
        return tagName;
    }
}
