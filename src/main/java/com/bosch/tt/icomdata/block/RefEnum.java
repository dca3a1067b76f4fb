package com.bosch.tt.icomdata.block;

import com.bosch.tt.talneren.path.Path;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.ReferenceTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * This is the class representing "refEnum", which has a map of references and is derived from SimpleBlock.
 * 
 * @see SimpleBlock
 * @see Reference
 */
public class RefEnum extends SimpleBlock {

    public final RefEnumTemplate template;

    public RefEnum(RefEnumTemplate template) throws SemanticException {
        super(template);
        this.template = template;
    }

    /**
     * Returns the last path components of all reference ids.
     * 
     * @return {@link List} of {@link String}
     */
    public List<String> getLastComponents() {
        // Order follows the sorted keys of getReferences. References with the same id appear only
        // once.
        List<String> list = new ArrayList<String>();
        Map<Path, Reference> references = getReferences();
        Set<Path> keys = references.keySet();

        for (Path key : keys) {
            list.add(key.getLastComponent());
        }
        return list;
    }

    /**
     * Returns references, keyed by id.
     * 
     * @return {@link Map} of {@link Path} to {@link Reference}
     */
    public Map<Path, Reference> getReferences() {
        // The TreeMap keeps the keys sorted by Path ordering. If two references share an id, the
        // later one wins.
        Map<Path, Reference> newReferences = new TreeMap<Path, Reference>();
        for (ReferenceTemplate entry : template.getReferences()) {
            Reference ref = new Reference(entry);
            newReferences.put(ref.getId(), ref);
        }

        return newReferences;
    }

    /**
     * Sets references.
     * 
     * @param references of type {@link List} of {@link Reference}
     */
    public void setReferences(List<Reference> references) {
        List<ReferenceTemplate> newTemplates = new ArrayList<ReferenceTemplate>();
        for (Reference entry : references) {
            // Stores id and uri as strings. getReferences turns them back into PathID objects, so
            // a round trip goes through toString.
            newTemplates.add(new ReferenceTemplate(entry.getId().toString(), entry.getUri().toString()));
        }
        template.setReferences(newTemplates);
    }

}
