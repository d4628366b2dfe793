/*
 * Collects app, device, screen, network and distribution details and formats them as URL-encoded
 * query parameters or maps for requests. The constructor resolves most values once from system
 * services, package info, display metrics, the default shared preferences and an asset file. The
 * string builders then read those fields through the getters and network(). getCommonInfo and
 * getCommonInfoWithoutAnd cache whole strings that only readAbtest (and, for the first,
 * updateOAID) rebuild. getCommonInfoStandard and getCommonInfoStandardMap cache only a fixed part
 * and re-add network, abtest and previewEnvTest on each call. Preference keys "abtest", "newui",
 * "oaid" and "vendor" carry values across instances.
 */
package com.youdao.commoninfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.youdao.device.YDDevice;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The constructor is package-private, so instances are created from inside com.youdao.commoninfo;
 * the setters change fields but leave every cached string or map as it was.
 */
public class Agent {

	private String mid;
	private String model;
	private String imei;
	private String oaid;
	/**
	 * Empty string means no abtest value; every query-string builder skips the parameter when it
	 * is empty.
	 */
	private String abtest;
	/**
	 * Defaults for the fields below: the constructor always overwrites product, even with null,
	 * but setClient keeps "android" when given null; rmRecommend changes only through
	 * setRmRecommend.
	 */
	private String product = "youdao";
	private String client = "android";
	private String rmRecommend = "true";
	/**
	 * Loaded only by readAbtest from preference "newui"; updateNewUI writes the preference alone,
	 * so this field picks up a new value at the next readAbtest.
	 */
	private boolean newUI;

	/**
	 * Key names for the parameters; the builders below write the same names as string literals, so
	 * renaming one of these does not change the output.
	 */
	public static final String STATS_PRODUCT_KEY = "product";
	public static final String STATS_APP_VERSION_KEY = "appVersion";
	public static final String STATS_CLIENT_KEY = "client";
	public static final String STATS_KEYFROM_KEY = "keyfrom";
	public static final String STATS_MODEL_KEY = "model";
	public static final String STATS_MID_KEY = "mid";
	public static final String STATS_IMEI_KEY = "imei";
	public static final String STATS_OAID_KEY = "oaid";
	public static final String STATS_SCREEN_KEY = "screen";
	public static final String STATS_ABTEST_KEY = "abtest";
	public static final String STATS_VENDOR_KEY = "vendor";
	public static final String STATS_PREVIEW_KEY = "previewEnvTest";
	public static final String STATS_NETWORK_KEY = "network";
	private String mkt;
	private String pdt;
	private Context mContext;
	private PackageInfo packageInfo;
	private ConnectivityManager connManager;
	private int screenWidth;
	private int screenHeight;
	private SharedPreferences mPrefs;
	private TelephonyManager telManager;

	private String vendor;

	/**
	 * Source-only marker on setPreviewEnvTest's parameter; nothing checks the value at run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface EnvMode{}
	public static final int ENV_PRODUCT = 0; // 线上环境
	public static final int ENV_PREVIEW = 1; // 预览环境
	/**
	 * -1 means unset, and every builder omits previewEnvTest while it holds -1.
	 */
	private int previewEnvTest = -1;
	/**
	 * 
	 * @return 预览环境测试与否
	 */
	public int previewEnvTest() {
		return previewEnvTest;
	}

	/**
	 * @return 屏幕大小参数
	 */
	public String screen() {
		return screen;
	}

	public int screenWidth() {
		return screenWidth;
	}

	public int screenHeight() {
		return screenHeight;
	}

	public String vendor() {
		return vendor;
	}

	public String mid() {
		return mid;
	}

	public String model() {
		return model;
	}

	/**
	 * Returns vendor, so the Mkt1st and vendor parameters always carry the same value.
	 */
	public String Mkt1st() {
		return vendor();
	}

	public String Mkt() {
		return mkt;
	}

	public String Pdt() {
		return pdt;
	}

