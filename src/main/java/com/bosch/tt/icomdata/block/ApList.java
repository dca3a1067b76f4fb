package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApListItemTemplate;
import com.bosch.tt.icomdata.pojo.ApListTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.LinkedList;
import java.util.List;

/**
 * ApList({@linkplain ApListItem}) blocks represent lists that contains the
 * access point information (ssid, security type and strength)
 * 
 */
public class ApList extends AdvancedBlock {

	/** An template instantiated from super class {@link AdvancedBlock#advancedTemplate} */
	public final ApListTemplate apListTemplate;

	/**
	 * Default constructor for the ApList Block
	 * 
	 * @param template
	 *            the template instantiated from super class
	 *            {@link AdvancedBlock#advancedTemplate}
	 * @throws SemanticException
	 */
	public ApList(ApListTemplate template) throws SemanticException {
		super(template);
		this.apListTemplate = template;
	}

	/**
	 * Builds new wrappers on each call. They share the item templates, so item setters change this
	 * block, but adding or removing list entries does not.
	 */
	public List<ApListItem> getValues() {
		LinkedList<ApListItem> apListItems = new LinkedList<ApListItem>();
		for (ApListItemTemplate item : apListTemplate.getValues()) {
			apListItems.add(new ApListItem(item));
		}
		return apListItems;
	}

	/**
	 * Replaces the whole template list. getSsid decodes the SSID and it is encoded again here;
	 * strength is stored as a dBm string.
	 */
	public void setValue(List<ApListItem> apListItems) {
		LinkedList<ApListItemTemplate> listItemTemplate = new LinkedList<ApListItemTemplate>();
		for (ApListItem item : apListItems) {
			listItemTemplate.add(new ApListItemTemplate(Base64Utils.encode(item
					.getSsid()), item.getSecType().getDescription(), item
					.getStrengthInDecibel().toString()));
		}
		apListTemplate.setValues(listItemTemplate);
	}

}
