package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.logging.Logger;

import com.google.gson.JsonObject;

/**
 * This class represents a string value of the Resource Tree, which may be stored base64 coded.
 */
public class StringValue extends ComplexBlock implements PutBlock {

    public static final Logger logger = Logger.getLogger(StringValue.class.getName());

    public final StringValueTemplate template;

    public StringValue(StringValueTemplate template) throws SemanticException {
        super(template);
        this.template = template;
    }

    /**
     * Returns value, decoded if the coding type is base64.
     * 
     * @return {@link String}
     */
    public String getValue() {
        // Decodes only when the coding type equals "base64", ignoring case. For example, "BASE64"
        // also decodes. Otherwise the stored string is returned unchanged.
        String rcValue = template.getValue();
        String codingType = template.getValueCodingType();
        if (codingType != null && codingType.equalsIgnoreCase("base64")) {
            rcValue = Base64Utils.decode(rcValue);
        }
        return rcValue;
    }

    /**
     * Returns valueCodingType.
     * 
     * @return {@link String}
     */
    public String getValueCodingType() {
        return template.getValueCodingType();
    }

    /**
     * Sets value, encoded if the coding type is base64.
     * 
     * @param value of type {@link String}
     */
    public void setValue(String value) {
        String codingType = template.getValueCodingType();

        // A null or other coding type stores the value as given. Changing the coding type later
        // does not re-encode a value already stored.
        if (codingType == null || !codingType.equalsIgnoreCase("base64")) {
            template.setValue(value);
        } else {
            template.setValue(Base64Utils.encode(value));
        }
    }

    /**
     * Sets valueCodingType.
     * 
     * @param valueCodingType of type {@link String}
     */
    public void setValueCodingType(String valueCodingType) {
        template.setValueCodingType(valueCodingType);
    }

    @Override
    public String toJSON() {
        JsonObject jsonObject = new JsonObject();

        try {
            // Writes the stored value, still encoded when base64 is used, not the decoded result
            // of getValue.
            jsonObject.addProperty("value", template.getValue());
        } catch (Exception e) {
            String errMsg = "Oops! " + e.getMessage();
            logger.severe(errMsg);
        }

        return jsonObject.toString();
    }

}
