// Stand-in for program B's live chat server (centrifuge at wss://<api host>/connection/websocket), as the TLS front of BBackend's port.
package stubs.backend;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.UnaryOperator;

/**
 * Takes the TLS connections of the backend's port. A request for /connection/websocket becomes a WebSocket (RFC 6455) that
 * speaks centrifuge's protobuf protocol as far as centrifuge-java's client uses it: connect (with a token the api issued),
 * subscribe, unsubscribe, publish; the publications of a channel are pushed to its subscribers. Every other connection is
 * handed on, as it comes, to the api server.
 */
public class BLiveSocket {
    static final String GUID = "258EAFA5-E914-47DA-95CA-C5AB0DC85B11";
    /** channel -> its subscribers */
    static final Map<String, Set<BLiveSocket>> channels = new HashMap<>();

    final Socket socket;
    final OutputStream out;

    BLiveSocket(Socket socket) throws IOException {
        this.socket = socket;
        this.out = socket.getOutputStream();
    }

    /**
     * Serves the connections of server (BBackend's TLS port, A2Gov's front too): the live socket, and for all else the
     * server on the loopback port api, the request's head as rewrite makes it.
     */
    static void front(ServerSocket server, int api, UnaryOperator<String> rewrite) {
        daemon(() -> {
            while (true) {
                Socket socket = server.accept();
                daemon(() -> serve(socket, api, rewrite));
            }
        });
    }

    static void serve(Socket socket, int api, UnaryOperator<String> rewrite) throws IOException {
        try (Socket client = socket) {
            InputStream in = client.getInputStream();
            String text = new String(head(in), StandardCharsets.ISO_8859_1);
            if (text.startsWith("GET /connection/websocket")) {
                new BLiveSocket(client).run(text, in);
                return;
            }
            try (Socket back = new Socket(InetAddress.getLoopbackAddress(), api)) {
                back.getOutputStream().write(rewrite.apply(text).getBytes(StandardCharsets.ISO_8859_1));
                daemon(() -> {
                    try {
                        pipe(back.getInputStream(), client.getOutputStream());
                    } finally {
                        client.close();
                    }
                });
                pipe(in, back.getOutputStream());
            }
        } catch (IOException e) {
            // the peer went away
        }
    }

    /** Pushes data as a publication of the channel to its subscribers. */
    public static void publish(String channel, byte[] data) {
        List<BLiveSocket> to;
        synchronized (channels) {
            to = new ArrayList<>(channels.getOrDefault(channel, new HashSet<>()));
        }
        ByteArrayOutputStream push = new ByteArrayOutputStream();
        field(push, 2, channel.getBytes(StandardCharsets.UTF_8));
        field(push, 4, message(4, data));
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        field(reply, 4, push.toByteArray());
        for (BLiveSocket s : to) {
            s.reply(reply.toByteArray());
        }
    }

