package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.ComplexTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.List;

/**
 * This abstract class standing for all blocks that have a group of allowed
 * values.
 *
 */
public abstract class ComplexBlock extends AdvancedBlock {

	/**
	 * An template instantiated from super class {@link AdvancedBlock#advancedTemplate}
	 */
	public final ComplexTemplate complexTemplate;

	/**
	 * Default constructor for the Complex Block
	 * 
	 * @param template
	 *            the template instantiated from super class {@link AdvancedBlock#advancedTemplate}
	 * @throws SemanticException
	 */
	public ComplexBlock(ComplexTemplate template) throws SemanticException {
		super(template);
		// Kept typed as ComplexTemplate so getAllowedValues needs no cast.
		this.complexTemplate = template;
	}

	/**
	 * The set of all possible values that could have a complex block
	 * 
	 * @return the allowed values
	 */
	public List<String> getAllowedValues() {
		// Unlike ArrayData.getValues, this returns the template's list without building a new one.
		return complexTemplate.getAllowedValues();
	}

}
