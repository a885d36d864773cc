/*
 * Read-only attachment view: URL, name, file type, format, size, and whether opening is allowed.
 */
package cn.com.ralvazo.appmodel.news.bean;

/*
* 描述:附件信息
*/
public interface UIAttachment {
    String getUrl();
    boolean allowOpen();
    String getFileType();
    String getFormat();
    String getName();
    String getFileSize();
}
