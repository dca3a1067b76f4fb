/*
 * Wraps a GroupValueTemplate so its entries can be read and replaced as GroupValueItem objects and
 * sent out as JSON. The template holds all the state. getValues wraps its current entries, and
 * setValues swaps in new copies. toJSON reads the template when it is called, so only entries set
 * before that call appear in the output.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.GroupValueItemTemplate;
import com.bosch.tt.icomdata.pojo.GroupValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GroupValue extends SimpleBlock implements PutBlock {

    public static final Logger logger = Logger.getLogger(GroupValue.class.getName());

    public final GroupValueTemplate template;

    public GroupValue(GroupValueTemplate template) throws SemanticException {
        // The SimpleBlock constructor runs the template's semantic check first, so a template that
        // fails it throws SemanticException and no GroupValue is built.
        super(template);
        this.template = template;
    }

    /**
     * Returns the template.
     * 
     * @return {@link GroupValueTemplate}
     */
    public GroupValueTemplate getTemplate() {
        return template;
    }

    /**
     * Returns values, keyed by sid.
     * 
     * @return {@link Map} of {@link GroupValueItem}
     */
    public Map<String, GroupValueItem> getValues() {
        // A new map is built on each call, but each item wraps the template's own entry, so item
        // setters change the template directly. If two entries share a sid, the later one in the
        // list replaces the earlier.
        Map<String, GroupValueItem> newValues = new HashMap<String, GroupValueItem>();
        for (GroupValueItemTemplate entry : template.getValues()) {
            newValues.put(entry.getSid(), new GroupValueItem(entry));
        }
        return newValues;
    }

    /**
     * Sets values.
     * 
     * @param values of type {@link Map} of {@link GroupValueItem}
     */
    public void setValues(Map<String, GroupValueItem> values) {
        // Only the map's values are read and its keys are ignored, so the new list follows the
        // map's iteration order.
        ArrayList<GroupValueItemTemplate> newTemplates = new ArrayList<GroupValueItemTemplate>();
        for (GroupValueItem entry : values.values()) {
            newTemplates.add(new GroupValueItemTemplate(entry.getSid(), entry.getType(), entry.getValue()));
        }
        template.setValues(newTemplates);
    }

    @Override
    public String toJSON() {
        JsonObject jsonObject = new JsonObject();

        try {
            Gson serialGson = new Gson();

            // Gson writes the list as a JSON string, which is parsed back into a tree so it nests
            // as an array, e.g. {"values":[...]}, and not as an escaped string. On any exception
            // the error is logged and the result is {}.
            jsonObject.add("values", JsonParser.parseString(serialGson.toJson(template.getValues())));
        } catch (Exception e) {
            String errMsg = "Oops! " + e.getMessage();
            logger.severe(errMsg);
        }

        return jsonObject.toString();
    }

}
