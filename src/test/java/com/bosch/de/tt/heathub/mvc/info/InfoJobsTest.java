package com.bosch.de.tt.heathub.mvc.info;

import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.settle;
import static com.bosch.de.tt.heathub.mvc.home.HomeJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bosch.de.tt.heathub.R;
import com.bosch.de.tt.heathub.mvc.home.HomeController;
import com.bosch.de.tt.heathub.util.DemoLoginTest;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The Info menu of the demo boiler, reached from home's Info button.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoJobsTest {

    @After
    public void leave() {
        DemoLoginTest.closeScreens();
    }

    private InfoController openInfo() throws InterruptedException {
        HomeController home = DemoLoginTest.openHome().get();
        home.findViewById(R.id.mainBtn3).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(InfoController.class.getName(), next.getComponent().getClassName());
        InfoController info = DemoLoginTest.openScreen(InfoController.class, next);
        settle();
        return info;
    }

    private static String valueOf(ViewGroup rows, String title) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView titleView = rows.getChildAt(i).findViewById(R.id.tv_itemtitle);
            TextView valueView = rows.getChildAt(i).findViewById(R.id.tv_value);
            if (titleView != null && valueView != null && title.contentEquals(titleView.getText())) {
                return valueView.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void theSystemInfoShowsTheSystemsMeasurements() throws InterruptedException {
        InfoController info = openInfo();
        ListView menu = info.findViewById(R.id.info_screen_list_view);
        menu.performItemClick(menu.getChildAt(2), 2, menu.getItemIdAtPosition(2));
        // The demo boiler's burner runs at 45 percent; the rows are read one after the other.
        BooleanSupplier shown = () -> info.findViewById(R.id.rv_system_info) != null
                && valueOf(info.findViewById(R.id.rv_system_info), "Burner modulation") != null;
        assertTrue(waitFor(shown) || waitFor(shown));
        assertTrue(valueOf(info.findViewById(R.id.rv_system_info), "Burner modulation").startsWith("45.0"));
    }

    @Test
    public void theServiceMessagesListTheSystemsMessages() throws InterruptedException {
        InfoController info = openInfo();
        ListView menu = info.findViewById(R.id.info_screen_list_view);
        menu.performItemClick(menu.getChildAt(3), 3, menu.getItemIdAtPosition(3));
        // The demo boiler reports the message H07 with its code 1017.
        assertTrue(waitFor(() -> info.findViewById(R.id.service_msg_list) != null
                && ((ListView) info.findViewById(R.id.service_msg_list)).getChildCount() == 1));
        ListView messages = info.findViewById(R.id.service_msg_list);
        assertEquals("H07/1017", ((TextView) messages.getChildAt(0).findViewById(R.id.service_msg_name)).getText().toString());
    }

    @Test
    public void theApplianceInfoShowsTheGatewaysVersionsAndId() throws InterruptedException {
        InfoController info = openInfo();
        ListView menu = info.findViewById(R.id.info_screen_list_view);
        menu.performItemClick(menu.getChildAt(1), 1, menu.getItemIdAtPosition(1));
        assertTrue(waitFor(() -> info.findViewById(R.id.list_view_info) != null
                && ((ListView) info.findViewById(R.id.list_view_info)).getChildCount() == 3));
        ListView rows = info.findViewById(R.id.list_view_info);
        // The firmware row comes first; the demo boiler's gateway reports its hardware and id.
        assertEquals("iCom_Low_NSC_v1", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_list_item_value)).getText().toString());
        assertEquals("123456789", ((TextView) rows.getChildAt(2).findViewById(R.id.tv_list_item_value)).getText().toString());
    }
}
