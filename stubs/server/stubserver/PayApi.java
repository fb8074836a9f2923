/*
 * Stand-in for the pay server and the app backend's shop and asset endpoints. The pay server
 * (/payapi/pay/order) keeps each payment request and answers it unpaid: no payment ever completes
 * here. /parrot/apis/shop/v1/create_order keeps the order (state "UNPAID") under the caller's
 * sgid and answers the pay tool's parameters (orderId, agencyCode) as its order string,
 * /parrot/apis/shop/v1/get_order answers its state, /parrot/apis/record/v1/get_orders lists the
 * caller's orders page by page, and /parrot/apis/asset/v1/get answers the assets (cards, free
 * counts) a test gave the sgid in `assets`; all start empty. The transcription orders
 * (/parrot/apis/trans_order/v1/) are kept in `transOrders`: created waiting for pay ("TOS_WAIT_PAY")
 * with the duration of their records (`recordSeconds`; each record listed with its title and
 * "duration_ms"), confirmed only when the chosen duration
 * cards ("extra_literal", seconds left as "600s") cover it, which consumes the cards and starts the
 * transcription ("TOS_TRANSFERRING", and the record's transStatus in RecordApi; "TOS_TRANSFER_COMPLETE"
 * once all its records have finished); else the answer is "NOT_ENOUGH_TIME" and nothing is charged.
 * A listed shop order shows the product name and amount of its payment request, if one came.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayApi {
    /** Assets of each sgid, in the shape of one "assets" entry each. */
    public static final Map<String, JSONArray> assets = new ConcurrentHashMap<>();
    /** Shop orders in the order they were created; "sgid", "order_id", "product_id", "state", "create_time". */
    public static final List<JSONObject> orders = new CopyOnWriteArrayList<>();
    /** Payment requests the pay server received, as the form fields sent. */
    public static final List<Map<String, String>> payments = new CopyOnWriteArrayList<>();

    /**
     * Transcription orders by order id: "order_id", "status", "records", "sgid", and as the client
     * reads them "create_time"/"expire_time" (UTC literals) and "duration"/"time_need_to_pay"/
     * "time_actually_pay" (seconds with a trailing "s"), "audio_count".
     */
    public static final Map<String, JSONObject> transOrders = new ConcurrentHashMap<>();
    /** Record durations in seconds by record id, measured from the audio each record's upload gave it (RecordApi). */
    public static final Map<String, Long> recordSeconds = new ConcurrentHashMap<>();

    private static final AtomicInteger ids = new AtomicInteger(1000);

    static void register(StubServer s) {
        registerTransOrders(s);
        s.handle("/payapi/pay/order", PassportApi.h(exchange -> {
            payments.add(PassportApi.form(exchange));
            StubServer.send(exchange, 200, "application/json",
                    new JSONObject().put("status", "UNPAID").put("code", 0).toString());
        }));
        s.handle("/parrot/apis/asset/v1/get", PassportApi.h(exchange -> {
            JSONObject request = json(exchange);
            JSONArray given = assets.get(sgid(exchange, request));
            JSONObject answer = success();
            answer.put("assets", given == null ? new JSONArray() : given);
            StubServer.send(exchange, 200, "application/json", answer.toString());
        }));
        s.handle("/parrot/apis/shop/v1/create_order", PassportApi.h(exchange -> {
            JSONObject request = json(exchange);
            JSONObject order = new JSONObject()
                    .put("sgid", sgid(exchange, request))
                    .put("order_id", String.valueOf(ids.incrementAndGet()))
                    .put("product_id", request.optString("product_id"))
                    .put("state", "UNPAID")
                    .put("create_time", time());
            orders.add(order);
            JSONObject answer = success()
                    .put("header", new JSONObject().put("code", "SUCCESS").put("message", "ok"))
                    .put("order_string", new JSONObject().put("data", new JSONObject()
                            .put("orderId", order.getString("order_id"))
                            .put("agencyCode", request.optString("pay_channel"))).toString())
                    .put("private_order_id", order.getString("order_id"));
            StubServer.send(exchange, 200, "application/json", answer.toString());
        }));
        s.handle("/parrot/apis/shop/v1/get_order", PassportApi.h(exchange -> {
            JSONObject request = json(exchange);
            JSONObject order = find(request.optString("order_id"));
            JSONObject answer = order == null
                    ? new JSONObject().put("status", new JSONObject().put("code", "ORDER_NOT_EXIST").put("message", "no such order"))
                    : success().put("order_id", order.getString("order_id")).put("state", order.getString("state"));
            StubServer.send(exchange, 200, "application/json", answer.toString());
        }));
        s.handle("/parrot/apis/record/v1/get_orders", PassportApi.h(exchange -> {
            JSONObject request = json(exchange);
            String sgid = sgid(exchange, request);
            int page = Math.max(1, request.optInt("page", 1));
            int size = Math.max(1, request.optInt("size", 10));
            List<JSONObject> mine = new ArrayList<>();
            for (JSONObject order : orders) {
                if (order.optString("sgid").equals(sgid)) mine.add(0, order);
            }
            JSONArray ids = new JSONArray(), states = new JSONArray(), list = new JSONArray();
            for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
                JSONObject order = mine.get(i);
                ids.put(order.getString("order_id"));
                states.put(order.getString("state"));
                // name and amount as the order's payment request to the pay server gave them, if one came
                Map<String, String> paid = payment(order.getString("order_id"));
                list.put(new JSONObject()
                        .put("order_id", order.getString("order_id"))
                        .put("create_time", order.getString("create_time"))
                        .put("product", new JSONObject().put("product_name", paid.getOrDefault("productName", order.getString("product_id"))))
                        .put("total_money", paid.getOrDefault("orderAmount", "0.00")));
            }
            JSONObject answer = success().put("order_id", ids).put("order_status", states)
                    .put("product_order", list).put("page", new JSONObject().put("total", String.valueOf(mine.size())));
            StubServer.send(exchange, 200, "application/json", answer.toString());
        }));
    }

    /** Now, as the backend writes times: UTC with a literal Z. */
    private static String time() {
        return time(System.currentTimeMillis());
    }

    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    private static void registerTransOrders(StubServer s) {
        s.handle("/parrot/apis/trans_order/v1/create", PassportApi.h(exchange -> {
            JSONObject request = json(exchange);
            JSONArray records = request.optJSONArray("records");
            long duration = 0;
            for (int i = 0; records != null && i < records.length(); i++) {
                JSONObject record = records.getJSONObject(i);
                long seconds = recordSeconds.getOrDefault(record.optString("record_id"), 0L);
                duration += seconds;
                // as the order shows its records: title and duration
                RecordApi.Rec rec = RecordApi.of(sgid(exchange, request)).get(record.optString("record_id"));
                record.put("title", rec == null ? "" : rec.title).put("duration_ms", seconds * 1000);
            }
            JSONObject order = new JSONObject().put("order_id", "t" + ids.incrementAndGet())
                    .put("status", "TOS_WAIT_PAY").put("records", records == null ? new JSONArray() : records)
                    .put("duration", duration + "s").put("sgid", sgid(exchange, request))
                    .put("create_time", time()).put("expire_time", time(System.currentTimeMillis() + 24 * 3600 * 1000L))
                    .put("time_need_to_pay", duration + "s").put("time_actually_pay", "0s")
                    .put("audio_count", records == null ? 0 : records.length());
            transOrders.put(order.getString("order_id"), order);
            StubServer.send(exchange, 200, "application/json", success().put("order", order).toString());
        }));
        s.handle("/parrot/apis/trans_order/v1/confirm", PassportApi.h(exchange -> {
            JSONObject request = json(exchange);
            JSONObject order = transOrders.get(request.optString("order_id"));
            if (order == null || !"TOS_WAIT_PAY".equals(order.getString("status"))) {
                StubServer.send(exchange, 200, "application/json", status("TORDER_NOT_EXIST").toString());
                return;
            }
            JSONArray owned = assets.getOrDefault(order.getString("sgid"), new JSONArray());
            JSONArray chosen = request.optJSONArray("asset_ids");
            List<JSONObject> cards = new ArrayList<>();
            long covered = 0;
            for (int i = 0; i < owned.length(); i++) {
                JSONObject card = owned.getJSONObject(i);
                for (int j = 0; chosen != null && j < chosen.length(); j++) {
                    if (card.optString("id").equals(chosen.optString(j))) {
                        cards.add(card);
                        covered += seconds(card.optString("extra_literal", "0s"));
                    }
                }
            }
            long need = seconds(order.getString("duration"));
            if (covered < need) {
                StubServer.send(exchange, 200, "application/json", status("NOT_ENOUGH_TIME").toString());
                return;
            }
            for (JSONObject card : cards) {
                long left = seconds(card.optString("extra_literal", "0s"));
                long used = Math.min(left, need);
                card.put("extra_literal", (left - used) + "s");
                need -= used;
            }
            order.put("status", "TOS_TRANSFERRING").put("time_actually_pay", order.getString("duration"));
            JSONArray records = order.getJSONArray("records");
            for (int i = 0; i < records.length(); i++) {
                RecordApi.Rec rec = RecordApi.of(order.getString("sgid")).get(records.getJSONObject(i).optString("record_id"));
                if (rec != null) rec.transStatus = "RTS_TRANSFERRING";
            }
            StubServer.send(exchange, 200, "application/json", success().put("data", order).toString());
        }));
        s.handle("/parrot/apis/trans_order/v1/get", PassportApi.h(exchange -> {
            JSONObject order = transOrders.get(json(exchange).optString("order_id"));
            if (order != null) completeIfTranscribed(order);
            StubServer.send(exchange, 200, "application/json",
                    (order == null ? status("TORDER_NOT_EXIST") : success().put("order", order)).toString());
        }));
        s.handle("/parrot/apis/trans_order/v1/close", PassportApi.h(exchange -> {
            JSONObject order = transOrders.get(json(exchange).optString("order_id"));
            if (order != null && "TOS_WAIT_PAY".equals(order.getString("status"))) order.put("status", "TOS_CLOSED");
            StubServer.send(exchange, 200, "application/json",
                    (order == null ? status("TORDER_NOT_EXIST") : success()).toString());
        }));
        s.handle("/parrot/apis/trans_order/v1/delete", PassportApi.h(exchange -> {
            JSONObject order = transOrders.remove(json(exchange).optString("order_id"));
            StubServer.send(exchange, 200, "application/json",
                    (order == null ? status("TORDER_NOT_EXIST") : success()).toString());
        }));
    }

    private static JSONObject status(String code) throws Exception {
        return new JSONObject().put("status", new JSONObject().put("code", code).put("message", code));
    }

    /** The last payment request the pay server received for orderId; empty if none. */
    private static Map<String, String> payment(String orderId) {
        Map<String, String> found = new java.util.HashMap<>();
        for (Map<String, String> payment : payments) {
            if (orderId.equals(payment.get("orderId"))) found = payment;
        }
        return found;
    }

    /** A transcribing order is complete once every record of it has finished transcribing (RecordApi). */
    private static void completeIfTranscribed(JSONObject order) throws Exception {
        if (!"TOS_TRANSFERRING".equals(order.getString("status"))) return;
        JSONArray records = order.getJSONArray("records");
        for (int i = 0; i < records.length(); i++) {
            RecordApi.Rec rec = RecordApi.of(order.getString("sgid")).get(records.getJSONObject(i).optString("record_id"));
            if (rec == null || !"RTS_TRANSFER_FINISHED".equals(rec.transStatus)) return;
        }
        order.put("status", "TOS_TRANSFER_COMPLETE");
    }

    private static JSONObject find(String orderId) {
        for (JSONObject order : orders) {
            if (order.optString("order_id").equals(orderId)) return order;
        }
        return null;
    }

    /** The caller's sgid: from the JSON body, else the "sgid" header. */
    private static String sgid(HttpExchange exchange, JSONObject request) {
        String sgid = request.optString("sgid");
        if (sgid.isEmpty()) sgid = String.valueOf(exchange.getRequestHeaders().getFirst("sgid"));
        return sgid;
    }

    private static JSONObject json(HttpExchange exchange) throws Exception {
        String text = new String(StubServer.body(exchange), StandardCharsets.UTF_8).trim();
        return text.startsWith("{") ? new JSONObject(text) : new JSONObject();
    }

    private static JSONObject success() throws Exception {
        return new JSONObject().put("status", new JSONObject().put("code", "SUCCESS").put("message", "ok").put("server_time", time()));
    }

    /** "120s" -> 120. */
    private static long seconds(String literal) {
        return Long.parseLong(literal.substring(0, literal.length() - 1));
    }
}
