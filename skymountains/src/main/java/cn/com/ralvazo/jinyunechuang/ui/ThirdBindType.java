/*
 * Lists the account kinds a user can bind. Each has a name string, an icon drawable (0 for MOBLIE
 * and RALVAZO_BBS) and a ShareSDK platform name (null for those two). Constants override
 * getPartUsername and getPartId to read the matching UserInfo fields, while RALVAZO_BBS keeps the
 * defaults, which return null.
 */
package cn.com.ralvazo.jinyunechuang.ui;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserInfo;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public enum ThirdBindType {
    /**
     * The phone number serves as both the username and the id.
     */
    MOBLIE(R.string.jy_mobile_no, 0, null) {
        @Override
        public String getPartUsername(UserInfo userInfo) {
            return userInfo.getPhoneNum();
        }

        @Override
        public String getPartId(UserInfo userInfo) {
            return userInfo.getPhoneNum();
        }
    },

    WECHAT(R.string.jy_wechat_account, R.drawable.icon_third_part_weixin, Wechat.NAME) {
        @Override
        public String getPartUsername(UserInfo userInfo) {
            return userInfo.getWeixinName();
        }

        @Override
        public String getPartId(UserInfo userInfo) {
            return userInfo.getWeixin();
        }
    },

    SINA_WEBO(R.string.jy_sinawebo_account, R.drawable.icon_third_part_weibo, SinaWeibo.NAME) {
        @Override
        public String getPartUsername(UserInfo userInfo) {
            return userInfo.getWeiboName();
        }

        @Override
        public String getPartId(UserInfo userInfo) {
            return userInfo.getWeibo();
        }
    },

    /**
     * The QQ field likewise serves as both the name and the id.
     */
    TYPE_QQ(R.string.jy_qq_account, R.drawable.icon_third_part_qq, QQ.NAME) {
        @Override
        public String getPartUsername(UserInfo userInfo) {
            return userInfo.getQq();
        }

        @Override
        public String getPartId(UserInfo userInfo) {
            return userInfo.getQq();
        }
    },

    RALVAZO_BBS(R.string.jy_ralvazo_bbs_account, 0, null);

    public int nameId;
    public int iconId;
    public String plateName;

    ThirdBindType(int resId, int iconId, String plateName) {
        this.nameId = resId;
        this.iconId = iconId;
        this.plateName = plateName;
    }

    /**
     * Default for constants without their own override; null means no bound value can be read from
     * the UserInfo.
     */
    public String getPartUsername(UserInfo userInfo) {
        return null;
    }

    public String getPartId(UserInfo userInfo) {
        return null;
    }

}
