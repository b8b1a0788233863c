package NORDEREX;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URL;
import java.util.Base64;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

import NORDEREX.Forms.UniProgress;

public class Main {

    /**
     * Sends file to url as a multipart/form-data POST, with userId and uploadId as form fields
     * beside it, and returns the server's reply. A null file is picked in a JFileChooser on
     * dialog; when the user cancels, nothing is sent and null comes back.
     * 
     * proxySettings is SettingsForm's proxyParms form (host, port, user name, password). Null
     * opens the connection the JVM's ordinary way. An empty host takes the JVM's default proxy
     * selector, which follows the system's settings under -Djava.net.useSystemProxies=true. Any
     * other host is a manual HTTP proxy at host:port. Through a proxy, a given user name and its
     * password go along as proxy credentials.
     * 
     * An HTTP error status or a network failure throws an IOException that names the url.
     */
    public static String getUploadFile(String url, String userId, String uploadId, File file,
            String[] proxySettings, JDialog dialog) throws IOException {
        if (file == null) {
            JFileChooser chooser = new JFileChooser();
            if (chooser.showOpenDialog(dialog) != JFileChooser.APPROVE_OPTION) return null;
            file = chooser.getSelectedFile();
        }
        String boundary = "----NORDEREX" + System.currentTimeMillis();
        String part = "--" + boundary + "\r\nContent-Disposition: form-data; name=\"";
        byte[] head = (part + "userId\"\r\n\r\n" + userId + "\r\n"
                + part + "uploadId\"\r\n\r\n" + uploadId + "\r\n"
                + part + "file\"; filename=\"" + file.getName() + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8");
        byte[] tail = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");

        UniProgress progress = new UniProgress(dialog, "Uploading " + file.getName());
        progress.setVisible(true);
        try {
            HttpURLConnection conn = connect(new URL(url), proxySettings);
            long total = file.length();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // A fixed length makes the bytes go out as they are written, so the bar follows them.
            conn.setFixedLengthStreamingMode(head.length + total + tail.length);
            try (InputStream in = new FileInputStream(file); OutputStream out = conn.getOutputStream()) {
                out.write(head);
                byte[] buffer = new byte[8192];
                long sent = 0;
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                    sent += n;
                    progress.updateProgress((int) (100 * sent / total));
                }
                out.write(tail);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0;) reply.write(buffer, 0, n);
            }
            return reply.toString("UTF-8");
        } catch (IOException e) {
            throw new IOException("upload to " + url + " failed: " + e, e);
        } finally {
            progress.dispose();
        }
    }

    private static HttpURLConnection connect(URL target, String[] proxySettings) throws IOException {
        if (proxySettings == null) return (HttpURLConnection) target.openConnection();
        Proxy proxy = proxySettings[0].equals("")
                ? ProxySelector.getDefault().select(URI.create(target.toString())).get(0)
                : new Proxy(Proxy.Type.HTTP,
                        new InetSocketAddress(proxySettings[0], Integer.parseInt(proxySettings[1])));
        HttpURLConnection conn = (HttpURLConnection) target.openConnection(proxy);
        if (proxy.type() == Proxy.Type.HTTP && proxySettings[2] != null && !proxySettings[2].equals("")) {
            String credentials = proxySettings[2] + ":" + proxySettings[3];
            conn.setRequestProperty("Proxy-Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes("UTF-8")));
        }
        return conn;
    }

}
