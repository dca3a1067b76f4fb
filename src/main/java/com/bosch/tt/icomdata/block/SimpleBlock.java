package com.bosch.tt.icomdata.block;

import com.bosch.tt.talneren.path.Path;
import com.bosch.tt.talneren.path.PathID;
import com.bosch.tt.icomdata.pojo.SimpleTemplate;
import com.bosch.tt.icomdata.pojo.TemplateType;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

/**
 * This class represents a block. Each block has an id, which is also a path component, and content.
 */
public abstract class SimpleBlock {

    public final SimpleTemplate template;

    public SimpleBlock(SimpleTemplate template) throws SemanticException {
        // Runs before the template is stored. A failing check throws SemanticException, so no
        // block exists with an unchecked template.
        template.semanticCheck();

        this.template = template;
    }

    /**
     * Returns id.
     * 
     * @return {@link Path}
     */
    public Path getId() {
        // A new PathID is built on every call from the template's id string.
        return new PathID(template.getId());
    }

    /**
     * Returns type.
     * 
     * @return {@link TemplateType}
     */
    public TemplateType getType() {
        return TemplateType.valueOf(template.getType());
    }

}
