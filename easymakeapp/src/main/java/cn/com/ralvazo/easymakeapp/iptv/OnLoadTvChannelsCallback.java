package cn.com.ralvazo.easymakeapp.iptv;

import java.util.List;

/**
 * Receives the list of TV channels, or an error code.
 */
public interface OnLoadTvChannelsCallback {
	
	/**
	 * 获取电视频道列表
	 * @param channels List<TvChannel>
	 */
	public void onLoadTvChannels(List<TvChannel> channels);
	
	/**
	 * 获取电视频道列表错误
	 * @param code 返回错误码
	 */
	public void onLoadTvChannelsError(int code, Exception e);
}
