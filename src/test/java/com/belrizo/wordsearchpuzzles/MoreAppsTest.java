/*
 * Tests the more-apps dialog against an HTTP server on a local port. ServiceBuilder.BASE_URL is
 * pointed at that server before launch, because the launch itself makes the app-list request. One
 * test serves two apps and checks the request query and the adapter rows; the other points at a
 * closed port and expects an empty list.
 */
package com.belrizo.wordsearchpuzzles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrizo.wordsearchpuzzles.api.service.ServiceBuilder;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * The high-scores button is the one expected to open this dialog, whose ListView has the id
     * custom_list.
     */
    private static ListView openMoreApps(MyActivity activity) {
        Play.tap(activity.highScoresButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.custom_list);
    }

    @Test
    public void theDialogListsTheAppsThatTheServerReturned() throws Exception {
        String[] query = new String[1];
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/common/getListApps.php", exchange -> {
            query[0] = exchange.getRequestURI().getQuery();
            byte[] body = "{\"listApp\":[{\"name\":\"Sudoku\",\"icon\":\"\"},{\"name\":\"Chess\",\"icon\":\"\"}]}"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            // ServiceBuilder reads BASE_URL each time it builds the service, so it has to be set
            // before the launch.
            ServiceBuilder.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            MyActivity activity = Play.launch();
            // Polls with real sleeps, 200 times 25 ms or about five seconds, until the list
            // arrives.
            for (int i = 0; i < 200 && activity.appList == null; i++) Thread.sleep(25);
            assertTrue(query[0], query[0].contains("myApp=com.belrizo.wordsearchpuzzles"));

            ListView list = openMoreApps(activity);
            ListAdapter adapter = list.getAdapter();
            assertEquals(2, adapter.getCount());
            // A null convertView makes the adapter inflate a fresh row for each position.
            assertEquals("Sudoku", ((TextView) adapter.getView(0, null, list).findViewById(R.id.appName)).getText());
            assertEquals("Chess", ((TextView) adapter.getView(1, null, list).findViewById(R.id.appName)).getText());
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void theDialogOpensEmptyWhenNoServerAnswers() throws Exception {
        int port;
        // Opening and then closing a socket on port 0 yields a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ServiceBuilder.BASE_URL = "http://127.0.0.1:" + port + "/";
        MyActivity activity = Play.launch();
        // A log entry under the MyActivity tag is taken as the sign that the failed request has
        // been handled.
        for (int i = 0; i < 200 && ShadowLog.getLogsForTag("MyActivity").isEmpty(); i++) Thread.sleep(25);
        assertEquals(0, openMoreApps(activity).getAdapter().getCount());
    }
}
