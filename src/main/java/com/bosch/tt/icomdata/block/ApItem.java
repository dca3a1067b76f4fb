package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApItemTemplate;

/**
 * Abstract class for the AccessPoint item such as: ({@linkplain ApPropItem}),
 * ({@linkplain ApListItem})
 *
 */
public abstract class ApItem {

	/** ApItemTemplate pointer */
	protected ApItemTemplate template;

	/**
	 * Default contructor
	 * 
	 * @param template
	 */
	public ApItem(ApItemTemplate template) {
		this.template = template;
	}

	public String getSsid() {
		// The template holds the ssid Base64 encoded
		return Base64Utils.decode(template.getSsid());
	}

	/**
	 * Stored Base64-encoded so that getSsid decodes it back to the same text.
	 */
	public void setSsid(String ssid) {
		String encodedSsid = Base64Utils.encode(ssid);
		template.setSsid(encodedSsid);
	}

}
