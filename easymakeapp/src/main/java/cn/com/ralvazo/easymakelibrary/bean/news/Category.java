/*
 * Models a news channel that implements Serializable and may nest child channels of the same type.
 * Flags arrive as strings and read as true only when exactly "1"; counts are parsed to int and
 * fall back to 0. Corner badges come from a comma-separated code list that hasActivity, hasEmail
 * and hasVolunteer search, and the first two also fall back to their own flag. The setters write
 * "1" or "0" back into the same string fields, and setFollowed also keeps followedCount in step.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
    String categoryId;
    String categoryName;
    String description;
    String icon;
    String hasFollowed;
    String followedCount;
    String categoryType;
    String categoryType2;
    String firstLetter;
    String displayType;
    String politicsSectionId;
    String isDefaultCategory;
    String isRecommend;
    String isFixed;
    String isTopCategory;
    String hasActivity;
    String cornerLinks;
    String linkUrl;
    String hasEmail;
    String hasNew;
    String newsTitle;
    /**
     * Unlike the other counts this is a plain int, so it is 0 unless assigned.
     */
    int childNum;
    List<Category> children;

    /**
     * 使用频道数据tab创建频道
     *
     * @param id   频道id
     * @param name 频道名称
     * @param type 频道展示类型
     */
    public static Category createWithTab(String id, String name, String type) {
        // Only id, name and display type are filled, so every flag getter on the result returns
        // false, getFollowedCount returns 0 and getChildren returns null.
        Category category = new Category();
        category.categoryId = id;
        category.categoryName = name;
        category.displayType = type;
        return category;
    }

    /**
     * 获取该频道子频道/专栏的数量
     */
    public int getChildNum() {
        return childNum;
    }

    /**
     * 获取子频道/专栏列表
     */
    public List<Category> getChildren() {
        return children;
    }

    /**
     * 获取角标
     * <p>用逗号分隔的</p>
     * <p>包括
     * <ul>
     * <li>100 活动</li>
     * <li>200 记者邮箱</li>
     * <li>300 志愿者</li>
     * </ul>
     * </p>
     */
    public String getCornerLinks() {
        return cornerLinks;
    }

    /**
     * 获取频道描述
     */
    public String getDescription() {
        return description;
    }

    /**
     * 获取频道展示类型
     */
    public String getDisplayType() {
        return displayType;
    }

    /**
     * 获取频道名称首字母
     */
    public String getFirstLetter() {
        return firstLetter;
    }

    /**
     * 获取频道关注数
     */
    public int getFollowedCount() {
        try {
            // A null, empty or non-numeric count such as "12k" yields 0 rather than an exception.
            return Integer.valueOf(followedCount);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 频道是否有更新
     */
    public boolean getHasNew() {
        return TextUtils.equals("1", hasNew);
    }

    /**
     * 获取频道图标
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 获取频道id
     */
    public String getId() {
        return categoryId;
    }

    /**
     * 获取频道链接地址
     */
    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * 获取频道名称
     */
    public String getName() {
        return categoryName;
    }

    /**
     * 新闻标题
     */
    public String getNewsTitle() {
        return newsTitle;
    }

    /**
     * 所属政务栏目ID
     */
    public String getPoliticsSectionId() {
        return politicsSectionId;
    }

    /**
     * 频道类型
     */
    public String getType() {
        return categoryType;
    }

    /**
     * 频道二级分类
     */
    public String getType2() {
        return categoryType2;
    }

    /**
     * 频道是否设置为默认频道
     */
    public boolean isDefaultCategory() {
        return TextUtils.equals("1", isDefaultCategory);
    }

    /**
     * 频道是否关注
     */
    public boolean hasFollowed() {
        return TextUtils.equals("1", hasFollowed);
    }

    /**
     * 频道是否固定，即不可删除
     */
    public boolean isFixed() {
        return TextUtils.equals("1", isFixed);
    }

    /**
     * 频道是否为推荐频道
     */
    public boolean isRecommend() {
        return TextUtils.equals("1", isRecommend);
    }

    /**
     * 频道是否设置为顶端频道，即顶部导航栏目
     */
    public boolean isTopCategory() {
        return TextUtils.equals("1", isTopCategory);
    }

    /**
     * 频道是否存在活动
     * <p>{@link #getCornerLinks()} 中含100，或hasActivity为1</p>
     */
    public boolean hasActivity() {
        // Codes are matched whole after splitting on commas, so "100,300" matches here and in
        // hasVolunteer, while "1000" or " 100" with a leading space does not match.
        if (!TextUtils.isEmpty(cornerLinks)) {
            String[] tags = cornerLinks.split(",");
            for (String tag : tags) {
                if (TextUtils.equals("100", tag)) {
                    return true;
                }
            }
        }
        // Reached only when no "100" code is present; the separate flag then decides.
        return TextUtils.equals("1", hasActivity);
    }

    /**
     * 频道是否存在邮箱
     * <p>{@link #getCornerLinks()} 中含200，或hasEmail为1</p>
     */
    public boolean hasEmail() {
        // Same search as hasActivity with code "200"; for example "100,200" returns true without
        // reading hasEmail.
        if (!TextUtils.isEmpty(cornerLinks)) {
            String[] tags = cornerLinks.split(",");
            for (String tag : tags) {
                if (TextUtils.equals("200", tag)) {
                    return true;
                }
            }
        }
        return TextUtils.equals("1", hasEmail);
    }

    /**
     * 频道是否存在招募志愿者
     * <p>{@link #getCornerLinks()} 中含300</p>
     */
    public boolean hasVolunteer() {
        if (!TextUtils.isEmpty(cornerLinks)) {
            String[] tags = cornerLinks.split(",");
            for (String tag : tags) {
                if (TextUtils.equals("300", tag)) {
                    return true;
                }
            }
        }
        // Unlike the other two badge checks there is no separate flag, so a null or empty code
        // list always means false.
        return false;
    }

    /**
     * 设置是否是默认频道
     */
    public void setDefault(boolean b) {
        this.isDefaultCategory = b ? "1" : "0";
    }

    /**
     * 是否关注
     *
     * @param followed true，关注{@link #hasFollowed()}会返回true
     */
    public void setFollowed(boolean followed) {
        // Returning early when the state already matches keeps repeated calls from changing the
        // count twice.
        if (hasFollowed() == followed) return;
        // Read through getFollowedCount, so an unparseable count is treated as 0 and is rewritten
        // as a plain number below.
        int num = getFollowedCount();
        if (followed) {
            hasFollowed = "1";
            num++;
        } else {
            hasFollowed = "0";
            num--;
            // Clamped so unfollowing at "0" stays "0" instead of writing "-1"; for example "5"
            // unfollowed becomes "4", and "5" followed becomes "6".
            num = Math.max(0, num);
        }
        followedCount = String.valueOf(num);
    }

    /**
     * 频道是设置为顶端频道，即顶部导航栏目
     *
     * @param topCategory true为顶端频道，{@link #isTopCategory()}返回true
     */
    public void setTop(boolean topCategory) {
        this.isTopCategory = topCategory ? "1" : "0";
    }
}
