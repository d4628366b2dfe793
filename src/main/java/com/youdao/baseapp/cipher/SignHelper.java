/*
 * Builds request signatures: sign keeps pairs whose key and value are both non-empty, sorts the
 * "key=value" strings, joins them with "&", appends the secret as "key=..." and returns the
 * MD5Utils digest. signV3 first adds a timestamp and pads the map to three entries, then attaches
 * the digest and a comma list of the signed keys. ParamsBuilder collects parameters, runs signV3
 * and then adds the key id, so that id is never signed.
 */
package com.youdao.baseapp.cipher;

import android.text.TextUtils;

import com.youdao.baseapp.utils.MD5Utils;
import com.youdao.baseapp.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SIGN校验
 *
 */
public class SignHelper {
	/**
	 * <b>签名值</b>(key:sign)
	 */
	public static final String PARAMS_SIGN = "sign";
	public static final String PARAMS_KEYID = "keyid";
	public static final String PARAMS_MYSTIC_TIME = "mysticTime";
	public static final String PARAMS_POINT_PARAM = "pointParam";

	/**
	 * signV3 shuffles this one static list in place whenever it pads, so its order varies between
	 * calls.
	 */
	private static ArrayList<String> commonParams = new ArrayList<>();

	static {
		commonParams.add("vendor");
		commonParams.add("imei");
		commonParams.add("oaid");
		commonParams.add("appVersion");
		commonParams.add("product");
		commonParams.add("client");
	}

	/**
	 * Returns "" for a null or empty map. Example: {b=2, a=1} with key value K hashes
	 * "a=1&b=2&key=K"; the secret stays last, outside the sort.
	 */
	public static String sign(Map<String, String> map, final ISignKey signKey) {
		if (map == null || map.isEmpty())
			return "";
		ArrayList<String> skeys = new ArrayList<String>(map.size());
		for (Map.Entry<String, String> e : map.entrySet()) {
			String key = e.getKey();
			String value = e.getValue();
			if (!(Utils.isEmpty(key) || Utils.isEmpty(value))) {
				skeys.add(String.format("%s=%s", key, value));
			}
		}
		/**
		 * 参数要按字典排列
		 */
		Collections.sort(skeys, new Comparator<String>() {
			@Override
			public int compare(String nameA, String nameB) {
				return nameA.compareTo(nameB);
			}
		});
		StringBuilder appendSrc = new StringBuilder();
		for (String name : skeys) {
			appendSrc.append(name);
			appendSrc.append("&");
		}
		appendSrc.append(String.format("%s=%s", "key", signKey.getKeyValue()));
		return MD5Utils.convertToMD5Format(appendSrc.toString());
	}

	public static HashMap<String, String> signV3(Map<String, String> map, ISignKey signKey) {
		if (map == null) {
			map = new HashMap<>();
		}
		//让所有的key-value过Utils过滤
		HashMap<String, String> signedMap = new HashMap<>();
		for (Map.Entry<String, String> e : map.entrySet()) {
			String key = e.getKey();
			String value = e.getValue();
			if (!(Utils.isEmpty(key) || Utils.isEmpty(value))) {
				signedMap.put(key, value);
			}
		}
		//处理mysticTime
		if (!map.containsKey(PARAMS_MYSTIC_TIME)) {
			// Added only when the caller passed no mysticTime, so the current time in milliseconds
			// becomes part of the signed text.
			signedMap.put(PARAMS_MYSTIC_TIME, String.valueOf(System.currentTimeMillis()));
		}
		//如果公共参数的值欠缺，就补充公共参数的值, 补充完成以后，用随机字符串填充
		if (signedMap.size() < 3) {
			// Example: input {q=x} plus mysticTime has 2 entries, so the first shuffled common key
			// with a non-empty agent value makes 3 and ends the loop; random names fill any
			// remaining gap.
			Collections.shuffle(commonParams);
			for (int i = 0, count = commonParams.size(); i < count; i++) {
				String key = commonParams.get(i);
				if (!signedMap.containsKey(key) && !TextUtils.isEmpty(Utils.getAgentValue(key))) {
					signedMap.put(key, Utils.getAgentValue(key));
				}
				if (signedMap.size() > 2) break;
			}
			while (signedMap.size() < 3) {
				signedMap.put(getRandomString(), getRandomString());
			}
		}
		// sign and pointParam are put afterwards, so neither is signed or listed in pointParam.
		String sign = sign(signedMap, signKey);
		//modify pointParam
		StringBuilder pointParamSb = new StringBuilder();
		for (String s : signedMap.keySet()) {
			pointParamSb.append(s).append(",");
		}
		// Removes the trailing comma; the map always holds at least three keys here. The list
		// follows HashMap iteration order, not the sorted order sign used.
		pointParamSb.deleteCharAt(pointParamSb.length() - 1);
		signedMap.put(PARAMS_SIGN, sign);
		signedMap.put(PARAMS_POINT_PARAM, pointParamSb.toString());
		return signedMap;
	}

	private static final String getRandomString() {
		StringBuilder sb = new StringBuilder();
		// Math.random() * 15 + 5 lies in [5, 20), so strings have 5 to 19 letters from a to z.
		int length = (int) (Math.random() * 15 + 5);
		for (int i = 0; i < length;i++){
			sb.append((char) (Math.random() * 26 + 'a'));
		}
		return sb.toString();
	}

	public static void main(String[] args) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", "youdao");
		map.put("age", "12");
		String sign = sign(map, new ISignKey(){
			@Override
			public String getKeyId() {
				return "XXX";
			}

			@Override
			public String getKeyValue() {
				return "YYY";
			}
		});
		System.out.println(sign);
	}

	public static class ParamsBuilder {
		private final ISignKey key;
		private boolean withKeyId = true;
		private HashMap<String, String> params = new HashMap<>();

		public ParamsBuilder(ISignKey key) {
			super();
			this.key = key;
		}

		public ParamsBuilder add(String key, String value) {
			params.put(key, value);
			return this;
		}

		public ParamsBuilder addAll(HashMap<String, String> params) {
			this.params.putAll(params);
			return this;
		}

		public ParamsBuilder withKeyId(boolean withKeyId) {
			this.withKeyId = withKeyId;
			return this;
		}

		public HashMap<String, String> build() {
			HashMap<String, String> map = SignHelper.signV3(params, key);
			if (withKeyId)
				map.put(SignHelper.PARAMS_KEYID, key.getKeyId());
			return map;
		}

		public HashMap<String, String> buildSubtraction() {
			HashMap<String, String> map = build();
			Set<String> set = map.keySet();
			// keySet is a live view, so this also deletes those entries from map; the result keeps
			// only what build added, such as sign, pointParam, keyid and any timestamp or padding.
			set.removeAll(params.keySet());
			HashMap<String, String> resultMap = new HashMap<>();
			for (String key : set) {
				resultMap.put(key, map.get(key));
			}
			return resultMap;
		}
	}
}
