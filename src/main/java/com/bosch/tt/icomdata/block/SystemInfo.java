/*
 * Exposes a SystemInfoTemplate as a list of SystemInfoItem wrappers, and writes item lists back as
 * newly built templates. toJSON builds an object from the template's type and its values
 * serialized by Gson.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.SystemInfoItemTemplate;
import com.bosch.tt.icomdata.pojo.SystemInfoTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class SystemInfo extends AdvancedBlock implements PutBlock {

    public static final Logger logger = Logger.getLogger(SystemInfo.class.getName());

    public final SystemInfoTemplate systemInfoTemplate;

    public SystemInfo(final SystemInfoTemplate template) throws SemanticException {
        super(template);
        this.systemInfoTemplate = template;
    }

    public SystemInfoTemplate getTemplate() {
        return this.systemInfoTemplate;
    }

    public List<SystemInfoItem> getValues() {

        // Each call wraps the template's current entries in new SystemInfoItem objects.
        final List<SystemInfoItem> systemInfoItems = new ArrayList<SystemInfoItem>();

        for (final SystemInfoItemTemplate valueTemplate : this.systemInfoTemplate.getValues()) {
            systemInfoItems.add(new SystemInfoItem(valueTemplate));
        }

        return systemInfoItems;
    }

    public void setValues(final List<SystemInfoItem> systemInfoItems) {

        // Only tok, id, ver and no are carried over from each item.
        final List<SystemInfoItemTemplate> systemInfoItemTemplates = new ArrayList<SystemInfoItemTemplate>();

        for (final SystemInfoItem item : systemInfoItems) {

            final SystemInfoItemTemplate systemInfoItemTemplate = new SystemInfoItemTemplate(
                    item.getTok(), item.getId(), item.getVer(), item.getNo());

            systemInfoItemTemplates.add(systemInfoItemTemplate);
        }

        this.systemInfoTemplate.setValues(systemInfoItemTemplates);
    }

    @Override
    public String toJSON() {

        final SystemInfoTemplate template = this.systemInfoTemplate;
        final JsonObject systemInfo = new JsonObject();
        try {
            systemInfo.addProperty("type", template.getType());
            systemInfo.add("values",
                    JsonParser.parseString(new Gson().toJson(template.getValues())));
        } catch (final Exception e) {
            logger.severe("Oops! " + e.getMessage());
        }

        return systemInfo.toString();
    }
}
