/*
 * Searches by keyword through searchType. The keyword is sent double URL-encoded and lower-cased,
 * and the original unencoded keyword is copied onto a successful result. Failing reply codes go
 * through onError to postError.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.SearchTypeBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

@CheckSumKeys(checkSunKeys = {"keywords","appId","devId"})
public class SearchTypeRequest extends CmsRequest<SearchTypeBean> {
	private String keywords;
	public SearchTypeRequest(String keywords) {
		super(SearchTypeBean.class);
		this.keywords = keywords;
	}

	@Override
	protected void initParmas(Map<String, String> params) {
		// keywords are URL-encoded twice, then lower-cased
		try {
			// E.g. "a b" becomes "a+b", then "a%2Bb", then "a%2bb" after lower-casing. Letters in
			// the keyword are lower-cased too, and if encoding throws, no keywords key is put.
			params.put("keywords", URLEncoder.encode(URLEncoder.encode(keywords, "utf-8"),"utf-8").toLowerCase());
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected String getApi() {
		return "searchType";
	}

	@Override
	protected void onResult(SearchTypeBean result) {
		if(1 == result.getCode()){
			result.setKeywords(keywords);
			postResult(result);
		}else{
			onError(result.getCode(), null, null);
		}
	}

	@Override
	protected void onError(int errorCode, String message, Exception e) {
		postError(errorCode, message);
	}
	
	
	public String getKeywords(){
		return keywords;
	}
}
