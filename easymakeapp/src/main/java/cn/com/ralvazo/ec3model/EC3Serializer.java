/*
 * Converts channels to and from the Serializable Category they wrap; toChannel returns null for
 * any value that is not a Category.
 */
package cn.com.ralvazo.ec3model;

import cn.com.ralvazo.appmodel.ISerializer;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;

import java.io.Serializable;

class EC3Serializer implements ISerializer {

    @Override
    public UIChannel toChannel(Serializable value) {
        if(value instanceof Category) {
            Category category = (Category) value;
            return new EC3Channel(category);
        }

        return null;
    }

    /**
     * Expects an EC3Channel; any other UIChannel implementation makes the cast throw
     * ClassCastException.
     */
    @Override
    public Serializable toSerialize(UIChannel value) {
        EC3Channel channel = (EC3Channel) value;
        return channel.getCategory();
    }
}
