/*
 * Loads the suggested news feed from sugestNewsE in three modes: first load, refresh (new) or
 * load-more (old) after a lineId. The constructors pick the mode, and initParmas sends lineId only
 * for old. On code 1, onResult stamps the request's lineId onto the CategoryNewsBean.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryNewsBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

/**
 * lineId <Integer>T 上次加载到第几条（从 1 开始） type <String>T 刷新类型： first(初次加载不需要传
 * LineId) new(刷新) old(加载更多) pageSize <String>T 每页记录数
 */
@CheckSumKeys( checkSunKeys = {"appId","devId","type"})
public class SugestNewsRequest extends CmsRequest<CategoryNewsBean> {

	private String type;
	private int lineId;
	private int pageSize;
	public final static String TYPE_FIRST = "first";
	public final static String TYPE_NEW = "new";
	public final static String TYPE_OLD = "old";

	
	public SugestNewsRequest(int pageSize,boolean first) {
		super(CategoryNewsBean.class);
		this.type = first ? TYPE_FIRST : TYPE_NEW;
		// A refresh always asks for 6 items whatever pageSize is passed; only the first load uses
		// the caller's size.
		this.pageSize = TYPE_FIRST.equals(type) ? pageSize : 6;
	}

	/**
	 * 加载更多
	 * @param lineId
	 * @param pageSize
	 */
	public SugestNewsRequest(int lineId, int pageSize) {
		super(CategoryNewsBean.class);
		this.type = TYPE_OLD;
		this.lineId = lineId;
		this.pageSize = pageSize;
	}




	@Override
	protected void initParmas(Map<String, String> params) {
		if (TextUtils.equals(TYPE_OLD, type)) {
			params.put("lineId", String.valueOf(lineId));
		}
		params.put("type", type);
		params.put("pageSize", String.valueOf(pageSize));
	}

	@Override
	protected String getApi() {
		return "sugestNewsE";
	}

	@Override
	protected void onResult(CategoryNewsBean result) {
		if (1 == result.getCode()) {
			// For first and new requests lineId is still 0, so the result carries 0.
			result.setLineId(lineId);
			postResult(result);
		} else {
			postError(result.getCode(), null);
		}
	}

	@Override
	protected void onError(int errorCode, String message, Exception e) {
		postError(errorCode, message);
	}
	
	public String getType(){
		return type;
	}
}
