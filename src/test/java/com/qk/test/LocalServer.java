/*
 * HTTP server on a free loopback port that answers every path with one byte array, written in
 * chunks with a delay after each. png builds the test images it serves. Tests build image URLs
 * from url and stop server when they are done.
 */
package com.qk.test;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

/** A server on 127.0.0.1 that answers every path with the same bytes, in chunks a delay apart. */
public final class LocalServer {
    public final HttpServer server;
    public final String url;

    public LocalServer(final byte[] body, final int chunk, final long delayMs) throws Exception {
        // Port 0 lets the system pick a free port, which url reads back after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                // The content length is announced before writing. For example, 2500 bytes in
                // chunks of 1000 go out as 1000, 1000 and 500, with a flush and a delay after
                // each.
                for (int i = 0; i < body.length; i += chunk) {
                    out.write(body, i, Math.min(chunk, body.length - i));
                    out.flush();
                    Thread.sleep(delayMs);
                }
            } catch (Exception ignored) {
            }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public LocalServer(byte[] body) throws Exception {
        // The whole body goes out as one chunk with no delay.
        this(body, Math.max(body.length, 1), 0);
    }

    /** A width x height PNG whose top half is opaque red and bottom half transparent. */
    public static byte[] png(int width, int height) throws Exception {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        // Fills rows 0 to height/2 - 1, so a height of 200 colours rows 0 to 99. With an odd
        // height, the middle row stays transparent.
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, 0xFFFF0000);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
