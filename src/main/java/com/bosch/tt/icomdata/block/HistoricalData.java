/*
 * Wraps a HistoricalDataTemplate so its entries can be read and replaced as HistoricalDataItem
 * objects and sent as JSON together with the block's type. The template holds all the state.
 * getValues wraps its current entries, setValues swaps in copies, and toJSON reads the template
 * when called, so it reflects the last setValues.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.HistoricalDataItemTemplate;
import com.bosch.tt.icomdata.pojo.HistoricalDataTemplate;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;

import java.util.ArrayList;
import java.util.logging.Logger;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class HistoricalData extends AdvancedBlock implements PutBlock {

    public static final Logger logger = Logger.getLogger(HistoricalData.class.getName());

    public final HistoricalDataTemplate template;

    public HistoricalData(HistoricalDataTemplate template) throws SemanticException {
        super(template);
        this.template = template;
    }

    /**
     * Returns the template.
     * 
     * @return {@link HistoricalDataTemplate}
     */
    public HistoricalDataTemplate getTemplate() {
        return template;
    }

    /**
     * Returns values.
     * 
     * @return {@link ArrayList} of {@link HistoricalDataItem}
     */
    public ArrayList<HistoricalDataItem> getValues() {
        // A new list is built on each call, but each item wraps the template's own entry, so item
        // setters edit the template.
        ArrayList<HistoricalDataItem> newValues = new ArrayList<HistoricalDataItem>();
        for (HistoricalDataItemTemplate entry : template.getValues()) {
            newValues.add(new HistoricalDataItem(entry));
        }
        return newValues;
    }

    /**
     * Sets values.
     * 
     * @param values of type {@link ArrayList} of {@link HistoricalDataItem}
     */
    public void setValues(ArrayList<HistoricalDataItem> values) {
        ArrayList<HistoricalDataItemTemplate> newTemplates = new ArrayList<HistoricalDataItemTemplate>();
        for (HistoricalDataItem entry : values) {
            // The template constructor takes day, gas consumption, water consumption, then
            // duration. That order differs from the item's getter order, so the arguments must
            // stay aligned with it.
            newTemplates.add(new HistoricalDataItemTemplate(entry.getDay(), entry.getGasConsumption(), entry
                    .getWaterConsumption(), entry.getDuration()));
        }
        template.setValues(newTemplates);
    }

    @Override
    public String toJSON() {
        // A local alias of the final field; both names refer to the same template.
        HistoricalDataTemplate template10 = this.template;
        JsonObject jsonObject = new JsonObject();

        try {
            Gson serialGson = new Gson();

            // The type is added before the values. If serializing the values throws, the logged
            // result still carries the type but no values; if getType itself throws, the result is
            // {}.
            jsonObject.addProperty("type", template10.getType());

            // The Gson output is parsed back into a tree so the list nests as a JSON array and not
            // as an escaped string.
            jsonObject.add("values", JsonParser.parseString(serialGson.toJson(template10.getValues())));
        } catch (Exception e) {
            String errMsg = "Oops! " + e.getMessage();
            logger.severe(errMsg);
        }

        return jsonObject.toString();
    }

}
