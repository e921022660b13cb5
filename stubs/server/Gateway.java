// Stands in for the app's remote web gateway: runs the SQL it is posted against the local MariaDB
// (schema.sql), answers the server's date page, and serves placeholder images and melodies.
//   POST /sql            form field `query` (URL-encoded UTF-8) -> JSON array of row objects of the first
//                        result set ([] when none); every value is a string, NULL becomes "".
//                        SQL error -> HTTP 500, body = the error message (text/plain).
//   GET /ashar/time.php  today's date as MM/dd/yyyy
//   any other GET        a tiny WAV for audio paths (.mp3 .wav .ogg .m4a .aac .amr), else a tiny PNG
// Run: java -cp <mariadb-java-client.jar> stubs/server/Gateway.java [port]   (default 8088)
// JDBC URL from -Dstubs.jdbc (default jdbc:mariadb://127.0.0.1:3306/madeh?user=madeh&password=madeh).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.imageio.ImageIO;

public class Gateway {
    static final String JDBC = System.getProperty("stubs.jdbc", "jdbc:mariadb://127.0.0.1:3306/madeh?user=madeh&password=madeh");

    public static void main(String[] args) throws Exception {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.createContext("/", Gateway::handle);
        s.start();
        return s;
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.equals("/sql") && ex.getRequestMethod().equals("POST")) {
                String query = null;
                for (String kv : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0 && kv.substring(0, i).equals("query")) query = URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
                }
                if (query == null) { send(ex, 400, "text/plain; charset=utf-8", "missing form field query".getBytes(StandardCharsets.UTF_8)); return; }
                String json;
                try {
                    json = run(query);
                } catch (Exception e) {
                    send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/ashar/time.php")) {
                send(ex, 200, "text/html; charset=utf-8", new SimpleDateFormat("MM/dd/yyyy").format(new Date()).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET")) {
                if (path.toLowerCase().matches(".*\\.(mp3|wav|ogg|m4a|aac|amr)$")) send(ex, 200, "audio/wav", wav());
                else send(ex, 200, "image/png", png());
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } finally {
            ex.close();
        }
    }

    /** Runs one SQL text (possibly a CALL) and returns the first result set as a JSON array. */
    public static String run(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(JDBC); Statement st = c.createStatement()) {
            boolean isRs = st.execute(sql);
            while (!isRs && st.getUpdateCount() != -1) isRs = st.getMoreResults();
            StringBuilder sb = new StringBuilder("[");
            if (isRs) {
                try (ResultSet rs = st.getResultSet()) {
                    ResultSetMetaData md = rs.getMetaData();
                    while (rs.next()) {
                        sb.append(sb.length() > 1 ? ",{" : "{");
                        for (int i = 1; i <= md.getColumnCount(); i++) {
                            String v = rs.getString(i);
                            sb.append(i > 1 ? "," : "").append(quote(md.getColumnLabel(i))).append(':').append(quote(v == null ? "" : v));
                        }
                        sb.append('}');
                    }
                }
            }
            return sb.append(']').toString();
        }
    }

    static String quote(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') sb.append('\\').append(ch);
            else if (ch < 0x20) sb.append(String.format("\\u%04x", (int) ch));
            else sb.append(ch);
        }
        return sb.append('"').toString();
    }

    static byte[] png() throws IOException {
        BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, 0x3F51B5);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Half a second of silence: 8 kHz, 8-bit, mono PCM WAV. */
    static byte[] wav() {
        int n = 4000;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + n).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + n).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
         .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8).put("data".getBytes()).putInt(n);
        while (b.hasRemaining()) b.put((byte) 0x80);
        return b.array();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }
}
