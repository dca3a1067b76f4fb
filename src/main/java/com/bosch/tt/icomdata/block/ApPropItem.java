package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApPropItemTemplate;

/**
 * Represent a ApPropItemTemplate element from the server
 * 
 */
public class ApPropItem extends ApItem {

	/** An ApPropItemTemplate instance created from upper class */
	public final ApPropItemTemplate itemTemplate;

	/**
	 * Default constructor - receive the ApPropItemTemplate element from the
	 * server
	 * 
	 * @param template
	 */
	public ApPropItem(ApPropItemTemplate template) {
		super(template);
		this.itemTemplate = template;
	}

	/**
	 * The passphrase is kept as plain text in the template, unlike the Base64 SSID.
	 */
	public String getPassphrase() {
		return itemTemplate.getPassphrase();
	}

	public void setPassphrase(String passphrase) {
		itemTemplate.setPassphrase(passphrase);
	}

	/**
	 * Default constructor an ApPropItem which contains information about the
	 * Wlan network
	 * 
	 * @param ssid
	 * @param passPhrase
	 */
	public ApPropItem(String ssid, String passPhrase) {
		super(new ApPropItemTemplate(Base64Utils.encode(ssid), passPhrase));
		// super() must run first, so the template it stored is read back and cast.
		this.itemTemplate = (ApPropItemTemplate) this.template;
	}
}
