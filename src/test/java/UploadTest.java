/*
 * Runs Main.getUploadFile against a local HttpServer, started fresh for each test, and checks the
 * multipart body, the reply, an error status and both proxy paths. The same server stands in for
 * the proxy. A proxied request arrives with the absolute URI as its request URI, so the first line
 * of received shows whether the proxy was used. The file holds the 256 byte values 0 to 255, and
 * the body is decoded as ISO-8859-1, one char per byte, so each byte can be compared.
 */
import static NORDEREX.Forms.SwingHelper.all;
import static NORDEREX.Forms.SwingHelper.whenShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Base64;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import NORDEREX.Main;

/** Uploads to a server of the test's own on 127.0.0.1, which keeps the last request it got. */
public class UploadTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    /**
     * Status the handler answers with; a test sets it before uploading.
     */
    private int status = 200;
    /**
     * volatile because the server's handler thread writes this field and the test thread reads it.
     */
    private volatile String received; // request URI, Proxy-Authorization, then the body
    private File file;

    @Before
    public void start() throws IOException {
        // Port 0 lets the system pick a free port, which port() reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            InputStream in = exchange.getRequestBody();
            // Reads to the end of the body before answering, so received is set before the client
            // gets its reply.
            for (int b; (b = in.read()) >= 0;) body.write(b);
            received = exchange.getRequestURI() + "\n" + exchange.getRequestHeaders().getFirst("Proxy-Authorization")
                    + "\n" + body.toString("ISO-8859-1");
            byte[] reply = "stored".getBytes("UTF-8");
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        file = folder.newFile("a.bin");
        byte[] bytes = new byte[256];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        Files.write(file.toPath(), bytes);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private String port() {
        return String.valueOf(server.getAddress().getPort());
    }

    @Test
    public void testerUploadsTheChosenFileThroughTheJvmProxy() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // These properties point the JVM's default proxy handling at the local server, so a
        // request for uploads.example ends up there.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port());
        // Captures what Tester prints; the finally block restores System.out and clears the
        // properties so later tests don't inherit them.
        System.setOut(new PrintStream(out, true));
        try {
            Tester.main(new String[0]);
            JButton upload = null;
            for (Window w : Window.getWindows()) {
                // If no showing button is labelled Test Upload, upload stays null and doClick
                // below throws a NullPointerException.
                for (JButton b : all(w, JButton.class)) if (w.isShowing() && b.getText().equals("Test Upload")) upload = b;
            }
            // Registered before the click because the file chooser is modal and blocks doClick
            // until it closes.
            whenShown(w -> !all(w, JFileChooser.class).isEmpty(), w -> {
                JFileChooser chooser = all(w, JFileChooser.class).get(0);
                chooser.setSelectedFile(file);
                chooser.approveSelection();
            });
            upload.doClick();
            assertEquals("stored", out.toString().trim());
            assertTrue(received.startsWith("http://uploads.example/Uploadv2/Default.aspx?branch=OUW&convert=true\n"));
        } finally {
            System.setOut(console);
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void fileAndFieldsArriveAndTheReplyComesBack() throws Exception {
        // A null proxySettings opens the connection without any proxy argument; the new JDialog is
        // the parent for the progress dialog.
        String reply = Main.getUploadFile("http://127.0.0.1:" + port() + "/up", "1", "123", file, null, new JDialog());
        assertEquals("stored", reply);
        String content = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(received.contains("name=\"userId\"\r\n\r\n1\r\n"));
        assertTrue(received.contains("name=\"uploadId\"\r\n\r\n123\r\n"));
        // The file's bytes must follow the part headers unchanged and be followed by CRLF and the
        // closing boundary.
        assertTrue(received.contains("filename=\"a.bin\"\r\nContent-Type: application/octet-stream\r\n\r\n" + content + "\r\n--"));
    }

    @Test
    public void anHttpErrorStatusThrows() {
        // With 500, HttpURLConnection's getInputStream throws an IOException whose message carries
        // the status, and getUploadFile appends that message to its own.
        status = 500;
        try {
            Main.getUploadFile("http://127.0.0.1:" + port() + "/up", "1", "123", file, null, new JDialog());
            fail("no exception");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("500"));
        }
    }

    @Test
    public void aManualProxyGetsTheRequestAndTheCredentials() throws Exception {
        // A manual proxy at the local server's port; the connection goes to the proxy, so
        // uploads.example itself is never contacted.
        String[] proxy = {"127.0.0.1", port(), "USER", "PASSWORD"};
        Main.getUploadFile("http://uploads.example/up", "1", "123", file, proxy, new JDialog());
        String credentials = Base64.getEncoder().encodeToString("USER:PASSWORD".getBytes("UTF-8"));
        // Basic proxy credentials are the Base64 form of USER:PASSWORD.
        assertTrue(received, received.startsWith("http://uploads.example/up\nBasic " + credentials + "\n"));
    }

}