	/**
	 * 获取网络类型
	 *
	 * @return 网络类型 ["none", "wifi", "2G", "3G", "4G", NetworkInfo.TYPE Name ]
	 */
	public String network() {
		// Without a connectivity manager or an active network the result stays "none"; mobile
		// subtypes are grouped into generations, Wi-Fi becomes "wifi", and other types fall back
		// to the platform type name.
		String networkType = "none";
		if (connManager == null) {
			return networkType;
		}
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo == null) {
			return networkType;
		}
		// Returns a human-readable name describing the type of the network, for example "WIFI" or "MOBILE".
		String networkTypeName = networkInfo.getTypeName();
		// Returns an integer defining the type of the network, e.g., ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE_MMS, and others.
		int activeType = networkInfo.getType();

		switch (activeType) {

			case ConnectivityManager.TYPE_MOBILE:
				// Network Subtype being used for this data connection. This will be one of the values specified in TelephonyManager (e.g., TelephonyManager.NETWORK_TYPE_EDGE).
				int networkTypeDetail = networkInfo.getSubtype();
				switch (networkTypeDetail) {
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_IDEN:
					case TelephonyManager.NETWORK_TYPE_GPRS:
						networkType = "2G";
						break;
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
						networkType = "3G";
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						networkType = "4G";
						break;
					// An unknown subtype is reported the same way as having no connection.
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						networkType = "none";
						break;
					// A mobile subtype not listed above (for example one newer than LTE) yields
					// the type name, such as "MOBILE", or "none" if that name is empty.
					default:
						// 未知情况
						if (!TextUtils.isEmpty(networkTypeName)) {
							networkType = networkTypeName;
						}
						break;

				}
				break;
			case ConnectivityManager.TYPE_WIFI:
				networkType = "wifi";
				break;
			default:
				// 未知情况
				if (!TextUtils.isEmpty(networkTypeName)) {
					networkType = networkTypeName;
				}
				break;

		}
		return networkType;
	}

	public String keyFrom() {
		// Example: product "youdao", versionName "1.2.3", client "android" gives
		// "youdao.1.2.3.android".
		return product + "." + version() + "." + client;
	}

	private String commonInfo;
	private String commonInfoWithoutAnd;

	/**
	 * mContext and mPrefs must be assigned first: initMisc needs the context, and initVendor,
	 * initOAID and the abtest read all use mPrefs.
	 */
	Agent(Context context, String product, String pdt, String mkt, String vendor, String client,String imei) {
		mContext = context;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
		connManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		initMisc();
		// mid is stored already URL-encoded (empty if encoding fails), and the builders encode it
		// again, so a '+' from a space becomes "%2B" in the output.
		mid = encode(Build.VERSION.RELEASE);
		// Model name filtered by escapeSource before it is stored.
		model = escapeSource(Build.MODEL);
		// A null imei argument makes initIMEI ask YDDevice for one.
		initIMEI(imei);
		initVendor(vendor);
		initMkt1st(mkt);
		initPdt(pdt);
		initOAID();
		setProduct(product);
		setClient(client);
		// Only abtest is read here; newUI stays false until readAbtest runs.
		abtest = mPrefs.getString(STATS_ABTEST_KEY, "");
	}

	/**
	 * A null client leaves the default "android".
	 */
	private void setClient(String value) {
		if (value != null) {
			client = value;
		}
	}

	/**
	 * Rebuilt from the current fields on every call, with no cache; it carries no &vendor= entry,
	 * though Mkt1st still sends the vendor value when vendor is non-empty.
	 */
	public String getCommonInfoWithoutVendor() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("&product=").append(URLEncoder.encode(product));
		buffer.append("&appVersion=").append(URLEncoder.encode(version()));
		buffer.append("&client=").append(URLEncoder.encode(client));
		if (!TextUtils.isEmpty(network())) {
			buffer.append("&network=").append(URLEncoder.encode(network()));
		}
		buffer.append("&keyfrom=").append(URLEncoder.encode(keyFrom()));
		buffer.append("&model=").append(URLEncoder.encode(model()));
		buffer.append("&mid=").append(URLEncoder.encode(mid()));
		buffer.append("&imei=").append(URLEncoder.encode(imei()));
		if (!TextUtils.isEmpty(oaid)) {
			buffer.append("&oaid=").append(URLEncoder.encode(oaid()));
		}

		buffer.append("&screen=").append(URLEncoder.encode(screen()));
		if (!TextUtils.isEmpty(abtest)) {
			buffer.append("&abtest=").append(URLEncoder.encode(abtest()));
		}

		if (!TextUtils.isEmpty(vendor)) {
			buffer.append("&Mkt1st=").append(URLEncoder.encode(Mkt1st()));
		}
		if (!TextUtils.isEmpty(mkt)) {
			buffer.append("&Mkt=").append(URLEncoder.encode(Mkt()));
		}
		if (!TextUtils.isEmpty(pdt)) {
			buffer.append("&Pdt=").append(URLEncoder.encode(Pdt()));
		}
		buffer.append("&rmRecommend=").append(URLEncoder.encode(rmRecommend));
		if (previewEnvTest() != -1) {
			buffer.append("&previewEnvTest=").append(URLEncoder.encode(String.valueOf(previewEnvTest())));
		}
		String info = buffer.toString();
		return info.isEmpty() ? "":info ;
	}

	/**
	 * Built once on first call and cached, so network and the other values are those at first call
	 * until updateCommonInfo overwrites the cache.
	 */
	public String getCommonInfo() {
		if (commonInfo == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("&product=").append(URLEncoder.encode(product));
			buffer.append("&appVersion=").append(URLEncoder.encode(version()));
			buffer.append("&client=").append(URLEncoder.encode(client));
			if (!TextUtils.isEmpty(network())) {
				buffer.append("&network=").append(URLEncoder.encode(network()));
			}
			buffer.append("&keyfrom=").append(URLEncoder.encode(keyFrom()));
			buffer.append("&model=").append(URLEncoder.encode(model()));
			buffer.append("&mid=").append(URLEncoder.encode(mid()));
			buffer.append("&imei=").append(URLEncoder.encode(imei()));
			if (!TextUtils.isEmpty(oaid)) {
				buffer.append("&oaid=").append(URLEncoder.encode(oaid()));
			}
			buffer.append("&vendor=").append(URLEncoder.encode(vendor()));
			buffer.append("&screen=").append(URLEncoder.encode(screen()));
			if (!TextUtils.isEmpty(abtest)) {
				buffer.append("&abtest=").append(URLEncoder.encode(abtest()));
			}

			if (!TextUtils.isEmpty(vendor)) {
				buffer.append("&Mkt1st=").append(URLEncoder.encode(Mkt1st()));
			}
			if (!TextUtils.isEmpty(mkt)) {
				buffer.append("&Mkt=").append(URLEncoder.encode(Mkt()));
			}
			if (!TextUtils.isEmpty(pdt)) {
				buffer.append("&Pdt=").append(URLEncoder.encode(Pdt()));
			}
			buffer.append("&rmRecommend=").append(URLEncoder.encode(rmRecommend));
			if (previewEnvTest() != -1) {
				buffer.append("&previewEnvTest=").append(URLEncoder.encode(String.valueOf(previewEnvTest())));
			}
			commonInfo = buffer.toString();
		}
		return commonInfo;
	}

	/**
	 * Produces the same parameter sequence as getCommonInfo, leading '&' included, but in its own
	 * cache; only readAbtest rebuilds it.
	 */
	public String getCommonInfoWithoutAnd() {
		if (commonInfoWithoutAnd == null) {
			StringBuffer buffer = new StringBuffer();
			buffer.append("&product=").append(URLEncoder.encode(product));
			buffer.append("&appVersion=").append(URLEncoder.encode(version()));
			buffer.append("&client=").append(URLEncoder.encode(client));
			if (!TextUtils.isEmpty(network())) {
				buffer.append("&network=").append(URLEncoder.encode(network()));
			}
			buffer.append("&keyfrom=").append(URLEncoder.encode(keyFrom()));
			buffer.append("&model=").append(URLEncoder.encode(model()));
			buffer.append("&mid=").append(URLEncoder.encode(mid()));
			buffer.append("&imei=").append(URLEncoder.encode(imei()));
			if (!TextUtils.isEmpty(oaid)) {
				buffer.append("&oaid=").append(URLEncoder.encode(oaid()));
			}
			buffer.append("&vendor=").append(URLEncoder.encode(vendor()));
			buffer.append("&screen=").append(URLEncoder.encode(screen()));
			if (!TextUtils.isEmpty(abtest)) {
				buffer.append("&abtest=").append(URLEncoder.encode(abtest()));
			}

			if (!TextUtils.isEmpty(vendor)) {
				buffer.append("&Mkt1st=").append(URLEncoder.encode(Mkt1st()));
			}
			if (!TextUtils.isEmpty(mkt)) {
				buffer.append("&Mkt=").append(URLEncoder.encode(Mkt()));
			}
			if (!TextUtils.isEmpty(pdt)) {
				buffer.append("&Pdt=").append(URLEncoder.encode(Pdt()));
			}
			buffer.append("&rmRecommend=").append(URLEncoder.encode(rmRecommend));
			if (previewEnvTest() != -1) {
				buffer.append("&previewEnvTest=").append(URLEncoder.encode(String.valueOf(previewEnvTest())));
			}
			commonInfoWithoutAnd = buffer.toString();
		}
		return commonInfoWithoutAnd;
	}

	/**
	 * Rebuilds the getCommonInfo cache unconditionally with current values, including a freshly
	 * queried network; used by readAbtest and updateOAID.
	 */
	private void updateCommonInfo() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("&product=").append(URLEncoder.encode(product));
		buffer.append("&appVersion=").append(URLEncoder.encode(version()));
		buffer.append("&client=").append(URLEncoder.encode(client));
		if (!TextUtils.isEmpty(network())) {
			buffer.append("&network=").append(URLEncoder.encode(network()));
		}
		buffer.append("&keyfrom=").append(URLEncoder.encode(keyFrom()));
		buffer.append("&model=").append(URLEncoder.encode(model()));
		buffer.append("&mid=").append(URLEncoder.encode(mid()));
		buffer.append("&imei=").append(URLEncoder.encode(imei()));
		if (!TextUtils.isEmpty(oaid)) {
			buffer.append("&oaid=").append(URLEncoder.encode(oaid()));
		}
		buffer.append("&vendor=").append(URLEncoder.encode(vendor()));
		buffer.append("&screen=").append(URLEncoder.encode(screen()));
		if (!TextUtils.isEmpty(abtest)) {
			buffer.append("&abtest=").append(URLEncoder.encode(abtest()));
		}

		if (!TextUtils.isEmpty(vendor)) {
			buffer.append("&Mkt1st=").append(URLEncoder.encode(Mkt1st()));
		}
		if (!TextUtils.isEmpty(mkt)) {
			buffer.append("&Mkt=").append(URLEncoder.encode(Mkt()));
		}
		if (!TextUtils.isEmpty(pdt)) {
			buffer.append("&Pdt=").append(URLEncoder.encode(Pdt()));
		}
		buffer.append("&rmRecommend=").append(URLEncoder.encode(rmRecommend));
		if (previewEnvTest() != -1) {
			buffer.append("&previewEnvTest=").append(URLEncoder.encode(String.valueOf(previewEnvTest())));
		}
		commonInfo = buffer.toString();
	}

	/**
	 * Same rebuild for the getCommonInfoWithoutAnd cache; only readAbtest calls it.
	 */
	private void updateCommonInfoWithoutAnd() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("&product=").append(URLEncoder.encode(product));
		buffer.append("&appVersion=").append(URLEncoder.encode(version()));
		buffer.append("&client=").append(URLEncoder.encode(client));
		if (!TextUtils.isEmpty(network())) {
			buffer.append("&network=").append(URLEncoder.encode(network()));
		}
		buffer.append("&keyfrom=").append(URLEncoder.encode(keyFrom()));
		buffer.append("&model=").append(URLEncoder.encode(model()));
		buffer.append("&mid=").append(URLEncoder.encode(mid()));
		buffer.append("&imei=").append(URLEncoder.encode(imei()));
		if (!TextUtils.isEmpty(oaid)) {
			buffer.append("&oaid=").append(URLEncoder.encode(oaid()));
		}
		buffer.append("&vendor=").append(URLEncoder.encode(vendor()));
		buffer.append("&screen=").append(URLEncoder.encode(screen()));
		if (!TextUtils.isEmpty(abtest)) {
			buffer.append("&abtest=").append(URLEncoder.encode(abtest()));
		}

		if (!TextUtils.isEmpty(vendor)) {
			buffer.append("&Mkt1st=").append(URLEncoder.encode(Mkt1st()));
		}
		if (!TextUtils.isEmpty(mkt)) {
			buffer.append("&Mkt=").append(URLEncoder.encode(Mkt()));
		}
		if (!TextUtils.isEmpty(pdt)) {
			buffer.append("&Pdt=").append(URLEncoder.encode(Pdt()));
		}
		buffer.append("&rmRecommend=").append(URLEncoder.encode(rmRecommend));
		if (previewEnvTest() != -1) {
			buffer.append("&previewEnvTest=").append(URLEncoder.encode(String.valueOf(previewEnvTest())));
		}
		commonInfoWithoutAnd = buffer.toString();
	}

	/**
	 * Reloads abtest and newUI from preferences and rebuilds both cached strings, so those strings
	 * show the stored values afterwards.
	 */
	public void readAbtest() {
		abtest = mPrefs.getString("abtest", "");
		newUI = mPrefs.getBoolean("newui", false);
		updateCommonInfo();
		updateCommonInfoWithoutAnd();
	}

	/**
	 * Commits the value and updates the field; the two cached strings keep the old abtest until
	 * readAbtest, while the standard builders read the field on each call.
	 */
	public void updateAbtest(String val) {
		mPrefs.edit().putString("abtest", val).commit();
		abtest = val;
	}
	public String abtest() {
		return abtest;
	}
	
	public boolean newUI() {
		return newUI;
	}

	/**
	 * Writes only the preference; newUI() returns the new value after readAbtest reloads it.
	 */
	public void updateNewUI(boolean val) {
		mPrefs.edit().putBoolean("newui", val).commit();
	}

	/**
	 * Persists the value, stores it and rebuilds commonInfo; commonInfoWithoutAnd and the standard
	 * fixed caches keep the previous oaid until readAbtest or a refresh=true call.
	 */
	public void updateOAID(String oaid) {
		mPrefs.edit().putString("oaid", oaid).commit();
		this.oaid = oaid;
		updateCommonInfo();
	}

	public String product() {
		return product;
	}

	public PackageInfo pkgInfo() {
		return packageInfo;
	}

	public String version() {
		// Dereferences packageInfo, so it relies on initMisc having found this app's package.
		return pkgInfo().versionName;
	}

	public String UA() {
		return "android";
	}

	public String oaid() {
		return oaid;
	}

	public String imei() {
		return imei;
	}

	/**
	 * Keeps ASCII letters, digits and '.', '_', '-', '/', turns spaces into '_' and drops every
	 * other character; for example "Pixel 4 (XL)" becomes "Pixel_4_XL".
	 */
	private String escapeSource(String src) {
		StringBuilder sb = new StringBuilder();
		for (char c : src.toCharArray()) {
			if (c >= 'a' && c <= 'z') {
				sb.append(c);
			} else if (c >= 'A' && c <= 'Z') {
				sb.append(c);
			} else if (c >= '0' && c <= '9') {
				sb.append(c);
			} else if (c == '.' || c == '_' || c == '-' || c == '/') {
				sb.append(c);
			} else if (c == ' ') {
				sb.append('_');
			}
		}
		return sb.toString();
	}

	/**
	 * If the package lookup fails the stack trace is printed and packageInfo stays null; screen is
	 * width x height in pixels, for example "1080x2340".
	 */
	private void initMisc() {
		try {
			packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		screen = dm.widthPixels + "x" + dm.heightPixels;
	}

	/**
	 * UTF-8 URL encoding; any exception yields an empty string instead of propagating.
	 */
	private String encode(String info) {
		String result = "";
		try {
			result = URLEncoder.encode(info, "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private String screen;

	/**
	 * Only null triggers the lookup; an empty string passed in is kept as is.
	 */
	private void initIMEI(String imei) {
		if (imei == null) {
			this.imei = YDDevice.getIMEI(mContext);
		} else {
			this.imei = imei;
		}
	}

	/**
	 * Null when no oaid has been stored; the builders then leave the parameter out.
	 */
	private void initOAID() {
		oaid = mPrefs.getString("oaid", null);
	}

	/**
	 * A non-empty argument wins. Otherwise the stored preference is used. Failing that, the first
	 * line of the asset vendor.txt is trimmed and persisted. A blank first line gives
	 * "EMPTY_VENDOR" (not persisted), a missing file "NO_SET_VENDOR", and any other read error
	 * "ERROR_VENDOR".
	 */
	private void initVendor(String originVendor) {
		if (TextUtils.isEmpty(originVendor)) {
			try {
				vendor = mPrefs.getString("vendor", null);
				if (TextUtils.isEmpty(vendor)) {
					InputStream is = mContext.getAssets().open("vendor.txt");
					BufferedReader br = new BufferedReader(new InputStreamReader(is));
					vendor = br.readLine();
					is.close();
					if (!TextUtils.isEmpty(vendor)) {
						vendor = vendor.trim();
						mPrefs.edit().putString("vendor", vendor).commit();
					} else {
						vendor = "EMPTY_VENDOR";
					}
				}
			} catch (FileNotFoundException e) {
				vendor = "NO_SET_VENDOR";
			} catch (IOException e) {
				vendor = "ERROR_VENDOR";
			}
		} else {
			vendor = originVendor;
		}
	}

	private void initMkt1st(String originMkt) {
		mkt = originMkt;
	}

	private void initPdt(String originPdt) {
		pdt = originPdt;
	}

	/**
	 * Assigns even null and leaves all caches unchanged; the standard builders see the new product
	 * only after a refresh=true call.
	 */
	public void setProduct(String product) {
		this.product = product;
	}

	public void setRmRecommend(String rmRecommend) {
		this.rmRecommend = rmRecommend;
	}

	/**
	 * Cached strings and the standard fixed part keep the old mid until rebuilt, for example
	 * through getCommonInfoStandard(true).
	 */
	public void setMid(String mid) {
		this.mid = mid;
	}

	/**
	 * 设置预览环境
	 * @param previewEnvTest 预览环境标志：0不使用预览环境，1使用预览环境
	 *
	 */
	public void setPreviewEnvTest(@EnvMode int previewEnvTest) {
		// The standard builders read this on each call, but getCommonInfo and
		// getCommonInfoWithoutAnd only pick it up when rebuilt.
		this.previewEnvTest = previewEnvTest;
	}

	/**
	 * Like setMid, this leaves cached output unchanged until a rebuild or refresh.
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * @return 非空参数及其原始值（未进行 URLEncoder.encode）的 Map
	 */
	public Map<String, String> getCommonInfoMap() {
		// Builds a new map of raw, unencoded values on each call. Only nulls are skipped, so an
		// empty abtest still appears here although the string builders omit it. rmRecommend is not
		// included.
		Map<String, String> map = new HashMap<>();
		if (abtest() != null) {
			map.put("abtest", abtest());
		}
		if (imei() != null) {
			map.put("imei", imei());
		}
		if (keyFrom() != null) {
			map.put("keyfrom", keyFrom());
		}
		if (mid() != null) {
			map.put("mid", mid());
		}
		if (vendor() != null) {
			map.put("vendor", vendor());
		}
		if (screen() != null) {
			map.put("screen", screen());
		}
		if (model() != null) {
			map.put("model", model());
		}
		if (oaid() != null) {
			map.put("oaid", oaid());
		}
		if (Mkt() != null) {
			map.put("Mkt", Mkt());
		}
		if (Mkt1st() != null) {
			map.put("Mkt1st", Mkt1st());
		}
		if (Pdt() != null) {
			map.put("Pdt", Pdt());
		}
		if (network() != null) {
			map.put("network", network());
		}
		if (client != null) {
			map.put("client", client);
		}
		if (product != null) {
			map.put("product", product);
		}
		if (version() != null) {
			map.put("appVersion", version());
		}
		if (previewEnvTest() != -1) {
			map.put("previewEnvTest", String.valueOf(previewEnvTest()));
		}
		return map;
	}

	/**
	 * 获取标准格式的 CommonInfo
	 *
	 * <p>格式： product= & appVersion= & client= & mid= & vendor= & screen= & model= & imei= <br/>
	 * &oaid= & keyfrom= & network= & abtest= & previewEnvTest= </p>
	 *
	 * <p>注：product 参数在初始化的时候就已经设置，默认为 youdao；<br/>
	 * 也会根据当前用户是否启用“预览环境”，绝对 previewEnvTest 的值</p>
	 *
	 * @return commonInfo 的字符串URLEncoder最终形式（所有参数进行 URLEncoder.encode 处理）
	 */
	public String getCommonInfoStandard() {
		return getCommonInfoStandard(false);
	}
	private String commonInfoFixed;
	/**
	 * @see #getCommonInfoStandard()
	 * @param refresh 是否刷新 固定部分 的 commonInfo，如 mid / imei 有更改，可传true（默认false）
	 */
	public String getCommonInfoStandard(boolean refresh) {
		// refresh=true drops the cached fixed part so that changed product, mid, imei, oaid or
		// vendor values are re-read.
		if (refresh) {
			commonInfoFixed = null;
		}
		if (commonInfoFixed == null) {
			// The fixed part has no leading '&' and starts with "product=", unlike the
			// getCommonInfo family.
			StringBuilder sb1 = new StringBuilder();
			{
				// 以下所有参数进行 URLEncoder.encode 处理
				sb1.append("product=").append(URLEncoder.encode(product));
				// keyfrom=product.version.client (依赖以上3个字段)
				sb1.append("&appVersion=").append(URLEncoder.encode(version()));
				sb1.append("&client=").append(URLEncoder.encode(client));
				sb1.append("&mid=").append(URLEncoder.encode(mid()));

				sb1.append("&vendor=").append(URLEncoder.encode(vendor()));
				sb1.append("&screen=").append(URLEncoder.encode(screen()));
				sb1.append("&model=").append(URLEncoder.encode(model()));
				// imei is omitted when empty here, whereas getCommonInfo always writes &imei=.
				if (!TextUtils.isEmpty(imei())) {
					sb1.append("&imei=").append(URLEncoder.encode(imei()));
				}
				if (!TextUtils.isEmpty(oaid)) {
					sb1.append("&oaid=").append(URLEncoder.encode(oaid()));
				}
				sb1.append("&keyfrom=").append(URLEncoder.encode(keyFrom()));
			}
			commonInfoFixed = sb1.toString();
		}
		// The dynamic part is appended fresh on every call; network is always written, as "none"
		// when offline.
		StringBuilder sb = new StringBuilder(commonInfoFixed);
		{
			// 以下所有参数进行 URLEncoder.encode 处理
			sb.append("&network=").append(URLEncoder.encode(network()));
			// 字段不存在 或 空字符串，说明未在 abtest 流量分组中
			if (!TextUtils.isEmpty(abtest)) {
				sb.append("&abtest=").append(URLEncoder.encode(abtest()));
			}
			// .setPreviewEnvTest
			if (previewEnvTest() != -1) {
				sb.append("&previewEnvTest=").append(URLEncoder.encode(String.valueOf(previewEnvTest())));
			}
		}
		return sb.toString();
	}

	private Map<String, String> commonInfoMapFixed;

	/**
	 * 同 {@link #getCommonInfoStandard()} ，主要是为 Retrofit Get 方法服务，将 URLEncoder.encode 后的所有值 放到一个 map 里面，方便 Retrofit 调用
	 * @return 参数和值 已进行 URLEncoder.encode 的 Map（不可变）
	 */
	public Map<String, String> getCommonInfoStandardMap() {
		return getCommonInfoStandardMap(false);
	}
	/**
	 * 同 {@link #getCommonInfoStandard(boolean)}
	 * @return 参数和值 已进行 URLEncoder.encode 的 Map（不可变）
	 */
	public Map<String, String> getCommonInfoStandardMap(boolean refresh) {
		// The map is created once and reused across calls; refresh clears it.
		if (commonInfoMapFixed == null) {
			commonInfoMapFixed = new HashMap<>();
		}
		if (refresh) {
			commonInfoMapFixed.clear();
		}
		// Dynamic entries also live in this map, so after the first call it is never empty and the
		// fixed entries are rebuilt only when refresh is true.
		if (commonInfoMapFixed.isEmpty()) {
			// 以下所有参数进行 URLEncoder.encode 处理
			commonInfoMapFixed.put("product", URLEncoder.encode(product));
			// keyfrom=product.version.client (依赖以上3个字段)
			commonInfoMapFixed.put("appVersion", URLEncoder.encode(version()));
			commonInfoMapFixed.put("client", URLEncoder.encode(client));
			commonInfoMapFixed.put("mid", URLEncoder.encode(mid()));
			commonInfoMapFixed.put("vendor", URLEncoder.encode(vendor()));
			commonInfoMapFixed.put("screen", URLEncoder.encode(screen()));
			commonInfoMapFixed.put("model", URLEncoder.encode(model()));
			if (!TextUtils.isEmpty(imei())) {
				commonInfoMapFixed.put("imei", URLEncoder.encode(imei()));
			}
			if (!TextUtils.isEmpty(oaid)) {
				commonInfoMapFixed.put("oaid", URLEncoder.encode(oaid()));
			}
			commonInfoMapFixed.put("keyfrom", URLEncoder.encode(keyFrom()));
		}
		// 以下所有参数进行 URLEncoder.encode 处理
		commonInfoMapFixed.put("network", URLEncoder.encode(network()));
		// 字段不存在 或 空字符串，说明未在 abtest 流量分组中
		if (!TextUtils.isEmpty(abtest)) {
			commonInfoMapFixed.put("abtest", URLEncoder.encode(abtest()));
		}
		// .setPreviewEnvTest
		if (previewEnvTest() != -1) {
			commonInfoMapFixed.put("previewEnvTest", URLEncoder.encode(String.valueOf(previewEnvTest())));
		}
		// 外部调用者，无法添加或删除 CommonInfoMapFixed 的元素
		return Collections.unmodifiableMap(commonInfoMapFixed);
	}

	/**
	 * <p>在 URL （链接）后附加 {@link #getCommonInfoStandard()} 字符串。
	 * 该方法会自动处理 以下 情况：<br/>
	 * 1、 url 已有 "?" 部分<br/>
	 * 2、 url 已有 "#" 部分<br/>
	 * 3、 url 已有 "?" 和 "#" 部分<br/></p>
	 * <br/>
	 * 一般用于方便的拼接
	 * @param url 包含（或不包含）参数的 URL（链接）
	 * @see #getCommonInfoStandard()
	 * @return 拼接过参数的 URL （链接）
	 */
	public String appendParamsToUrl(String url) {
		return appendParamsToUrl(url, false);
	}

	/**
	 * @see #appendParamsToUrl(String)
	 * @param refresh 直接调用本对象 {@link #getCommonInfoStandard(boolean)} 方法是否使用 refresh 参数值（默认false）
	 */
	public String appendParamsToUrl(String url, boolean refresh) {
		// Only the first '?' and first '#' are used. Examples: "a" gives "a?STD", "a?x=1" gives
		// "a?x=1&STD", "a?" gives "a?STD", "a#f" gives "a?STD#f", "a?x=1#f" gives "a?STD&x=1#f",
		// where STD is getCommonInfoStandard(refresh).
		StringBuilder sb;
		// url 模式 https:
		// hostname:port/path?query#fragment_id
		if (url.contains("#")) {
			if (url.contains("?")) {
				if (url.endsWith("?")) {
					sb = new StringBuilder(url).append(getCommonInfoStandard(refresh));
				}
				else {
					// The standard parameters go directly after '?', and the original query and
					// fragment follow after '&', so the fragment stays last.
					int indexOfQues = url.indexOf("?");
					String noQues = url.substring(0, indexOfQues);
					String afterQuesParam = url.substring(indexOfQues + 1);
					sb = new StringBuilder(noQues).append("?")
							.append(getCommonInfoStandard(refresh))
							.append("&")
							.append(afterQuesParam);
				}
			}
			else {
				// 有 # 但无 ？
				int indexOfSign = url.indexOf("#");
				String noQues = url.substring(0, indexOfSign);
				String afterQuesParam = url.substring(indexOfSign + 1);
				sb = new StringBuilder(noQues).append("?")
						.append(getCommonInfoStandard(refresh))
						.append("#")
						.append(afterQuesParam);
			}
		}
		else {
			// 不包含 #
			sb = new StringBuilder(url);
			if (url.contains("?")) {
				if (url.endsWith("?")) {
					sb.append(getCommonInfoStandard(refresh));
				}
				else {
					// An existing query without a trailing '?' needs '&' before the appended
					// parameters.
					sb.append("&").append(getCommonInfoStandard(refresh));
				}
			}
			else {
				sb.append("?").append(getCommonInfoStandard(refresh));
			}
		}
		return sb.toString();
	}

}
