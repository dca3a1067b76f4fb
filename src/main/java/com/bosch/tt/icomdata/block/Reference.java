package com.bosch.tt.icomdata.block;

import com.bosch.tt.talneren.path.Path;
import com.bosch.tt.talneren.path.PathID;
import com.bosch.tt.icomdata.pojo.ReferenceTemplate;

public class Reference {

    public final ReferenceTemplate template;

    public Reference(ReferenceTemplate template) {
        this.template = template;
    }

    /**
     * Returns id.
     * 
     * @return {@link Path}
     */
    public Path getId() {
        // A new PathID is built on every call. Compare ids by value, not by identity.
        return new PathID(template.getId());
    }

    /**
     * Returns uri.
     * 
     * @return {@link Path}
     */
    public Path getUri() {
        return new PathID(template.getUri());
    }

    /**
     * Creates a new Reference from an id and an uri.
     * 
     * @param id
     * @param uri
     */
    public Reference(Path id, Path uri) {
        // Keeps only the string forms of id and uri.
        template = new ReferenceTemplate(id.toString(), uri.toString());
    }

}
