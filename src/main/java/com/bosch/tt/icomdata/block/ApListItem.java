package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApListItemTemplate;

/**
 * Represent a ApListItemTemplate element from the server
 * 
 */
public class ApListItem extends ApItem implements Comparable<ApListItem> {

	/** An ApListItemTemplate instance created from upper class */
	public final ApListItemTemplate itemTemplate;

	/**
	 * Default constructor - receive the ApListItemTemplate element from the
	 * server
	 * 
	 * @param template
	 */
	public ApListItem(ApListItemTemplate template) {
		super(template);
		this.itemTemplate = template;
	}

	public SecType getSecType() {
		return SecType.getType(itemTemplate.getSecType());
	}

	/**
	 * Throws NumberFormatException if the stored strength is not an integer string.
	 */
	public Integer getStrengthInDecibel() {
		return Integer.parseInt(itemTemplate.getStrength());
	}

	public Integer getStrengthInPercent() {

		Integer strengthDecibels = getStrengthInDecibel();
		// -100 dBm maps to 0 and -50 dBm to 100, so -60 gives 80. Values outside that band fall
		// outside 0..100.
		Integer strengthPercentFormat = (strengthDecibels.intValue() + 100) * 2;

		return strengthPercentFormat;
	}

	public void setSecType(SecType securityType) {
		this.itemTemplate.setSecType(securityType.getDescription());
	}

	public void setStrengthInDecibel(Integer Decibel) {
		this.itemTemplate.setStrength(Decibel.toString());
	}

	public void setStrengthInPercent(Integer strengthPercentFormat) {
		String strengthInDecibels = new Integer(
				(strengthPercentFormat.intValue() / 2) - 100).toString();
		this.itemTemplate.setStrength(strengthInDecibels);
	}

	@Override
	public int compareTo(ApListItem another) {
		// Sorting puts the strongest first: -40 comes before -70.
		return another.getStrengthInDecibel() - this.getStrengthInDecibel();
	}

	/**
	 * Default constructor an ApListItem which contains information about the
	 * Wlan network
	 * 
	 * @param ssid
	 *            network name
	 * @param secType
	 *            security type
	 * @param strengthInDecibel
	 *            network strength in dBm
	 */
	public ApListItem(String ssid, SecType secType, Integer strengthInDecibel) {
		super(new ApListItemTemplate(Base64Utils.encode(ssid), secType.getDescription(), strengthInDecibel.toString()));
		// The template cannot be named before super() returns, so it is read back from the
		// superclass and cast.
		this.itemTemplate = (ApListItemTemplate) this.template;
	}

}
