// Stand-in for the Baidu passport sign-in service's client (com.baidu.sapi2), which can't be had here: it names the
// service's profile-fill pages and reads the result from the finish page it is handed (<errno>, <errmsg>), nothing
// more. The pages themselves are the service's; nothing here signs in or fills a profile.
package com.baidu.sapi2;

import com.baidu.sapi2.social.model.FillUProfileResponse;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SapiHelper {
	private static final String FILL_PROFILE_URL = "http://wappass.baidu.com/passport/fillprofile";
	private static final Pattern ERRNO = Pattern.compile("<errno>(-?\\d+)</errno>");
	private static final Pattern ERRMSG = Pattern.compile("<errmsg>(.*?)</errmsg>");
	private static SapiHelper instance;

	public static synchronized SapiHelper getInstance() {
		if (instance == null) {
			instance = new SapiHelper();
		}
		return instance;
	}

	/** The page where a signed-in account (the BDUSS cookie) fills in its profile. */
	public String getSocialFillStartUrl() {
		return FILL_PROFILE_URL + "?adapter=apps";
	}

	/** The address of the page shown once the profile is filled contains this. */
	public String getSocialFillFinishUrl() {
		return FILL_PROFILE_URL + "/finish";
	}

	/** The result the finish page carries; a page without one answers -1. */
	public FillUProfileResponse fillUProfileResult(String html) {
		Matcher code = ERRNO.matcher(html);
		Matcher message = ERRMSG.matcher(html);
		return new FillUProfileResponse(code.find() ? Integer.parseInt(code.group(1)) : -1,
				message.find() ? message.group(1) : "");
	}
}
