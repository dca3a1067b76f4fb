/*
 * Turns gateway answers into blocks the way the app does, and checks the blocks' getters and the
 * refusals. parse wraps a bare body in a response envelope with code "200". JSONResponse reads the
 * envelope and hands back its body, TemplateFactory fills the named template class from that body,
 * and ObjectFactory.create builds the block from the filled template. Each test feeds a few answer
 * types through this one path. The last test expects SemanticException for blocks that break a
 * template's rules and HTTPException straight from JSONResponse for a non-200 code.
 */
package com.bosch.tt.icomdata.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.bosch.tt.icomdata.json.JSONResponse;
import com.bosch.tt.icomdata.pojo.ApListTemplate;
import com.bosch.tt.icomdata.pojo.ApPropTemplate;
import com.bosch.tt.icomdata.pojo.ArrayDataTemplate;
import com.bosch.tt.icomdata.pojo.FloatValueTemplate;
import com.bosch.tt.icomdata.pojo.NotificationsTemplate;
import com.bosch.tt.icomdata.pojo.RecordingTemplate;
import com.bosch.tt.icomdata.pojo.RefEnumTemplate;
import com.bosch.tt.icomdata.pojo.StringValueTemplate;
import com.bosch.tt.icomdata.pojo.SwitchProgramTemplate;
import com.bosch.tt.icomdata.pojo.SystemInfoTemplate;
import com.bosch.tt.icomdata.pojo.TemplateFactory;
import com.bosch.tt.icomdata.pojo.exception.SemanticException;
import com.bosch.tt.talneren.retryer.HTTPException;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Gateway answers turned into blocks the way the app reads them: the body of the response is
 * parsed into the template its "type" names, then the block is built from the template.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockParsingTest {

    /**
     * The template class chooses what TemplateFactory fills and the block class what ObjectFactory
     * builds. The pair has to match, since the filled template is passed on with only a cast to
     * Template.
     */
    private static <T, B> B parse(String body, Class<T> template, Class<B> block) throws Exception {
        // The code is written as the string "200", the same form the error answers below use.
        String response = "{\"code\":\"200\",\"response\":\"OK\",\"body\":" + body + "}";
        return ObjectFactory.create(
                (com.bosch.tt.icomdata.pojo.Template) TemplateFactory.create(
                        new JSONResponse(response).getBody().toString(), template), block);
    }

    @Test
    public void valueBlocks() throws Exception {
        FloatValue temperature = parse("{\"id\":\"/heatingCircuits/hc1/roomtemperature\",\"type\":\"floatValue\","
                + "\"value\":21.5,\"unitOfMeasure\":\"C\",\"minValue\":5,\"maxValue\":30}",
                FloatValueTemplate.class, FloatValue.class);
        // A delta of 0 demands an exact match, which works because 21.5 is exactly representable
        // as a float.
        assertEquals(21.5F, temperature.getValue(), 0F);
        // The JSON integer 30 comes back as the float 30.
        assertEquals(30F, temperature.getMaxValue(), 0F);

        StringValue mode = parse("{\"id\":\"/heatingCircuits/hc1/operationMode\",\"type\":\"stringValue\","
                + "\"value\":\"auto\",\"allowedValues\":[\"auto\",\"manual\"]}",
                StringValueTemplate.class, StringValue.class);
        assertEquals("auto", mode.getValue());
        // The allowed values keep the order the gateway sent.
        assertEquals(Arrays.asList("auto", "manual"), mode.getAllowedValues());

        ArrayData assigned = parse("{\"id\":\"/system/holidayModes/hm1/assignedTo\",\"type\":\"arrayData\","
                + "\"values\":[\"hc1\",\"dhw1\"]}", ArrayDataTemplate.class, ArrayData.class);
        assertEquals(Arrays.asList("hc1", "dhw1"), assigned.getValues());
    }

    @Test
    public void listBlocks() throws Exception {
        RefEnum circuits = parse("{\"id\":\"/heatingCircuits\",\"type\":\"refEnum\",\"references\":["
                + "{\"id\":\"/heatingCircuits/hc2\",\"uri\":\"http://x/heatingCircuits/hc2\"},"
                + "{\"id\":\"/heatingCircuits/hc1\",\"uri\":\"http://x/heatingCircuits/hc1\"}]}",
                RefEnumTemplate.class, RefEnum.class);
        // The answer lists hc2 before hc1, yet the last path components come back as hc1, hc2.
        assertEquals(Arrays.asList("hc1", "hc2"), circuits.getLastComponents());

        SystemInfo info = parse("{\"id\":\"/system/info\",\"type\":\"systeminfo\",\"values\":["
                + "{\"Id\":\"240\",\"No\":\"1\",\"Tok\":\"9\",\"Ver\":\"04.02\"}]}",
                SystemInfoTemplate.class, SystemInfo.class);
        // The capitalised keys Id, No, Tok and Ver fill the entries, and the values stay strings,
        // so the token reads back as "9".
        assertEquals("9", info.getValues().get(0).getTok());
        assertEquals("04.02", info.getValues().get(0).getVer());

        Notifications messages = parse("{\"id\":\"/notifications\",\"type\":\"errorList\",\"values\":["
                + "{\"dcd\":\"A11\",\"ccd\":1010,\"act\":\"H\",\"cat\":\"E\",\"fc\":\"0\"}]}",
                NotificationsTemplate.class, Notifications.class);
        assertEquals("A11", messages.getValues().get(0).getDcd());
        // ccd is sent as a JSON number and read back as the int 1010, while dcd stays a string.
        assertEquals(1010, messages.getValues().get(0).getCcd());
    }

    @Test
    public void programAndRecording() throws Exception {
        SwitchProgram program = parse("{\"id\":\"/heatingCircuits/hc1/switchPrograms/A\",\"type\":\"switchProgram\","
                + "\"setpointProperty\":{\"id\":\"/heatingCircuits/hc1/temperatureLevels\",\"uri\":\"u\"},"
                + "\"maxNbOfSwitchPoints\":42,\"maxNbOfSwitchPointsPerDay\":6,\"switchPointTimeRaster\":15,"
                + "\"writeable\":1,\"switchPoints\":[{\"dayOfWeek\":\"Mo\",\"setpoint\":\"comfort\",\"time\":360},"
                + "{\"dayOfWeek\":\"Mo\",\"setpoint\":\"eco\",\"time\":1320}]}",
                SwitchProgramTemplate.class, SwitchProgram.class);
        assertEquals(2, program.getSwitchPoints().size());
        // Switch points keep the order they were sent in, so index 1 is the second Monday point
        // with time 1320.
        assertEquals(1320, program.getSwitchPoints().get(1).getTime());
        assertEquals("eco", program.getSwitchPoints().get(1).getSetpoint());

        Recording recording = parse("{\"id\":\"/recordings/x\",\"type\":\"yRecording\",\"sampleRate\":\"P1H\","
                + "\"recording-type\":\"actual\",\"interval\":\"2026-12-14\","
                + "\"recordedResource\":{\"id\":\"/x\",\"uri\":\"u\"},\"recording\":[{\"c\":4,\"y\":86}]}",
                RecordingTemplate.class, Recording.class);
        // The keys c and y of each recording entry are compared as Integer objects.
        assertEquals(Integer.valueOf(4), recording.getRecording().get(0).getC());
        assertEquals(Integer.valueOf(86), recording.getRecording().get(0).getY());
    }

    @Test
    public void networksNamedByTheAppKeepTheirNamesInTheListBlocks() throws Exception {
        // The gateway's list is empty; setValue then puts an entry the app made in its place, and
        // the name given to it survives in the block.
        ApList found = parse("{\"id\":\"/gateway/wifi/apList\",\"type\":\"apList\",\"values\":[]}",
                ApListTemplate.class, ApList.class);
        found.setValue(Arrays.asList(new ApListItem("Home WLAN", SecType.SECURITY_WPA2, -60)));
        assertEquals("Home WLAN", found.getValues().get(0).getSsid());

        ApProp chosen = parse("{\"id\":\"/gateway/wifi/apProp\",\"type\":\"apProp\",\"values\":[]}",
                ApPropTemplate.class, ApProp.class);
        chosen.setValue(Arrays.asList(new ApPropItem("Home WLAN", "secret")));
        assertEquals("Home WLAN", chosen.getValues().get(0).getSsid());
    }

    @Test
    public void badBlocksAndAnswersAreRefused() throws Exception {
        // A temperature without its unit breaks the rules of a float value.
        assertThrows(SemanticException.class, () -> parse("{\"id\":\"/x\",\"type\":\"floatValue\","
                + "\"value\":21.5,\"unitOfMeasure\":\"\"}", FloatValueTemplate.class, FloatValue.class));
        // A program without switch points too.
        assertThrows(SemanticException.class, () -> parse("{\"id\":\"/x\",\"type\":\"switchProgram\"}",
                SwitchProgramTemplate.class, SwitchProgram.class));

        // A code of "404" makes the JSONResponse constructor itself throw, before any block is
        // built. The 200 answer below, with the same empty body, does not throw.
        HTTPException notFound = assertThrows(HTTPException.class,
                () -> new JSONResponse("{\"response\":\"Not Found\",\"body\":\"\",\"code\":\"404\"}"));
        // The exception keeps the code as the string taken from the envelope.
        assertEquals("404", notFound.getCode());
        // A response cut before its closing brace is still read; a body that is no object is null.
        assertNull(new JSONResponse("{\"response\":\"OK\",\"body\":\"\",\"code\":\"200\"").getBody());
    }
}
