package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.AdvancedTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * These are blocks that have some additional attributes besides the reference
 * and type, such as: "recordable" or "writeable"
 * 
 */
public abstract class AdvancedBlock extends SimpleBlock {

	/**
	 * Local pointer to the template
	 */
	public final AdvancedTemplate advancedTemplate;

	/**
	 * Default and unique constructor that instantiates the template
	 * 
	 * @param template
	 *            the instantiated template
	 * @throws SemanticException
	 */
	public AdvancedBlock(AdvancedTemplate template) throws SemanticException {
		super(template);
		// The same template is kept typed as AdvancedTemplate so the flag getters need no cast.
		this.advancedTemplate = template;
	}

	/**
	 * Determines if the resource will be recorded by the server
	 * 
	 * @return a boolean
	 */
	public boolean isRecordable() {
		// Any non-zero flag counts as true: 1 or 2 give true, and only 0 gives false.
		return advancedTemplate.getRecordable() != 0;
	}

	/**
	 * Determines if the resource will be written by the server
	 * 
	 * @return a boolean
	 */
	public boolean isWriteable() {
		// Same rule as isRecordable: only 0 means not writeable.
		return advancedTemplate.getWriteable() != 0;
	}

}
