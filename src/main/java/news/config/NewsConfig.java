/*
 * Reads a JSON reply into a return code and four settings. The field defaults stay in place when
 * the reply is empty or cannot be parsed.
 */
package news.config;

import android.text.TextUtils;

import org.json.JSONObject;

public class NewsConfig implements ResponseParser {

	public int ret = -1;

	public String name = "default";
	public int mobile = 1000;
	public int wifi = 500;

	public int load = 80;

	@Override
	public void parse(String response) {
		if (TextUtils.isEmpty(response)) {
			return;
		}

		try {
			JSONObject json = new JSONObject(response);
			// optInt yields 0 when ret is absent, so a reply without it counts as success. ret is
			// stored before the check, so a failing code is kept.
			int ret = json.optInt("ret");
			this.setRet(ret);
			if (ret == 0) {
				JSONObject data = json.optJSONObject("data");
				// Each setting is overwritten as soon as data is present; a missing int key sets
				// its field to 0 instead of keeping the default.
				if (data != null) {
					String name = data.optString("name");
					int wifi = data.optInt("wifi");
					int mobile = data.optInt("mobile");
					int load = data.optInt("load");
					this.setWifi(wifi);
					this.setMobile(mobile);
					this.setName(name);
					this.setLoad(load);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRet(int ret) {
		this.ret = ret;
	}

	public void setWifi(int wifi) {
		this.wifi = wifi;
	}

	@Override
	public String toString() {
		return "ret :" + this.ret + "; name :" + this.name + " ; mobile : " + this.mobile + "; wifi :" + this.wifi +"; load :"+load;
	}

	public int getMobile() {
		return mobile;
	}

	public int getWifi() {
		return wifi;
	}

	public void setMobile(int mobile) {
		this.mobile = mobile;
	}

	public int getLoad() {
		return load;
	}

	public void setLoad(int load) {
		this.load = load;
	}
	
}
