/*
 * Converts a UIChannel to a Serializable form and back.
 */
package cn.com.ralvazo.appmodel;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;

import java.io.Serializable;

public interface ISerializer {
    Serializable toSerialize(UIChannel channel);
    UIChannel toChannel(Serializable serializable);
}
