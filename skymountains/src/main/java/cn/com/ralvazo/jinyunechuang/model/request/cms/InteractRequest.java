/*
 * Sends one interaction to the interact endpoint: an operation with a set value on an object type
 * and one or more object ids. The static factories choose the object type, operation and set
 * value. On reply code 1, onResult copies the request fields into the result and updates
 * CategoryMananger for category and jcAcount objects before posting; other codes post an error.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.NewsTag;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CheckSumKeys(checkSunKeys = {"object","operation","set","objectId","appId","devId"})
public class InteractRequest extends CmsRequest<InteractBean> {

	// Tag ids come only from the news/tag constructor and stay null for the others, so initParmas
	// then leaves out the tags key.
	private List<String> tags;
	/**
	 * 对象类型
	 */
	public final static String OBJECT_JCACOUNT = "jcAcount";
	public final static String OBJECT_NEWS = "news";
	public final static String OBJECT_CATEGORY = "category";
	public final static String OBJECT_TAG = "tag";
	// Holds one of the OBJECT_ constants; onResult branches on it to decide which local state to
	// update.
	private String object;

	/**
	 * 1-赞 2-收藏 3-兴趣 4-关注
	 */
	public final static int OPERATION_ZAN = 1;
	public final static int OPERATION_SHOUCANG = 2;
	public final static int OPERATION_XINGQU = 3;
	public final static int OPERATION_GUANZHU = 4;

	private int operation;

	/**
	 * 0-取消 1-是 -1-否
	 */
	public final static int SET_NO = -1;
	public final static int SET_CANCEL = 0;
	public final static int SET_YES = 1;

	// For category objects, onResult treats SET_YES as adding subscriptions and any other value as
	// removing them.
	private int set;

	private String objectId;

	// List form of the ids, passed to CategoryMananger.addSubs and removeSubs; the news/tag
	// constructor leaves it null.
	private List<String> ids;

	public InteractRequest(String object, int operation, int set, String objectId) {
		super(InteractBean.class);
		this.object = object;
		this.operation = operation;
		this.set = set;
		this.objectId = objectId;
		this.ids = new ArrayList<>();
		ids.add(objectId);
	}
	
	// Joins the ids with '|', e.g. ["a","b","c"] gives "a|b|c", and an empty list gives an empty
	// objectId. The list reference itself is kept in ids.
	public InteractRequest(String object, int operation, int set, List<String> objectId) {
		super(InteractBean.class);
		this.object = object;
		this.operation = operation;
		this.set = set;
		this.ids = objectId;
		StringBuffer sb = new StringBuffer();
		for (String id : objectId) {
			if (sb.length() > 0) {
				sb.append("|");
			}
			sb.append(id);
		}
		this.objectId = sb.toString();
	}
	
	// Always uses the news object, OPERATION_XINGQU and SET_NO; ids stays null here.
	public InteractRequest(String newsId,List<String> tags){
		super(InteractBean.class);
		this.object = OBJECT_NEWS;
		this.operation = OPERATION_XINGQU;
		this.set = SET_NO;
		this.objectId = newsId;
		this.tags = tags;
	}

	@Override
	protected void initParmas(Map<String, String> params) {
		params.put("object", object);
		params.put("operation", String.valueOf(operation));
		params.put("set", String.valueOf(set));
		params.put("objectId", objectId);
		// Tags [t1,t2,t3] with t2 returned by getGudingLiyous send "t1|t3"; if every tag is
		// filtered out, tags is still sent, as an empty string.
		if(null != tags && !tags.isEmpty()){
			StringBuilder sb = new StringBuilder();
			List<NewsTag> gudingTag = CategoryMananger.getInstance().getGudingLiyous();
			List<String> guding = new ArrayList<>();
			if(null != gudingTag){
				for(NewsTag tag : gudingTag){
					guding.add(tag.getTagId());
				}
			}
			// fixed reason tags are not sent
			for(String id : tags){
				if(!guding.contains(id)){
					if(sb.length()>0){
						sb.append("|");
					}
					sb.append(id);
				}
			}
			params.put("tags", sb.toString());
		}
		
	}

	@Override
	protected String getApi() {
		return "interact";
	}
	
	public int getOperation(){
		return operation;
	}

	@Override
	protected void onResult(InteractBean result) {
		if (1 == result.getCode()) {
			result.setObject(object);
			result.setOperation(operation);
			result.setSet(set);
			result.setObjectId(objectId);
			
			// CategoryMananger changes only after the server returns code 1, so a failed request
			// leaves local subscriptions as they were; requestSub(false) follows each category
			// change.
			if(TextUtils.equals(OBJECT_CATEGORY, object)){
				if(SET_YES == set){
					CategoryMananger.getInstance().addSubs(ids);
				}else{
					CategoryMananger.getInstance().removeSubs(ids);
				}
				CategoryMananger.getInstance().requestSub(false);
			}else if(TextUtils.equals(OBJECT_JCACOUNT, object)){
				// The followed flag is true only for SET_YES; SET_CANCEL and SET_NO both pass
				// false.
				CategoryMananger.getInstance().focusJcAccount(objectId, SET_YES == set ? true : false);
			}
			postResult(result);
		} else {
			postError(result.getCode(), null);
		}
	}

	@Override
	protected void onError(int errorCode, String message, Exception e) {
		postError(errorCode, message);

	}
	
	public int getSet(){
		return set;
	}
	
	public String getObject(){		
		return object;
	}
	
	public String getObjectId(){
		return objectId;
	}
	
	public static InteractRequest createZanRequest(String newsId,boolean zan){
		return new InteractRequest(OBJECT_NEWS, OPERATION_ZAN, zan ? SET_YES : SET_NO, newsId);
	}
	
	// Unlike the single-id form, this list form always sends SET_YES.
	public static InteractRequest createZanRequest(List<String> newsIds){
		return new InteractRequest(OBJECT_NEWS, OPERATION_ZAN, SET_YES, newsIds);
	}
	
	public static InteractRequest createSCRequest(String newsId,boolean shoucang){
		return new InteractRequest(OBJECT_NEWS, OPERATION_SHOUCANG, shoucang ? SET_YES : SET_CANCEL, newsId);
	}
	
	public static InteractRequest createSCRequest(List<String> newsIds,boolean shoucang){
		return new InteractRequest(OBJECT_NEWS, OPERATION_SHOUCANG, shoucang ? SET_YES : SET_CANCEL, newsIds);
	}
	
	public static InteractRequest createDingyueRequest(String categoryId,boolean dingyue){
		return new InteractRequest(OBJECT_CATEGORY, OPERATION_GUANZHU, dingyue ? SET_YES : SET_CANCEL, categoryId);
	}
	
	public static InteractRequest createDingyueRequest(List<String> categoryIds,boolean dingyue){
		return new InteractRequest(OBJECT_CATEGORY, OPERATION_GUANZHU, dingyue ? SET_YES : SET_CANCEL, categoryIds);
	}
	
	/**
	 * 添加屏蔽标签 
	 * @param newsId
	 * @param tagId
	 * @return
	 */
	public static InteractRequest createPingbiRequest(String newsId,List<String> tagId){
		return new InteractRequest(newsId, tagId);
	}
	
	public static InteractRequest createFocusRequest(String jcAccountId,boolean guanzhu){
		return new InteractRequest(OBJECT_JCACOUNT, OPERATION_GUANZHU, guanzhu ? SET_YES : SET_CANCEL, jcAccountId);
	}
	
	// Sends the tag ids under OPERATION_XINGQU with SET_CANCEL.
	public static InteractRequest creatHobbyRequest(List<String> tagId){
		return new InteractRequest(OBJECT_TAG, OPERATION_XINGQU, SET_CANCEL, tagId);
	}
	
	@Override
	public String getProgressMessage() {
		return "正在请求中...";
	}
}
