/*
 * Keeps process-wide settings in static fields behind a lazily created singleton, so every caller
 * of getInstance reads and writes the same values. Only orderId and description can be read back;
 * the other settings have setters alone.
 */
package com.bridetra.platform.ui.helper;

public class ConfigStore {
	private ConfigStore() {
	};
	
	@SuppressWarnings("unused")
	private static String appVersion;
	@SuppressWarnings("unused")
	private static String appId;
	private static String orderId;
	private static String description;
	@SuppressWarnings("unused")
	private static String token;
	@SuppressWarnings("unused")
	private static String extra;
	
	private static boolean logEnabled = true;
	@SuppressWarnings("unused")
	private static boolean tipsEnabled = true;
	@SuppressWarnings("unused")
	private static boolean sandboxMode = false;
	
	/**
	 * volatile lets the double-checked lock in getInstance hand a fully built instance to other
	 * threads.
	 */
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
	
	public String getOrderId() {
		return orderId;
	}
	
	public void setOrderId(String id) {
		orderId = id;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String desc) {
		description = desc;
	}
	
	public void setToken(String tk) {
		token = tk;
	}
	
	public void setExtra(String ex) {
		extra = ex;
	}
	
	/**
	 * Drops the ".0" when the value is whole, so 3.0 gives "3" and 3.5 gives "3.5". A value
	 * outside int range fails the cast comparison and keeps its double form.
	 */
	public String formatDouble(double d){
		if(d == (int) d){
			return String.valueOf((int) d);
		}else{
			return String.valueOf(d);
		}
	}
}
