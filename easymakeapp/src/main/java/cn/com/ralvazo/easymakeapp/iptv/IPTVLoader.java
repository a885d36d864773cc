/*
 * Wraps the LorvaTiaUtil requests for TV and radio channel lists, programme schedules and play
 * URLs, turning each JSON reply into a typed result handed to a Callback. Every load method wraps
 * the caller's callback in a LoadCancel and gives the SDK a listener that reports through that
 * wrapper. It returns the wrapper so the caller can cancel, after which results are dropped. List
 * and schedule loads parse the body with ChannelResult or ProgramListResult, while URL loads read
 * data.url directly. One shared instance is created lazily by get.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.ServiceError;
import cn.com.ralvazo.easymakelibrary.protocol.ResultError;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.lorvatia.jinyunsdk.RequestResultListener;
import com.lorvatia.jinyunsdk.LorvaTiaUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IPTVLoader {

	Handler handler = new Handler(Looper.getMainLooper());
	List<Runnable> waitRunnable = new ArrayList<Runnable>();

	/**
	 * Forwards a completion to the wrapped callback until cancel is called. cancel only drops the
	 * reference and does not stop the SDK request, so any later result is discarded.
	 */
	public static class LoadCancel<T> implements Callback<T>, ENCancelable {

		Callback<T> callback;

		public LoadCancel(Callback<T> callback) {
			this.callback = callback;
		}

		@Override
		public void cancel() {
			callback = null;
		}

		@Override
		public void onComplete(T result, IError error) {
			// Copied to a local so a cancel between the null check and the call cannot null the
			// field mid-call.
			Callback<T> callback = this.callback;
			if (callback != null) {
				callback.onComplete(result, error);
			}
		}
	}

	/**
	 * The context is not kept; instances come only from get.
	 */
	private IPTVLoader(Context context) {
	}

	LorvaTiaUtil wiseUtil = LorvaTiaUtil.getInstance();

	static IPTVLoader static_instance;

	/**
	 * Creates the shared instance on the first call. Later calls return it and ignore their
	 * context argument.
	 */
	public static IPTVLoader get(Context context) {
		if (static_instance == null) {
			static_instance = new IPTVLoader(context);
		}
		return static_instance;
	}

	/**
	 * Requests a playback URL for a past time range. online picks the "onlineback" request type,
	 * otherwise "radioback". Both bounds are formatted as fourteen digits, year down to second.
	 */
	public ENCancelable loadOnlineBackPlayUrl(final String url, boolean online,
			Date startDate, Date endDate, final Callback<String> callback) {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		final LoadCancel<String> cancel = new LoadCancel<String>(callback);
		ENLog.d("mylog",
				"loadOnlineBackPlayUrl==>"
						+ (online ? "onlineback" : "radioback   "
						+ dateFormat.format(startDate) + "-"
						+ dateFormat.format(endDate)));
		wiseUtil.getOnlineBackPlayUrl(
				url,
				online ? "onlineback" : "radioback",
				dateFormat.format(startDate),
				dateFormat.format(endDate),
				new RequestResultListener() {

					@Override
					public void onResultSuccess(int resultCode, String jsonData) {
						ENLog.d("mylog",
								"loadOnlineBackPlayUrl onResultSuccess==>"
										+ jsonData);
						// Success needs resultCode 200 and a readable data.url. Any other code, or
						// a JSON error, falls through to the null completion below.
						if (resultCode == 200) {
							JSONObject obj;
							try {
								obj = new JSONObject(jsonData);
								String jurl = obj.getJSONObject("data")
										.getString("url");
								cancel.onComplete(jurl, null);
								// Returning skips the null completion below, so the callback fires
								// only once.
								return;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						// The caller gets a null URL with a null error here, so it must treat a
						// null URL by itself as failure.
						cancel.onComplete(null, null);
					}

					@Override
					public void onResultFailed(final int code, final Exception e) {
						LogUtils.e("mylog", "loadOnlineBackPlayUrl", e);
						// A request failure becomes an IError carrying the SDK's code and
						// exception, with type 0 and no message.
						cancel.onComplete(null, new IError() {

							@Override
							public int errorCode() {
								return code;
							}

							@Override
							public String errorMessage() {
								return null;
							}

							@Override
							public int errorType() {
								return 0;
							}

							@Override
							public Throwable throwable() {
								return e;
							}
						});
					}
				});
		return cancel;
	}

	/**
	 * Requests a live play URL for the given id, with "online" or "radio" as the request type. The
	 * reply is handled the same way as in loadOnlineBackPlayUrl.
	 */
	public ENCancelable loadOnlinePlayUrl(String id, boolean online,
			final Callback<String> callback) {
		final LoadCancel<String> cancel = new LoadCancel<String>(callback);
		wiseUtil.getOnlinePlayUrl(id, online ? "online" : "radio",
				new RequestResultListener() {

					@Override
					public void onResultSuccess(int resultCode, String jsonData) {
						ENLog.d("mylog",
								"loadOnlinePlayUrl onResultSuccess==>"
										+ jsonData);
						if (resultCode == 200) {
							JSONObject obj;
							try {
								obj = new JSONObject(jsonData);
								String url = obj.getJSONObject("data")
										.getString("url");
								cancel.onComplete(url, null);
								return;
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						cancel.onComplete(null, null);
					}

					@Override
					public void onResultFailed(final int code, final Exception e) {
						LogUtils.e("mylog", "loadOnlinePlayUrl", e);
						cancel.onComplete(null, new IError() {

							@Override
							public int errorCode() {
								return code;
							}

							@Override
							public String errorMessage() {
								return null;
							}

							@Override
							public int errorType() {
								return 0;
							}

							@Override
							public Throwable throwable() {
								return e;
							}
						});
					}
				});
		return cancel;
	}

	/**
	 * Loads the radio channel list. The body's own code field decides the outcome, not resultCode.
	 * 200 delivers the channel data, and any other code becomes a ResultError with the body's
	 * message. An unparseable body becomes ServiceError(-1, null).
	 */
	public ENCancelable loadRadioList(final Callback<List<TvChannel>> callback) {
		final LoadCancel<List<TvChannel>> cancel = new LoadCancel<List<TvChannel>>(
				callback);
		wiseUtil.getRadioList(new RequestResultListener() {

			@Override
			public void onResultSuccess(int resultCode, String jsonData) {
				ENLog.d("mylog", "loadRadioList s==>" + jsonData);
				try {
					ChannelResult result = new ChannelResult(jsonData);
					if (result.getCode() == 200) {
						cancel.onComplete(result.getData(), null);
					} else {
						cancel.onComplete(null, new ResultError(result
								.getCode(), result.getMessage()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					cancel.onComplete(null, new ServiceError(-1, null));
				}
			}

			@Override
			public void onResultFailed(final int code, final Exception e) {
				// A request failure here is reported with error type 2, unlike the type 0 used by
				// the URL loads.
				cancel.onComplete(null, new IError() {

					@Override
					public int errorCode() {
						return code;
					}

					@Override
					public String errorMessage() {
						return null;
					}

					@Override
					public int errorType() {
						return 2;
					}

					@Override
					public Throwable throwable() {
						return e;
					}
				});
			}
		});
		return cancel;
	}

	/**
	 * Loads a radio channel's schedule as ProgramDate groups. The list can be null even on code
	 * 200 when the body lacks programslist.data.
	 */
	public ENCancelable loadProgramsByRadioId(String channelId,
			final Callback<List<ProgramDate>> callback) {
		final LoadCancel<List<ProgramDate>> cancel = new LoadCancel<List<ProgramDate>>(
				callback);
		wiseUtil.getProgramsByRadioId(channelId, new RequestResultListener() {

			@Override
			public void onResultSuccess(int resultCode, String jsonData) {
				ENLog.d("mylog", "getProgramsByRadioId s==>" + jsonData);
				try {
					ProgramListResult result = new ProgramListResult(jsonData);
					if (result.getCode() == 200) {
						cancel.onComplete(result.getList(), null);
					} else {
						cancel.onComplete(
								null,
								new ResultError(result.getCode(), result
										.getMessage()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					cancel.onComplete(null, new ServiceError(-1, null));
				}
			}

			@Override
			public void onResultFailed(final int code, final Exception e) {
				cancel.onComplete(null, new IError() {

					@Override
					public int errorCode() {
						return code;
					}

					@Override
					public String errorMessage() {
						return null;
					}

					@Override
					public int errorType() {
						return 2;
					}

					@Override
					public Throwable throwable() {
						return e;
					}
				});
			}
		});
		return cancel;
	}

	/**
	 * Same flow as loadRadioList, but fetches the TV channel list.
	 */
	public ENCancelable loadTvChannelList(final Callback<List<TvChannel>> callback) {
		final LoadCancel<List<TvChannel>> cancel = new LoadCancel<List<TvChannel>>(
				callback);
		wiseUtil.getChannelList(new RequestResultListener() {

			@Override
			public void onResultSuccess(int resultCode, String jsonData) {
				ENLog.d("mylog", "loadTvChannelList s==>" + jsonData);
				try {
					ChannelResult result = new ChannelResult(jsonData);
					if (result.getCode() == 200) {
						cancel.onComplete(result.getData(), null);
					} else {
						cancel.onComplete(null, new ResultError(result.getCode(), result.getMessage()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					cancel.onComplete(null, new ServiceError(-1, null));
				}
			}

			@Override
			public void onResultFailed(final int code, final Exception e) {
				cancel.onComplete(null, new IError() {

					@Override
					public int errorCode() {
						return code;
					}

					@Override
					public String errorMessage() {
						return null;
					}

					@Override
					public int errorType() {
						return 2;
					}

					@Override
					public Throwable throwable() {
						return e;
					}
				});
			}
		});
		return cancel;
	}
	
	/**
	 * Same flow as loadProgramsByRadioId, keyed by a TV channel id.
	 */
	public ENCancelable loadTvProgram(String channelId,
			final Callback<List<ProgramDate>> callback) {
		final LoadCancel<List<ProgramDate>> cancel = new LoadCancel<List<ProgramDate>>(
				callback);
		wiseUtil.getProgramsByChannelId(channelId, new RequestResultListener() {

			@Override
			public void onResultSuccess(int resultCode, String jsonData) {
				ENLog.d("mylog", "loadTvProgram s==>" + jsonData);
				try {
					ProgramListResult result = new ProgramListResult(jsonData);
					if (result.getCode() == 200) {
						cancel.onComplete(result.getList(), null);
					} else {
						cancel.onComplete(null, new ResultError(result.getCode(), result.getMessage()));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					cancel.onComplete(null, new ServiceError(-1, null));
				}
			}

			@Override
			public void onResultFailed(final int code, final Exception e) {
				cancel.onComplete(null, new IError() {

					@Override
					public int errorCode() {
						return code;
					}

					@Override
					public String errorMessage() {
						return null;
					}

					@Override
					public int errorType() {
						return 2;
					}

					@Override
					public Throwable throwable() {
						return e;
					}
				});
			}
		});
		return cancel;
	}

}
