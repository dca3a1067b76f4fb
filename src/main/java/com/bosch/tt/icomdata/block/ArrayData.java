package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * An ArrayData block is a a list of string values
 * 
 */
public class ArrayData extends ComplexBlock implements PutBlock {

	/** Local logger */
	public static final Logger logger = Logger.getLogger(ArrayData.class
			.getName());

	/**
	 * An template instantiated from super class {@link ComplexBlock#complexTemplate}
	 */
	public final ArrayDataTemplate arrayDataTemplate;

	/**
	 * Default and unique constructor for the ArrayData Block
	 * 
	 * @param template
	 *            the template instantiated from super class
	 *            {@link ComplexBlock#complexTemplate}
	 * @throws SemanticException
	 */
	public ArrayData(ArrayDataTemplate template) throws SemanticException {
		super(template);
		this.arrayDataTemplate = template;
	}

	public List<String> getValues() {
		ArrayList<String> values = new ArrayList<String>();
		// Returns a copy, so changes to the returned list do not reach the template.
		values.addAll(arrayDataTemplate.getValues());
		return values;
	}

	public void setValues(List<String> values) {
		// Copies the input so later changes by the caller do not alter the template. A null list
		// throws.
		ArrayList<String> listTemplate = new ArrayList<String>();
		for (String value : values) {
			listTemplate.add(value);
		}
		arrayDataTemplate.setValues(listTemplate);
	}

	@Override
	public String toJSON() {

		final String VALUES_KEY = "values";

		JsonObject jsonObject = new JsonObject();
		try {

			// Serialize the values and put the parsed result under "values"
			jsonObject.add(VALUES_KEY, JsonParser.parseString(new Gson().toJson(arrayDataTemplate.getValues())));

		} catch (Exception e) {
			// Failures are only logged, and the partly built object is still returned as text.
			String fail = "Oops! " + e.getMessage();
			logger.severe(fail);
		}

		String json = jsonObject.toString();
		return json;
	}

}
