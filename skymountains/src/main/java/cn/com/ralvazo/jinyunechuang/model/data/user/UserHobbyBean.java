/*
 * Response wrapper whose result holds two tag lists, liked and disliked, each entry a Like with a
 * tag id and text. Like implements both Parcelable and Serializable, so entries can be put into an
 * Intent or Bundle by either mechanism.
 */
package cn.com.ralvazo.jinyunechuang.model.data.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的兴趣标签和不感兴趣标签
 */
public class UserHobbyBean extends BaseBean {

    UserHobbyJsonBean result;

    public UserHobbyJsonBean getResult() {
        return result;
    }

    /**
     * Declared as an inner, non-static class, so each instance is tied to an enclosing
     * UserHobbyBean.
     */
    public class UserHobbyJsonBean {
        List<Like> like;
        List<Like> dislike;

        public List<Like> getLike() {
            return like;
        }

        public List<Like> getDislike() {
            return dislike;
        }
    }

    public static class Like implements Parcelable, Serializable {
        String tagId;
        String text;

        public String getTagId() {
            return tagId;
        }

        public String getText() {
            return text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Write order must match the read order in createFromParcel: tagId first, then text.
            dest.writeString(tagId);
            dest.writeString(text);
        }

        public static final Creator<Like> CREATOR = new Creator<Like>() {
            @Override
            public Like createFromParcel(Parcel in) {
                // Uses the implicit no-arg constructor and assigns the fields directly, since Like
                // has no setters.
                Like like = new Like();
                like.tagId = in.readString();
                like.text = in.readString();
                return like;
            }

            @Override
            public Like[] newArray(int size) {
                return new Like[size];
            }
        };
    }
}
