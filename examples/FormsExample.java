// The NORDEREX.Forms dialogs as another program uses them. After the build:
// java -cp target/classes examples/FormsExample.java

import javax.swing.JFrame;

import NORDEREX.Forms.SettingsForm;
import NORDEREX.Forms.UniAboutDialog;
import NORDEREX.Forms.UniProgress;

/**
 * Opens a SettingsForm on a frame and prints the results SettingsForm exposes, then shows an about
 * dialog and steps a UniProgress bar from 0 to 100.
 */
public class FormsExample {

    public static void main(String[] args) throws Exception {
        JFrame frame = new JFrame("FormsExample");

        // The order is host, port, user name, password, the same layout Main.getUploadFile takes
        // as proxySettings.
        String[] proxyParms = {"proxy.example", "8080", "user", "secret"};
        String[] servers = {"http://updates.example/current/", "http://updates.example/default/", "true"};
        SettingsForm settings = new SettingsForm(frame, proxyParms, servers);
        settings.setVisible(true);
        System.out.println("returnString: " + SettingsForm.returnString);
        System.out.println("server: " + SettingsForm.getServer());
        System.out.println("autoUpdate: " + SettingsForm.getAutoUpdate());

        new UniAboutDialog(frame, "GalreNo", "Version 1.0").setVisible(true);

        UniProgress progress = new UniProgress(frame, "Counting", UniProgress.progOptions.BARANDTEXT);
        progress.setVisible(true);
        // The bound is inclusive, so the last update reads 100 of 100; the 30 ms sleeps spread the
        // 101 steps over about three seconds.
        for (int i = 0; i <= 100; i++) {
            progress.updateProgress(i + " of 100", i);
            Thread.sleep(30);
        }
        progress.dispose();
        // The exit is explicit because the frame is never disposed.
        System.exit(0);
    }

}
