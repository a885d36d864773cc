/*
 * Parses JSON text into a User and wraps the auto-register and token-refresh requests. Each
 * request reports back to an OnLoadUserCallback with either a user or an error. Both request
 * methods queue their request and then return that same request as the handle.
 */
package cn.com.ralvazo.easymakelibrary.user;

import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.user.AutoRegisterRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.RefreshTokenRequest;
import cn.com.ralvazo.easymakelibrary.protocol.user.UserResult;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

public class UserLoader {
	public interface OnLoadUserCallback {
		void onLoad(User user, IError error);
	}

	public User instanceUser(String content) {
		return JsonKits.formJson(content, User.class);
	}

	public ENCancelable autoRegister(String seed, final OnLoadUserCallback callback) {
		AutoRegisterRequest request = new AutoRegisterRequest(seed);
		request.queue(new RequestDoneCallback<AutoRegisterRequest, UserResult.UserResponse>() {
			@Override
			public void onRequestDone(AutoRegisterRequest request, UserResult.UserResponse result, IError error) {
				// The user is read from the response only when error is null; on failure the
				// callback gets null together with the error.
				if (callback != null)
					callback.onLoad(error == null ? result.getUser() : null, error);
			}
		});
		return request;
	}

	/**
	 * Same flow as autoRegister, but keyed by an API token instead of a seed.
	 */
	public ENCancelable refreshToken(String apiToken, final OnLoadUserCallback callback) {
		RefreshTokenRequest request = new RefreshTokenRequest(apiToken);
		request.queue(new RequestDoneCallback<RefreshTokenRequest, UserResult.UserResponse>() {
			@Override
			public void onRequestDone(RefreshTokenRequest request, UserResult.UserResponse result, IError error) {
				if (callback != null)
					callback.onLoad(error == null ? result.getUser() : null, error);
			}
		});
		return request;
	}
}
