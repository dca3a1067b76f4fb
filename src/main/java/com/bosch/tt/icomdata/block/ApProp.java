package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ApPropItemTemplate;
import com.bosch.tt.icomdata.pojo.ApPropTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.LinkedList;
import java.util.List;
import java.util.logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * ApProp blocks represent lists that contains the access point properties
 * (ssid and passphrase)
 * 
 */
public class ApProp extends AdvancedBlock implements PutBlock {

	/** Local logger */
	public static final Logger logger = Logger.getLogger(ApProp.class
			.getName());

	/** An template instantiated from super class */
	public final ApPropTemplate apPropTemplate;

	/**
	 * Default constructor for the ApProp Block
	 * 
	 * @param template
	 *            the template instantiated from super class
	 * @throws SemanticException
	 */
	public ApProp(ApPropTemplate template) throws SemanticException {
		super(template);
		this.apPropTemplate = template;
	}

	/**
	 * Builds new wrappers on each call. They share the item templates, so editing an item edits
	 * this block, but list changes do not.
	 */
	public List<ApPropItem> getValues() {
		LinkedList<ApPropItem> apPropItems = new LinkedList<ApPropItem>();
		for (ApPropItemTemplate item : apPropTemplate.getValues()) {
			apPropItems.add(new ApPropItem(item));
		}
		return apPropItems;
	}

	/**
	 * Replaces all items. Only the SSID is encoded again; the passphrase is stored as given.
	 */
	public void setValue(List<ApPropItem> apPropItems) {
		LinkedList<ApPropItemTemplate> listItemTemplate = new LinkedList<ApPropItemTemplate>();
		for (ApPropItem item : apPropItems) {
			listItemTemplate.add(new ApPropItemTemplate(Base64Utils.encode(item
					.getSsid()), item.getPassphrase()));
		}
		apPropTemplate.setValues(listItemTemplate);
	}

	@Override
	public String toJSON() {

		final String VALUES_KEY = "values";

		JsonObject jsonObject = new JsonObject();
		try {

			// Serialize the item templates and put the parsed result under "values"
			jsonObject.add(VALUES_KEY, JsonParser.parseString(new Gson().toJson(apPropTemplate.getValues())));

		} catch (Exception e) {
			// A failure is only logged. The object is still serialized, possibly without a
			// "values" entry.
			String fail = "Oops! " + e.getMessage();
			logger.severe(fail);
		}

		String json = jsonObject.toString();
		return json;
	}
}
