/*
 * Read-only view whose getters read c and y straight from the wrapped RecordTemplate on each call.
 */
package com.bosch.tt.icomdata.block;

import com.bosch.tt.icomdata.pojo.RecordTemplate;

/**
 * One entry of a recording: c is the number of samples and y their sum.
 */
public class Record {

    private final RecordTemplate template;

    public Record(RecordTemplate template) {
        this.template = template;
    }

    public Integer getC() {
        return template.getC();
    }

    public Integer getY() {
        return template.getY();
    }
}
