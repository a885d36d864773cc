/*
 * Media kinds a publish can carry: images, video or audio.
 */
package cn.com.ralvazo.easymakelibrary;

public enum PublishMediaType {
	/**
	 * 图片、视频、音频
	 */
	images, video, audio
}
