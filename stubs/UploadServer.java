// Stand-in for the upload page at uploads.example, which can't be had here. JDK only.
// Start: java stubs/UploadServer.java PORT FOLDER
// Takes a multipart/form-data POST on any path, also as an HTTP proxy that gets the absolute URI,
// saves the "file" part under FOLDER by its own name and answers with what it received: the
// query's branch, the userId and uploadId fields, the file's name and its byte count.

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UploadServer {

    public static void main(String[] args) throws Exception {
        Path folder = Files.createDirectories(Paths.get(args[1]));
        HttpServer server = HttpServer.create(new InetSocketAddress(Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            // ISO-8859-1 keeps one char per byte, so the file's bytes come back unchanged.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            String reply = "branch=" + value(String.valueOf(exchange.getRequestURI().getQuery()), "(?:^|&)branch=([^&]*)");
            int status = 400;
            int at = type.indexOf("boundary=");
            if (exchange.getRequestMethod().equals("POST") && at >= 0) {
                for (String part : body.split(Pattern.quote("--" + type.substring(at + 9)))) {
                    int end = part.indexOf("\r\n\r\n");
                    if (end < 0) continue;
                    String headers = part.substring(0, end);
                    String content = part.substring(end + 4, part.length() - 2);
                    String fileName = value(headers, "\\bfilename=\"([^\"]*)\"");
                    if (fileName == null) {
                        reply += " " + value(headers, "\\bname=\"([^\"]*)\"") + "=" + content;
                    } else {
                        byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                        Files.write(folder.resolve(Paths.get(fileName).getFileName()), bytes);
                        reply += " file=" + fileName + " bytes=" + bytes.length;
                        status = 200;
                    }
                }
            }
            if (status != 200) reply += " no file received";
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status + " " + reply);
            byte[] answer = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.out.println("UploadServer on port " + args[0] + ", saving into " + folder.toAbsolutePath());
    }

    private static String value(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

}
