package com.bridetra.platform.ui.helper;

public class ConfigStore {
	private ConfigStore() {
	};
	
	@SuppressWarnings("unused")
	private static String appVersion;
	@SuppressWarnings("unused")
	private static String appId;
	private static String sessionId;
	private static String userId;
	@SuppressWarnings("unused")
	private static String token;
	@SuppressWarnings("unused")
	private static String extra;
	
	private static boolean logEnabled = true;
	@SuppressWarnings("unused")
	private static boolean tipsEnabled = true;
	@SuppressWarnings("unused")
	private static boolean sandboxMode = false;
	
	private static volatile ConfigStore instance = null;
	
	public static ConfigStore getInstance() {
		if (instance == null) {
			synchronized (ConfigStore.class) {
				if (instance == null) {
					instance = new ConfigStore();
				}
			}
		}
		return instance;
	}
	
	
	public void setLogEnabled(boolean enabled) {
		logEnabled = enabled;
	}
	
	public void setAppVersion(String version) {
		appVersion = version;
	}
	
	public void setAppId(String id) {
		appId = id;
	}
	
	public String getSessionId() {
		return sessionId;
	}
	
	public void setSessionId(String id) {
		sessionId = id;
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setUserId(String id) {
		userId = id;
	}
	
	public void setToken(String tk) {
		token = tk;
	}
	
	public void setExtra(String ex) {
		extra = ex;
	}
	
	public String formatDouble(double d){
		if(d == (int) d){
			return String.valueOf((int) d);
		}else{
			return String.valueOf(d);
		}
	}
}
