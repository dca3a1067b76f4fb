/*
 * Exposes an HCModeTemplate's list of mode entries as ModeInfo wrappers and lets callers replace
 * that list with copies. The template passed to the constructor is the only state.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.HCModeTemplate;
import com.bosch.tt.icomdata.pojo.ModeInfoTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;

public class HCMode extends ComplexBlock {

    public final HCModeTemplate template;

    public HCMode(HCModeTemplate template) throws SemanticException {
        super(template);
        this.template = template;
    }

    /**
     * Returns values.
     * 
     * @return {@link List} of {@link ModeInfo}
     */
    public List<ModeInfo> getValues() {
        // A fresh list is built on each call, but each ModeInfo wraps the template's own entry,
        // not a copy.
        List<ModeInfo> newValues = new ArrayList<ModeInfo>();
        for (ModeInfoTemplate entry : template.getValues()) {
            newValues.add(new ModeInfo(entry));
        }
        return newValues;
    }

    /**
     * Sets values.
     * 
     * @param values of type {@link List} of {@link ModeInfo}
     */
    public void setValues(List<ModeInfo> values) {
        List<ModeInfoTemplate> newTemplates = new ArrayList<ModeInfoTemplate>();
        for (ModeInfo entry : values) {
            // The four fields are copied in holiday, manual, floordrying, auto order, the same
            // order the ModeInfoTemplate constructor takes.
            newTemplates.add(new ModeInfoTemplate(entry.getHoliday(), entry.getManual(), entry.getFloordrying(), entry
                    .getAuto()));
        }
        template.setValues(newTemplates);
    }

}
