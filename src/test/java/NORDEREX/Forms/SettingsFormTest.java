/*
 * Drives SettingsForm by clicking its buttons and checks the static returnString, getServer and
 * getAutoUpdate that it leaves behind. Tests set returnString to "before" first, so a value the
 * form wrote can be told apart from one left by an earlier test. Dialogs the form opens, such as
 * the error message and Advanced, are answered through whenShown. That call must be registered
 * before the click that opens them, because a modal dialog blocks doClick until it closes.
 */
package NORDEREX.Forms;

import static NORDEREX.Forms.SwingHelper.all;
import static NORDEREX.Forms.SwingHelper.button;
import static NORDEREX.Forms.SwingHelper.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

public class SettingsFormTest {

    /**
     * Current server, default server, and the auto-update flag as text.
     */
    private static final String[] SERVERS = {"http://current.example/", "http://default.example/", "false"};

    private static String apply(String[] proxyParms) {
        SettingsForm.returnString = "before";
        SettingsForm form = new SettingsForm(null, proxyParms, SERVERS);
        button(form, "Apply").doClick();
        return SettingsForm.returnString;
    }

    @Test
    public void applyGivesReturnStringOfEachMode() {
        // An empty host gives the text null for host and port plus a trailing ~. An empty user
        // name also turns user and password into null. A manual host gives all four values with no
        // trailing ~.
        assertNull(apply(null));
        assertEquals("null~null~NAME~PASSWORD~", apply(new String[] {"", "", "NAME", "PASSWORD"}));
        assertEquals("null~null~null~null~", apply(new String[] {"", "", "", "PASSWORD"}));
        assertEquals("HOST~PORT~USER~PASSWORD", apply(new String[] {"HOST", "PORT", "USER", "PASSWORD"}));
    }

    @Test
    public void radiosEnableTheFields() {
        SettingsForm form = new SettingsForm(null, null, SERVERS);
        // all collects depth first in the order components were added, so these indexes depend on
        // the form adding its fields in this order.
        List<JTextField> fields = all(form, JTextField.class); // proxy, port, user name, password
        assertFalse(fields.get(0).isEnabled() || fields.get(2).isEnabled());
        button(form, "Use default browser settings").doClick();
        assertFalse(fields.get(0).isEnabled() || fields.get(1).isEnabled());
        assertTrue(fields.get(2).isEnabled() && fields.get(3).isEnabled());
        button(form, "Manual proxy configuration:").doClick();
        assertTrue(fields.get(0).isEnabled() && fields.get(1).isEnabled());
    }

    @Test
    public void manualWithoutPortShowsErrorAndKeepsReturnString() {
        SettingsForm.returnString = "before";
        SettingsForm form = new SettingsForm(null, new String[] {"HOST", "", "", "PASSWORD"}, SERVERS);
        final String[] message = new String[1];
        // The message is kept in an array because the lambda can capture only effectively final
        // locals.
        whenShown(w -> !all(w, JOptionPane.class).isEmpty(), w -> {
            message[0] = String.valueOf(all(w, JOptionPane.class).get(0).getMessage());
            button(w, "OK").doClick();
        });
        button(form, "Apply").doClick();
        // Port and user name were empty, so both must be named; the host was given, so it must not
        // be.
        assertTrue(message[0], message[0].contains("Proxy Port") && message[0].contains("User Name"));
        assertFalse(message[0].contains("Proxy Server"));
        // A failed check leaves returnString untouched.
        assertEquals("before", SettingsForm.returnString);
    }

    @Test
    public void cancelGivesNull() {
        SettingsForm.returnString = "before";
        // Cancel gives null even when valid manual values were filled in.
        button(new SettingsForm(null, new String[] {"HOST", "PORT", "", ""}, SERVERS), "Cancel").doClick();
        assertNull(SettingsForm.returnString);
    }

    @Test
    public void advancedHandsServerAndAutoUpdateOn() {
        SettingsForm form = new SettingsForm(null, null, SERVERS);
        // Types a server, ticks the box from false to true, then OK.
        whenShown(w -> w instanceof Advanced, w -> {
            all(w, JTextField.class).get(0).setText("http://mine.example/");
            button(w, "Update automatically").doClick();
            button(w, "OK").doClick();
        });
        button(form, "Advanced").doClick();
        assertEquals("http://mine.example/", SettingsForm.getServer());
        assertTrue(SettingsForm.getAutoUpdate());

        // Resets the field to the default and unticks the box, then cancels, so the values from
        // the first round must survive; the getters are static and outlive the form.
        whenShown(w -> w instanceof Advanced, w -> {
            button(w, "Default").doClick();
            button(w, "Update automatically").doClick();
            button(w, "Cancel").doClick();
        });
        button(form, "Advanced").doClick();
        assertEquals("http://mine.example/", SettingsForm.getServer());
        assertTrue(SettingsForm.getAutoUpdate());
    }

}