    void run(String head, InputStream in) throws IOException {
        String key = head.replaceFirst("(?is).*\r\nSec-WebSocket-Key:\\s*([^\r]*)\r\n.*", "$1").trim();
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((key + GUID).getBytes(StandardCharsets.ISO_8859_1)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        synchronized (this) {
            // The centrifuge-protobuf subprotocol is named in every answer, whether or not the
            // request offered it, while RFC 6455 lets a server only pick one that the client
            // listed.
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: " + accept
                    + "\r\nSec-WebSocket-Protocol: centrifuge-protobuf\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
        try {
            for (byte[] frame; (frame = frame(in)) != null; ) {
                // a frame holds commands, each after its length
                for (int[] at = {0}; at[0] < frame.length; ) {
                    int length = (int) varint(frame, at);
                    byte[] command = new byte[length];
                    System.arraycopy(frame, at[0], command, 0, length);
                    at[0] += length;
                    command(fields(command));
                }
            }
        } finally {
            synchronized (channels) {
                channels.values().forEach(subscribers -> subscribers.remove(this));
            }
        }
    }

    /** Answers a command: id 1, connect 4 (token 1), subscribe 5 and unsubscribe 6 (channel 1), publish 7 (channel 1, data 2). */
    void command(Map<Integer, Object> command) {
        long id = command.containsKey(1) ? (Long) command.get(1) : 0;
        if (id == 0) {
            return; // the answer to a ping
        }
        ByteArrayOutputStream reply = new ByteArrayOutputStream();
        field(reply, 1, id);
        String channel = "";
        for (int request : new int[]{5, 6, 7}) {
            if (command.containsKey(request)) {
                channel = text(fields((byte[]) command.get(request)).get(1));
            }
        }
        if (command.containsKey(4)) {
            boolean known;
            synchronized (BBackend.class) {
                known = BBackend.tokens.containsKey(text(fields((byte[]) command.get(4)).get(1)));
            }
            if (known) {
                ByteArrayOutputStream result = new ByteArrayOutputStream();
                field(result, 1, UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8));
                field(result, 2, "b-backend".getBytes(StandardCharsets.UTF_8));
                field(reply, 5, result.toByteArray());
            } else {
                field(reply, 2, error(109, "token expired"));
            }
        } else if (command.containsKey(5)) {
            synchronized (channels) {
                channels.computeIfAbsent(channel, c -> new HashSet<>()).add(this);
            }
            field(reply, 6, new byte[0]);
        } else if (command.containsKey(6)) {
            synchronized (channels) {
                channels.getOrDefault(channel, new HashSet<>()).remove(this);
            }
            field(reply, 7, new byte[0]);
        } else if (command.containsKey(7)) {
            publish(channel, (byte[]) fields((byte[]) command.get(7)).get(2));
            field(reply, 8, new byte[0]);
        } else {
            field(reply, 2, error(108, "not available"));
        }
        reply(reply.toByteArray());
    }

    static byte[] error(int code, String message) {
        ByteArrayOutputStream error = new ByteArrayOutputStream();
        field(error, 1, code);
        field(error, 2, message.getBytes(StandardCharsets.UTF_8));
        return error.toByteArray();
    }

    /** one reply after its length, in a binary frame */
    synchronized void reply(byte[] reply) {
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        writeVarint(payload, reply.length);
        payload.write(reply, 0, reply.length);
        try {
            send(2, payload.toByteArray());
        } catch (IOException e) {
            // the client went away; its reading side ends it
        }
    }

    /** the payload of the next data frame (a ping is answered), or null once the client closes */
    byte[] frame(InputStream in) throws IOException {
        while (true) {
            int first = in.read();
            if (first < 0) {
                return null;
            }
            int second = read(in);
            long length = second & 0x7f;
            if (length >= 126) {
                int bytes = length == 126 ? 2 : 8;
                length = 0;
                for (int i = 0; i < bytes; i++) {
                    length = length << 8 | read(in);
                }
            }
            // A client frame without a mask is read as it comes, unlike RFC 6455, under which a
            // server closes the connection when a client frame is not masked.
            byte[] mask = (second & 0x80) != 0 ? bytes(in, 4) : null;
            byte[] payload = bytes(in, (int) length);
            for (int i = 0; mask != null && i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            int opcode = first & 0x0f;
            if (opcode == 8) {
                synchronized (this) {
                    send(8, payload);
                }
                return null;
            } else if (opcode == 9) {
                synchronized (this) {
                    send(10, payload);
                }
            } else if (opcode <= 2) {
                return payload;
            }
        }
    }

    void send(int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(127);
            for (int i = 7; i >= 0; i--) {
                frame.write((int) ((long) payload.length >> (8 * i)));
            }
        }
        frame.write(payload, 0, payload.length);
        out.write(frame.toByteArray());
        out.flush();
    }

    // ---- protobuf: a message's fields by number, varints as Long, the rest as bytes

    static Map<Integer, Object> fields(byte[] message) {
        Map<Integer, Object> fields = new HashMap<>();
        for (int[] at = {0}; at[0] < message.length; ) {
            long key = varint(message, at);
            int type = (int) (key & 7);
            if (type == 0) {
                fields.put((int) (key >> 3), varint(message, at));
            } else if (type == 2) {
                int length = (int) varint(message, at);
                byte[] value = new byte[length];
                System.arraycopy(message, at[0], value, 0, length);
                at[0] += length;
                fields.put((int) (key >> 3), value);
            } else {
                at[0] += type == 1 ? 8 : 4;
            }
        }
        return fields;
    }

    static String text(Object value) {
        return value == null ? "" : new String((byte[]) value, StandardCharsets.UTF_8);
    }

    static byte[] message(int number, byte[] value) {
        ByteArrayOutputStream m = new ByteArrayOutputStream();
        field(m, number, value);
        return m.toByteArray();
    }

    static void field(ByteArrayOutputStream out, int number, byte[] value) {
        writeVarint(out, number << 3 | 2);
        writeVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    static void field(ByteArrayOutputStream out, int number, long value) {
        writeVarint(out, number << 3);
        writeVarint(out, value);
    }

    static long varint(byte[] b, int[] at) {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            int next = b[at[0]++];
            value |= (long) (next & 0x7f) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
    }

    static void writeVarint(ByteArrayOutputStream out, long value) {
        while ((value & ~0x7fL) != 0) {
            out.write((int) (value & 0x7f) | 0x80);
            value >>>= 7;
        }
        out.write((int) value);
    }

    // ---- streams

    /** the request's head, up to and with the empty line */
    static byte[] head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int n = 0; n < 4; ) {
            int b = read(in);
            head.write(b);
            n = b == (n % 2 == 0 ? '\r' : '\n') ? n + 1 : b == '\r' ? 1 : 0;
        }
        return head.toByteArray();
    }

    static int read(InputStream in) throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    static byte[] bytes(InputStream in, int length) throws IOException {
        byte[] b = new byte[length];
        for (int n = 0, r; n < length; n += r) {
            if ((r = in.read(b, n, length - n)) < 0) {
                throw new EOFException();
            }
        }
        return b;
    }

    static void pipe(InputStream in, OutputStream out) {
        byte[] buffer = new byte[8192];
        try {
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // one side closed
        }
    }

    interface Work {
        void run() throws IOException;
    }

    static void daemon(Work work) {
        Thread t = new Thread(() -> {
            try {
                work.run();
            } catch (IOException e) {
                // the connection or the port is gone
            }
        }, "b-backend-front");
        t.setDaemon(true);
        t.start();
    }
}
